package cn.alvodex.android.parent.model

/**
 * Body of order/app/create, sent as JSON: which combo, for which of its durations, from where.
 */
data class OrderCreate(
        var orderSource: String = "ANDROID",
        var comboCode: String = "",
        var durationId: Int = 0
)
