package cn.alvodex.android.parent.model

import java.io.Serializable

/**
 * 学习完成度
 *
 */
data class CompletionLearn(
        val A: Int,
        val B: Int,
        val C: Int,
        val D: Int,
        val A_PLUS: Int
) : Serializable
