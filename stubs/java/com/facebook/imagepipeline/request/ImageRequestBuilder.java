// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): builds an
// ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri source;
    private ResizeOptions resizeOptions;
    private Postprocessor postprocessor;

    private ImageRequestBuilder(Uri source) {
        this.source = source;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri source) {
        return new ImageRequestBuilder(source);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    /** Glide always applies a JPEG's EXIF orientation. */
    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        // The argument is ignored, so false does not turn rotation off as it does in Fresco.
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(source, resizeOptions, postprocessor);
    }
}
