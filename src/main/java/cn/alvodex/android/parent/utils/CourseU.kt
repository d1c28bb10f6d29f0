/*
 * Derives display strings for course models: the v2 type of a TaskCourse, a PaperCourse's name,
 * first outline knowledge point and cover URL, and an AuxiliaryCourse's cover URL. Each helper
 * checks candidate fields in a fixed order and takes the first non-empty one, returning "" when
 * none qualifies. Cover URLs join the base address returned by HttpUrlManager for "Api-image" with
 * the model's relative cover path.
 */
package cn.alvodex.android.parent.utils

import cn.alvodex.android.parent.http.HttpUrlManager
import cn.alvodex.android.parent.model.AuxiliaryCourse
import cn.alvodex.android.parent.model.PaperCourse
import cn.alvodex.android.parent.model.TaskCourse

object CourseU {
    fun <T> getTypeV2(t: T?) : String{
        return if (t == null) {
            ""
        } else {
            var courseTypeV2=""
            // Only a TaskCourse can yield a value; any other type gives "". Its four fields are
            // tried in order typeV2, type_v2, course_type_v2, courseTypeV2, using isEmpty, so
            // whitespace counts as a value.
            if(t is TaskCourse){
                courseTypeV2 = t.typeV2
                if (courseTypeV2.isEmpty()){
                    courseTypeV2 = t.type_v2
                    if (courseTypeV2.isEmpty()){
                        courseTypeV2 = t.course_type_v2
                        if (courseTypeV2.isEmpty()){
                            courseTypeV2 = t.courseTypeV2
                        }
                    }
                }
            }
            courseTypeV2
        }
    }

    fun getPaperCourseName(paperCourse: PaperCourse?) : String{
        if (paperCourse!=null){
            // paper_name wins over name when both are set.
            if (StringU.isNotEmpty(paperCourse.paper_name))return paperCourse.paper_name!!
            return if (StringU.isNotEmpty(paperCourse.name)) paperCourse.name!!
            else ""
        }
        return ""
    }

    fun getPaperCourseKnowledge(paperCourse: PaperCourse?) : String{
        return if (paperCourse!=null){
            var knowledge = ""
            if (ListU.notEmpty(paperCourse.national_knowledge)){
                // Only the first entry of national_knowledge is shown, with a fixed label in
                // front; an empty or null list gives "".
                knowledge = "大纲知识点：${paperCourse.national_knowledge!![0]}"
            }
            return knowledge
        }else{
            ""
        }

    }

    fun getPaperCourseCover(paperCourse: PaperCourse?) : String{
        return if (paperCourse!=null){
            // paper_cover is preferred, with cover as the fallback, and both are appended to the
            // same image base.
            if (StringU.isNotEmpty(paperCourse.paper_cover)){
                return HttpUrlManager.get("Api-image") + paperCourse.paper_cover
            }else{
                if (StringU.isNotEmpty(paperCourse.cover)) HttpUrlManager.get("Api-image") + paperCourse.cover
                else ""
            }
        }else{
            ""
        }
    }

    /**
     * This overload takes a non-null AuxiliaryCourse and falls back from paperCover to the cover
     * of courseInfo, which may be null.
     */
    fun getPaperCourseCover(auxiliaryCourse: AuxiliaryCourse) : String{
        return if (StringU.isNotEmpty(auxiliaryCourse.paperCover)){
            return HttpUrlManager.get("Api-image") + auxiliaryCourse.paperCover
        }else{
            val course = auxiliaryCourse.courseInfo
            if (course!=null && StringU.isNotEmpty(course.cover)) HttpUrlManager.get("Api-image") + course.cover
            else ""
        }
    }


}
