/*
 * Reads child records cached as JSON in BfCache and turns them into display values such as id,
 * name, phone, avatar URI and a few flags. The per-tab lookups build a key from a tab name, a
 * "_BING" or "_REAL" suffix and the cached user_id, compare it with the four fixed tab keys, and
 * convert the matching cached string through GsonU. The accessors take a record that may be null
 * and fall back to -1, an empty string, false or the bundled default avatar. getBindChildCacheId
 * and getRealChildCacheStudyingAbroad chain a lookup straight into an accessor.
 */
package cn.alvodex.android.parent.utils

import android.net.Uri
import cn.alvodex.android.parent.App
import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.cache.BfCache
import cn.alvodex.android.parent.model.BindingChildInfo
import cn.alvodex.android.parent.model.ChildInfo
import timber.log.Timber

object ChildInfoU {

    /**
     * 获取这个孩子的缓存
     */
    fun getBindChildInfo(childBindType: String): BindingChildInfo? {
        //得到4个tab的缓存key
        val typeBindingKey = childBindType + "_BING" + BfCache.getLong("user_id")
        val userBingTabFirstKey = "PARAMS_CHILD_TAB_FIRST" + "_BING" + BfCache.getLong("user_id")
        val userBingTabSecondKey = "PARAMS_CHILD_TAB_SECOND" + "_BING" + BfCache.getLong("user_id")
        val userBingTabThreeKey = "PARAMS_CHILD_TAB_THREE" + "_BING" + BfCache.getLong("user_id")
        val userBingTabFourKey = "PARAMS_CHILD_TAB_FOUR" + "_BING" + BfCache.getLong("user_id")
        var child: BindingChildInfo? = null
        // Every key shares the same suffix and user id, so a match happens only when childBindType
        // is exactly one of the four tab names; for example "PARAMS_CHILD_TAB_SECOND" with user id
        // 7 gives "PARAMS_CHILD_TAB_SECOND_BING7", which matches the second key. Any other string
        // returns null without reading the cache.
        if (typeBindingKey == userBingTabFirstKey) {
            child = GsonU.convert<BindingChildInfo>(BfCache.get(userBingTabFirstKey), BindingChildInfo::class.java)
        } else if (typeBindingKey == userBingTabSecondKey) {
            child = GsonU.convert<BindingChildInfo>(BfCache.get(userBingTabSecondKey), BindingChildInfo::class.java)
        } else if (typeBindingKey == userBingTabThreeKey) {
            child = GsonU.convert<BindingChildInfo>(BfCache.get(userBingTabThreeKey), BindingChildInfo::class.java)
        } else if (typeBindingKey == userBingTabFourKey) {
            child = GsonU.convert<BindingChildInfo>(BfCache.get(userBingTabFourKey), BindingChildInfo::class.java)
        }
        return child
    }

    /**
     * 获取子女id
     */
    fun getBindChildCacheId(childBindType: String): Long {
        // Gives -1 both when the tab name matches nothing and when the cached record has no id.
        return getBindChildId(getBindChildInfo(childBindType))
    }

    /**
     * 获取子女的id
     */
    fun getBindChildId(childInfo: BindingChildInfo?): Long {
        // -1 marks "no child" whenever the expression on the left is null.
        return childInfo?.id ?: -1
    }

    /**
     * 获取子女的姓名，如果没有就显示昵称（微信昵称）.
     */
    fun getBindChildName(childInfo: BindingChildInfo?): String {
        var name = ""
        if (childInfo != null) {
            // The order is alias, real_name, nickname, english_name, then mobile. A blank or
            // whitespace-only value falls through to the next field, so alias " " with real_name
            // "Li" gives "Li". A null record, or all fields blank, gives "".
            if (!childInfo.alias.isNullOrBlank()) {//备注
                return childInfo.alias!!
            } else if (!childInfo.real_name.isNullOrBlank()) {//真实姓名
                return childInfo.real_name!!
            } else if (!childInfo.nickname.isNullOrBlank()) {//微信昵称
                return childInfo.nickname!!
            } else if (!childInfo.english_name.isNullOrBlank()) {//英语名
                return childInfo.english_name!!
            } else if (!childInfo.mobile.isNullOrBlank()) {//如果都是电话
                name = childInfo.mobile!!
            }
        }
        return name
    }


    /**
     * 获取子女手机
     */
    fun getBindChildPhone(childInfo: BindingChildInfo?): String {
        return childInfo?.mobile ?: ""
    }


    /**
     * 得到childAvatar的uri地址。
     */
    fun getBindChildAvatar(childInfo: BindingChildInfo?): Uri {
        val app = App.getInstance()
        //本地默认头像
        val defUri = "android.resource://" + app.packageName + "/" + R.drawable.icon_default_avatar
        // Only a null or empty figure_url selects the default; a whitespace-only URL is parsed as
        // it stands.
        return Uri.parse(if (childInfo?.figure_url.isNullOrEmpty()) defUri else childInfo?.figure_url)
    }

