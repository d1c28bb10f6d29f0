package cn.alvodex.android.parent.model

/**
 * 完成课程属性
 */
data class StatisticCourse(
        val goal: String,
        val phrase: PhraseStatistic,
        val national_stage: String,
        val course: CourseStatistic,
        val word: WordPhraseStatistic,

        val knowledge: KnowledgeStatistic
)
