/*
 * Builds SpannableStrings by joining two or three text parts and giving each part its own span
 * range. Each range is worked out from the lengths of the parts before it. A part gets a
 * RelativeSizeSpan, a StyleSpan, and in the colour variants a ForegroundColorSpan. Parts marked as
 * small are scaled by rlValue relative to the view's text size. Every span uses
 * EXCLUSIVE_EXCLUSIVE, so text inserted later at a part's edge is not pulled into that part's
 * styling.
 */
package cn.alvodex.android.parent.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/**
 * SpannableView
 */

object SpannableU {

    /**
     * Example: strBig "12", strSmall "kg", rlValue 0.6f gives indices 0..2 at full size and 2..4
     * at 60%. The boolean parameters with defaults sit before required ones, so Kotlin callers
     * that skip them must pass the later arguments by name.
     */
    fun spannableText(strBig: String, bigBold: Boolean = false, strSmall: String, smallBold: Boolean = false, rlValue: Float): SpannableString {
        val spString = SpannableString(strBig + strSmall)
        val bigSize = RelativeSizeSpan(1f)
        val smallSize = RelativeSizeSpan(rlValue)
        // StyleSpan combines its style with the text's existing style, so NORMAL adds nothing, and
        // a non-bold part keeps the TextView's own typeface style.
        val bigStyle = if (bigBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        val smallStyle = if (smallBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        spString.setSpan(bigStyle, 0, strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The small part's range runs from the end of strBig to the total length, so the two
        // ranges cover the whole string without overlap.
        spString.setSpan(smallStyle, strBig.length, (strBig + strSmall).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigSize, 0, strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(smallSize, strBig.length, (strBig + strSmall).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spString
    }

    /**
     * Mirrors spannableText with the small part first. Example: "≈" + "42" with rlValue 0.5f gives
     * 0..1 at half size and 1..3 at full size.
     */
    fun spannableTextPreSmall(strSmall: String, smallBold: Boolean = false, strBig: String, bigBold: Boolean = false, rlValue: Float): SpannableString {
        val spString = SpannableString(strSmall + strBig)
        val smallSize = RelativeSizeSpan(rlValue)
        val bigSize = RelativeSizeSpan(1f)
        val smallStyle = if (smallBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        val bigStyle = if (bigBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        spString.setSpan(smallStyle, 0, strSmall.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigStyle, strSmall.length, (strSmall + strBig).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(smallSize, 0, strSmall.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigSize, strSmall.length, (strSmall + strBig).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spString
    }

    /**
     * bigColor and smallColor go straight to ForegroundColorSpan, so they must be resolved ARGB
     * colour ints, not resource IDs.
     */
    fun spannableTextColor(strBig: String, bigColor: Int, bigBold: Boolean = false, strSmall: String, smallColor: Int, smallBold: Boolean = false, rlValue: Float): SpannableString {
        val spString = SpannableString(strBig + strSmall)
        val bigSize = RelativeSizeSpan(1f)
        val smallSize = RelativeSizeSpan(rlValue)
        val bigColorSpan = ForegroundColorSpan(bigColor)
        val smallColorSpan = ForegroundColorSpan(smallColor)
        val bigStyle = if (bigBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        val smallStyle = if (smallBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        spString.setSpan(bigStyle, 0, strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(smallStyle, strBig.length, (strBig + strSmall).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigColorSpan, 0, strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigSize, 0, strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(smallColorSpan, strBig.length, (strBig + strSmall).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(smallSize, strBig.length, (strBig + strSmall).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spString
    }

    /**
     * Three parts, where both outer parts share one rlValue scale and each has its own colour and
     * bold flag. Example: "$", "25", "/mo" gives pre 0..1, big 1..3 and last 3..6.
     */
    fun spannableTextBetweenColor(strSmallPre: String, smallColorPre: Int, smallBoldPre: Boolean = false, strBig: String, bigColor: Int, bigBold: Boolean = false, strSmallLast: String, smallColorLast: Int, smallBoldLast: Boolean = false, rlValue: Float): SpannableString {
        val spString = SpannableString(strSmallPre + strBig + strSmallLast)
        val preSize = RelativeSizeSpan(rlValue)
        val bigSize = RelativeSizeSpan(1f)
        val lastSize = RelativeSizeSpan(rlValue)
        val preColorSpan = ForegroundColorSpan(smallColorPre)
        val bigColorSpan = ForegroundColorSpan(bigColor)
        val lastColorSpan = ForegroundColorSpan(smallColorLast)
        val preStyle = if (smallBoldPre) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        val bigStyle = if (bigBold) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        val lastStyle = if (smallBoldLast) { StyleSpan(Typeface.BOLD) } else{ StyleSpan(Typeface.NORMAL) }
        spString.setSpan(preStyle, 0, strSmallPre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The big part ends at the combined length of the first two parts, which is also where the
        // last part's range begins.
        spString.setSpan(bigStyle, strSmallPre.length, strSmallPre.length + strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(lastStyle, strSmallPre.length + strBig.length, (strSmallPre + strBig + strSmallLast).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(preColorSpan, 0, strSmallPre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(preSize, 0, strSmallPre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigColorSpan, strSmallPre.length, strSmallPre.length + strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(bigSize, strSmallPre.length, strSmallPre.length + strBig.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(lastColorSpan, strSmallPre.length + strBig.length, (strSmallPre + strBig + strSmallLast).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(lastSize, strSmallPre.length + strBig.length, (strSmallPre + strBig + strSmallLast).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spString
    }

    /**
     * Only the middle part is enlarged, to 1.5×, while the 1f spans leave the outer parts at the
     * view's size. Example: "Lesson ", "3", " of 10" enlarges only index 7..8.
     */
    fun showCourseHeader(start: String, str: String, end: String): SpannableString {
        val spString = SpannableString(start + str + end)
        val startSize = RelativeSizeSpan(1f)
        val strSize = RelativeSizeSpan(1.5f)
        val endSize = RelativeSizeSpan(1f)
        spString.setSpan(startSize, 0, start.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(strSize, start.length, (start + str).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spString.setSpan(endSize, (start + str).length, (start + str + end).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spString
    }
}
