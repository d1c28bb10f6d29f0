/*
 * Wraps a mastery report with review-class and unfinished-homework values. The nested types repeat
 * TeachingMaterialKnowledge's shape but are separate Kotlin types.
 */
package cn.alvodex.android.parent.model

/**
 * report is nullable, and homework_unfinished defaults to 0 when it is not given.
 */
data class TeachingMaterialKnowledgeData(var report: ReportData?,
                                         var review_class: Boolean,
                                         var homework_unfinished: Int = 0) {
    data class ReportData(
            var word: ContentData?,
            var phrase: ContentData?,
            var knowledge: ContentData?) {
        /**
         * This is a different type from TeachingMaterialKnowledge.ContentData, so values need
         * explicit conversion between the two.
         */
        data class ContentData(
                var total: Int,//单元内词句总数
                var count: Int,//掌握个数
                var grade: List<ContentData.ItemData>?,//测试结果
                var percent: Int) {

            data class ItemData(
                    var count: Int,//级别掌握个数
                    var text: String,//等级文本,不及格,C,B
                    var percent: Int //级别掌握的总数内的百分比
            )
        }
    }

}
