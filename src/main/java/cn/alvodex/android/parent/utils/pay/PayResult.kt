/*
 * Parses a key={value};... string into resultStatus and result, each null when the input is null
 * or the key is absent.
 */
package cn.alvodex.android.parent.utils.pay

/**
 * 支付宝同步返回的结果串：resultStatus={9000};memo={...};result={...}
 */
class PayResult(rawResult: String?) {
    // 9000 成功，8000 处理中，其它失败
    val resultStatus: String? = getValue(rawResult, "resultStatus")
    val result: String? = getValue(rawResult, "result")

    /**
     * 取 key={value} 中的 value，value 可以含有 { }
     */
    private fun getValue(rawResult: String?, key: String): String? {
        if (rawResult == null) return null
        // The lazy group stops at the first } followed by ;key={ or the end, so result={a}b}
        // yields a}b.
        return Regex("(?:^|;)$key=\\{(.*?)\\}(?=;\\w+=\\{|$)", RegexOption.DOT_MATCHES_ALL).find(rawResult)?.groupValues?.get(1)
    }
}
