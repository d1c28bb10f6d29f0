/*
 * Builds Fresco DraweeControllers: one for a URI string with a postprocessor applied to the
 * decoded image, and one for a drawable resource decoded at a requested size. withPostprocessor
 * simply forwards to buildController.
 */
package cn.alvodex.android.parent.utils.helper;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * SimpleDraweeView 的图片：网络图片加后处理，或本地资源图片
 */
public class FrescoImageUtils {

    public static DraweeController buildController(String url, Postprocessor postprocessor) {
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(postprocessor).build())
                .build();
    }

    public static DraweeController withPostprocessor(String url, Postprocessor postprocessor) {
        return buildController(url, postprocessor);
    }

    /** The drawable resId, decoded at width x height. */
    public static DraweeController fromResource(int resId, int width, int height) {
        // The resource id becomes the path of a res-scheme URI, the scheme Fresco reads local
        // resources from.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
        // ResizeOptions is a decode-time size hint, so a large drawable need not be decoded at
        // full resolution.
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build())
                .build();
    }
}
