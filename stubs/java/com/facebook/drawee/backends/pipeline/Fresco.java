// Stand-in for Fresco (com.facebook.fresco is served, but under Robolectric a SimpleDraweeView never
// shows its image: its drawable is never told it is visible, so the controller never starts the
// request): the entry point; images are loaded by Glide, which the app already uses.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static ImagePipeline imagePipeline;

    public static void initialize(Context context) {
        imagePipeline = new ImagePipeline(context.getApplicationContext());
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
