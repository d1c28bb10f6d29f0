/*
 * Error carrying a numeric code and an exType that defaults to 0. One constructor wraps a cause;
 * the other stores message text.
 */
package cn.alvodex.android.commons.http

class ApiException : Exception {
    var code = 0
    var msg: String? = null
    var exType = 0

    constructor(throwable: Throwable, code: Int, exType: Int = 0) : super(throwable) {
        this.code = code
        this.exType = exType
    }

    constructor(code: Int, msg: String, exType: Int = 0) {
        this.code = code
        this.msg = msg
        this.exType = exType
    }
}
