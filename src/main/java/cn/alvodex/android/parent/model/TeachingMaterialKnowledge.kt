/*
 * Holds mastery results for three nullable categories: words, phrases and knowledge. Each category
 * uses the same nested ContentData with a per-grade breakdown.
 */
package cn.alvodex.android.parent.model

data class TeachingMaterialKnowledge(
        var word: ContentData?,
        var phrase: ContentData?,
        var knowledge: ContentData?) {
    data class ContentData(
            var total: Int,//单元内词句总数
            var count: Int,//掌握个数
            var grade: List<ContentData.ItemData>?,//测试结果
            var percent: Int) {

        /**
         * One entry for each grade level in the grade list.
         */
        data class ItemData(
                var count: Int,//级别掌握个数
                var text: String,//等级文本,不及格,C,B
                var percent: Int //级别掌握的总数内的百分比
        )
    }
}
