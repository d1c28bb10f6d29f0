/*
 * Extensions on View and ImageView: the two image loaders pass the view's own context and the view
 * to GlideUtils, and the visibility helpers map true to VISIBLE and false to GONE or INVISIBLE.
 */
package cn.alvodex.android.parent.ext

import android.view.View
import android.widget.ImageView

import cn.alvodex.android.parent.utils.GlideUtils

fun ImageView.loadUrl(url: String) {
    GlideUtils.loadUrlImage(context, url, this)
}

fun ImageView.loadUrlRes(resId: Int) {
    GlideUtils.loadUrlResImage(context, resId, this)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleNotInVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
