/*
 * Glide transformation that center-crops an image to the requested size and then rounds its
 * corners. transform runs CenterCrop first, so the rounding applies to the cropped bitmap. equals,
 * hashCode and updateDiskCacheKey all build on the same ID, radius and cornerType, so Glide's
 * caches treat two instances with equal values as one transformation.
 */
package cn.alvodex.android.parent.widgets

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 变换：居中裁剪后切圆角
 */
class GlideRoundedCornersTransform(private val radius: Float, private val cornerType: CornerType) : CenterCrop() {

    enum class CornerType { ALL }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = super.transform(pool, toTransform, outWidth, outHeight)
        // The radius is cut to whole pixels, so 8.7f rounds the corners with a radius of 8.
        return TransformationUtils.roundedCorners(pool, cropped, radius.toInt())
    }

    override fun equals(other: Any?) = other is GlideRoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    override fun hashCode() = "$ID$radius$cornerType".hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$cornerType".toByteArray())
    }

    companion object {
        private const val ID = "cn.alvodex.android.parent.widgets.GlideRoundedCornersTransform"
    }
}
