/*
 * Thin wrappers over the GlideApp request builder that load a URL, a resource id or any model into
 * an ImageView, optionally centre-cropped or with rounded corners.
 */
package cn.alvodex.android.parent.utils

import android.content.Context
import android.widget.ImageView
import cn.alvodex.android.parent.config.GlideApp
import cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform

/**
 * 图片加载，model 为网络地址或本地资源 id
 */
object GlideUtils {

    fun loadUrlImage(context: Context, url: String, imageView: ImageView) {
        GlideApp.with(context).load(url).into(imageView)
    }

    fun loadUrlResImage(context: Context, resId: Int, imageView: ImageView) {
        GlideApp.with(context).load(resId).into(imageView)
    }

    /**
     * 课程封面：居中裁剪
     */
    fun loadCourseCoverUrlImageCenterCropAspectRatio(context: Context, model: Any, imageView: ImageView) {
        // centerCrop scales the image to fill the view and trims the overflow, keeping its aspect
        // ratio.
        GlideApp.with(context).load(model).centerCrop().into(imageView)
    }

    /**
     * 课程封面：居中裁剪并切圆角，radius 单位 dp
     */
    fun loadCourseCoverUrlImageCenterCropCorners(context: Context, model: Any, imageView: ImageView, radius: Float,
                                                 cornerType: GlideRoundedCornersTransform.CornerType) {
        // DensityU.dip2px converts the dp radius to pixels before it is handed to the corner
        // transform.
        val radiusPx = DensityU.dip2px(context, radius).toFloat()
        GlideApp.with(context).load(model).transform(GlideRoundedCornersTransform(radiusPx, cornerType)).into(imageView)
    }
}
