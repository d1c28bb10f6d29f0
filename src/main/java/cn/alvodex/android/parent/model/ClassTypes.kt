package cn.alvodex.android.parent.model

/**
 * s-mall/app/class-types: the class types a parent can book, in the order the type pickers list them.
 */
class ClassTypes(var classTypes: ArrayList<ClassTypesBean> = ArrayList()) {

    /**
     * One class type: typeCode and tutorType (FRN or CN) choose its combos; classRemark is its
     * description, lines joined by "#"; flagEnable is "ENABLE" when the student may book it.
     */
    class ClassTypesBean(
            var typeCode: String? = null,
            var tutorType: String? = null,
            var classType: String? = null,
            var classRemark: String? = null,
            var flagEnable: String? = null
    )
}
