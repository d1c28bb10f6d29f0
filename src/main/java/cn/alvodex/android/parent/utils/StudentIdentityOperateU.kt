/*
 * Reads the current user's student identity (membership type, remaining lesson counts, small-class
 * name) from a cache keyed by user id and turns it into plain values or crown-icon visibility for
 * UI code. Most getters come in pairs: the plain variant uses the caller's StudentIdentityInfo
 * when given and otherwise reloads it through loadStudentIdentity, while the NoCache variant reads
 * only its argument. loadStudentIdentity is the one place that touches the cache, so a missing or
 * unparsable entry surfaces as null and then as zero counts or empty text.
 */
package cn.alvodex.android.parent.utils

import android.view.View
import android.widget.ImageView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.analytics.EventLog
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.StudentIdentityInfo

object StudentIdentityOperateU {

    fun loadStudentIdentity(): StudentIdentityInfo? {
        // The key appends the cached user_id to a fixed prefix, so each user id reads its own
        // entry.
        val json = BfCache.get("PARAMS_STUDENT_IDENTITY_CONFIG${BfCache.getLong("user_id")}")
        // Any exception while parsing is logged and becomes a null result instead of propagating
        // to the caller.
        try {
            return GsonU.convert(json, StudentIdentityInfo::class.java)
        } catch (e: Exception) {
            EventLog.debugMessage("获取用户身份失败")
        }
        return null
    }

    /**
     * Only a null argument triggers a cache read and parse, and that happens on every such call
     * because nothing here keeps the parsed result.
     */
    private fun getStudentIdentityInfo(studentIdentityInfo: StudentIdentityInfo?) = studentIdentityInfo ?: loadStudentIdentity()

    /**
     * 可用微播数量
     */
    fun studentIdentityHasMicroCount(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        // A null result on either path yields 0, so 0 does not distinguish "no lessons left" from
        // "identity unavailable".
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.amountClassSvValid ?: 0
    }

    /**
     * A null argument gives 0 without consulting the cache.
     */
    fun studentIdentityHasMicroCountNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        return studentIdentityInfo?.amountClassSvValid ?: 0
    }

    /**
     * 显示会员皇冠图标
     */
    fun studentIdentityShowLogoNoCache(studentIdentityInfo: StudentIdentityInfo? = null, imageView: ImageView) {
        // The crown is visible only for MEMBER_NEW_PAID and MEMBER_OLD_PAID; null, empty, unpaid
        // or unknown types all use INVISIBLE, which keeps the view's layout space.
        when {
            studentIdentityInfo == null -> imageView.visibility = View.INVISIBLE
            studentIdentityInfo.memberType.isNullOrEmpty() -> imageView.visibility = View.INVISIBLE
            else -> {
                when (studentIdentityInfo.memberType) {
                    "MEMBER_NEW_UNPAID" -> imageView.visibility = View.INVISIBLE
                    "MEMBER_NEW_PAID" -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.icon_crown)
                    }
                    "MEMBER_OLD_UNPAID" -> imageView.visibility = View.INVISIBLE
                    "MEMBER_OLD_PAID" -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.icon_crown)
                    }
                    else -> imageView.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     *获取过期时间 0 表示没有过期
     */
    fun studentOldMemberExpireNoCache(studentIdentityInfo: StudentIdentityInfo? = null): String {
        // Text is returned only for an old paid member with a non-null, non-zero expireTimeMember;
        // an expire time of 0 or a new paid member both give an empty string.
        if (studentIdentityIsOldPayNoCache(studentIdentityInfo)) {
            val expireTime = studentIdentityInfo?.expireTimeMember
            if (expireTime != null && expireTime != 0L){
                return "学员有效期至${JodaTimeU.timeFromPoint(expireTime)}"
            }
        }
        return ""
    }

    /**
     * 是否老会员
     */
    fun studentIdentityIsOldPayNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Boolean {
        // A null identity or a null or empty type returns false; only the exact string
        // MEMBER_OLD_PAID counts.
        if (studentIdentityInfo?.memberType.isNullOrEmpty()) return false
        return studentIdentityInfo?.memberType == "MEMBER_OLD_PAID"
    }

    /**
     * 阅读微播数量
     */
    fun gotReadingMicroCount(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        // This uses the same cache fallback as studentIdentityHasMicroCount but reads
        // amountClassSv10Valid.
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.amountClassSv10Valid ?: 0
    }

    fun gotReadingMicroCountNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        return studentIdentityInfo?.amountClassSv10Valid ?: 0
    }

    /**
     *中教课程数量
     */
    fun gotCNTeacherCourseCount(studentIdentityInfo: StudentIdentityInfo? = null):Int {
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.amountOpenCn ?: 0
    }

    fun gotCNTeacherCourseCountNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        return studentIdentityInfo?.amountOpenCn ?: 0
    }

    /**
     *外教课程数量
     */
    fun gotFNTeacherCourseCount(studentIdentityInfo: StudentIdentityInfo? = null):Int {
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.amountOpenUs ?: 0
    }

    fun gotFNTeacherCourseCountNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        return  studentIdentityInfo?.amountOpenUs ?: 0
    }

    /**
     * 小班课数量
     */
    fun gotSmallCourseCount(studentIdentityInfo: StudentIdentityInfo? = null):Int{
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.amountClassSmall ?: 0
    }

    fun gotSmallCourseCountNoCache(studentIdentityInfo: StudentIdentityInfo? = null): Int {
        return studentIdentityInfo?.amountClassSmall ?: 0
    }

    /**
     * 小班课名称
     */
    fun gotSmallCourseName(studentIdentityInfo: StudentIdentityInfo? = null):String {
        // A missing identity or name gives an empty string rather than null.
        val studentIdentity = getStudentIdentityInfo(studentIdentityInfo)
        return studentIdentity?.classSmallName ?: ""
    }

    fun gotSmallCourseNameNoCache(studentIdentityInfo: StudentIdentityInfo? = null): String {
        return studentIdentityInfo?.classSmallName ?: ""
    }

}