    /**
     * 获取真正子女信息
     */
    fun getRealChildInfo(): ChildInfo? {
        // This record sits under one key per user, with no tab name or suffix, unlike the tab
        // lookups below.
        val json = BfCache.get("PARAMS_REAL_CHILD_INFO" + BfCache.getLong("user_id"))
        var child: ChildInfo? = null
        // Any exception thrown while converting is swallowed here, so callers see null for both a
        // missing record and an unparseable one.
        try {
            child = GsonU.convert<ChildInfo>(json, ChildInfo::class.java)
        } catch (e: Exception) {
            // 解析失败时返回 null
        }
        return child
    }

    /**
     * 获取子女的姓名，如果没有就显示昵称（微信昵称）.
     */
    fun getChildName(childInfo: ChildInfo?): String {
        var name = ""
        if (childInfo != null) {
            // Same fallback order and blank handling as getBindChildName, applied to the ChildInfo
            // model.
            if (!childInfo.alias.isNullOrBlank()) {//备注
                return childInfo.alias!!
            } else if (!childInfo.real_name.isNullOrBlank()) {//真实姓名
                return childInfo.real_name!!
            } else if (!childInfo.nickname.isNullOrBlank()) {//微信昵称
                return childInfo.nickname!!
            } else if (!childInfo.english_name.isNullOrBlank()) {//英语名
                return childInfo.english_name!!
            } else if (!childInfo.mobile.isNullOrBlank()) {//如果都是电话
                name = childInfo.mobile!!
            }
        }
        return name
    }

    /**
     * 得到childAvatar的uri地址。
     */
    fun getChildAvatar(childInfo: ChildInfo?): Uri {
        val app = App.getInstance()
        //本地默认头像
        val defUri = "android.resource://" + app.packageName + "/" + R.drawable.icon_default_avatar
        return Uri.parse(if (childInfo?.figure_url.isNullOrEmpty()) defUri else childInfo?.figure_url)
    }


    /**
     * 获取子女id
     */
    fun getChildId(childInfo: ChildInfo?): Long {
        return childInfo?.id ?: -1
    }

    /**
     * 获取 RealChild
     */
    fun getRealChildInfo(childType: String): ChildInfo? {
        //得到4个tab的缓存key
        val typeRealKey = childType + "_REAL" + BfCache.getLong("user_id")
        val userRealTabFirstKey = "PARAMS_CHILD_TAB_FIRST" + "_REAL" + BfCache.getLong("user_id")
        val userRealTabSecondKey = "PARAMS_CHILD_TAB_SECOND" + "_REAL" + BfCache.getLong("user_id")
        val userRealTabThreeKey = "PARAMS_CHILD_TAB_THREE" + "_REAL" + BfCache.getLong("user_id")
        val userRealTabFourKey = "PARAMS_CHILD_TAB_FOUR" + "_REAL" + BfCache.getLong("user_id")
        var child: ChildInfo? = null
        // Matching works as in getBindChildInfo, using the "_REAL" suffix. Only the first tab logs
        // the raw JSON before converting. Conversion here is not wrapped in try, so an exception
        // from GsonU.convert reaches the caller.
        if (typeRealKey == userRealTabFirstKey) {
            val json = BfCache.get(userRealTabFirstKey)
            Timber.d("Local json " + json)
            child = GsonU.convert<ChildInfo>(json, ChildInfo::class.java)
        } else if (typeRealKey == userRealTabSecondKey) {
            child = GsonU.convert<ChildInfo>(BfCache.get(userRealTabSecondKey), ChildInfo::class.java)
        } else if (typeRealKey == userRealTabThreeKey) {
            child = GsonU.convert<ChildInfo>(BfCache.get(userRealTabThreeKey), ChildInfo::class.java)
        } else if (typeRealKey == userRealTabFourKey) {
            child = GsonU.convert<ChildInfo>(BfCache.get(userRealTabFourKey), ChildInfo::class.java)
        }
        return child
    }

    /**
     * 获取当前子女是否为留学生，没有ChildInfo或ChildInfo里空的，当做普通生,避免NullPointException.
     */
    fun getRealChildCacheStudyingAbroad(childRealType: String): Boolean {
        // Gives false when the tab name is unknown, the record is missing or the flag is null.
        return getRealChildStudyingAbroad(getRealChildInfo(childRealType))
    }

    /**
     * 获取当前子女是否为留学生，没有ChildInfo或ChildInfo里空的，当做普通生,避免NullPointException.
     */
    fun getRealChildStudyingAbroad(childInfo: ChildInfo?): Boolean {
        return childInfo?.studying_abroad ?: false
    }

    /**
     * 获取子女是否开通试卷（open_paper）
     */
    fun getRealChildHaveThreeGroup(childInfo: ChildInfo?): Boolean {
        // Returns the open_paper flag, with false for a null record or a null flag.
        return childInfo?.open_paper ?: false
    }

    /**
     * 获取当前是否为幼儿园
     */
    fun getRealChildIsKinderGarden(childInfo: ChildInfo?): Boolean {
        // True only when app_edition equals "KINDERGARTEN" exactly, including case.
        return childInfo?.app_edition?.let { it == "KINDERGARTEN" } ?: false
    }
}
