/*
 * Fresco postprocessor that blurs each decoded bitmap in place with the given radius. getName
 * includes the radius, so postprocessors with different radii get different names.
 */
package cn.selvonia.commons.fresco;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.Postprocessor;

/**
 * 图片后处理：解码后的图片用 Blur.convert 就地模糊
 */
public class BlurPostprocessor implements Postprocessor {

    // The radius every caller passes
    private static final int DEFAULT_RADIUS = 80;

    private final int radius;

    public BlurPostprocessor() {
        this(DEFAULT_RADIUS);
    }

    public BlurPostprocessor(int radius) {
        this.radius = radius;
    }

    @Override
    public String getName() {
        return "BlurPostprocessor" + radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        Blur.convert(bitmap, radius);
    }
}
