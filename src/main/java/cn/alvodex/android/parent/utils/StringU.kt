package cn.alvodex.android.parent.utils

/**
 * String
 */

object StringU {
    /**
     * Checks if a String is empty ("") or null.
     *
     * StringU.isEmpty(null)      = true
     * StringU.isEmpty("")        = true
     */
    @JvmStatic
    fun isEmpty(cs: String?): Boolean {
        // Only null and "" count as empty. " " is not empty.
        return cs == null || cs.isEmpty()
    }

    /**
     * Checks if a String is not empty ("") and not null.
     *
     * StringU.isNotEmpty(null)      = false
     * StringU.isNotEmpty("")        = false
     */
    @JvmStatic
    fun isNotEmpty(cs: String?): Boolean {
        return !isEmpty(cs)
    }

    /**
     * Compares two Strings, returning {@code true} if they represent
     * equal sequences of characters.
     *
     * Examples:
     * <blockquote><pre>
     * StringU.equals("abc", "abc") = true
     * StringU.equals("abc", "ABC") = false
     * StringU.equals("abc", "ab ") = false
     * StringU.equals("ss", null)   = false
     * StringU.equals(null, "ss")   = false
     * StringU.equals(null, null)   = true
     * </pre></blockquote>
     */
    @JvmStatic
    fun equals(cs1: String?, cs2: String?): Boolean {
        // Kotlin == on nullable Strings compares content, case-sensitively, without throwing. Two
        // nulls are equal, and null never equals a non-null value.
        return cs1 == cs2
    }

    /**
     * Splits around the separator; null or "" gives an empty array.
     */
    @JvmStatic
    fun split(str: String?, separator: String): Array<String> {
        return if (str.isNullOrEmpty()) arrayOf() else str.split(separator).toTypedArray()
    }
}
