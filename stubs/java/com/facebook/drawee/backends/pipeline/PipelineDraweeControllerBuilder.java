// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): builds a
// controller that loads its image request into a SimpleDraweeView with Glide.
package com.facebook.drawee.backends.pipeline;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;
    private BaseControllerListener<ImageInfo> controllerListener;

    /** Each controller loads anew, so there is nothing to take over from the old one. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    /** Glide starts animated images (GIF) itself. */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uri) {
        return setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build());
    }

    public DraweeController build() {
        ImageRequest request = imageRequest;
        BaseControllerListener<ImageInfo> listener = controllerListener;
        return new DraweeController() {
            @Override
            public void onAttach(SimpleDraweeView view) {
                RequestBuilder<Drawable> builder = request.applyTo(Glide.with(view.getContext()).load(request.getModel()));
                int fadeDuration = view.getHierarchy().getFadeDuration();
                if (fadeDuration > 0) builder = builder.transition(DrawableTransitionOptions.withCrossFade(fadeDuration));
                if (listener != null) builder = builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load is not passed to the controller listener here, where
                        // Fresco would call its onFailure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageInfo info = new ImageInfo() {
                            @Override
                            public int getWidth() { return resource.getIntrinsicWidth(); }

                            @Override
                            public int getHeight() { return resource.getIntrinsicHeight(); }
                        };
                        // The id given is the model as text, where Fresco passes the controller's
                        // own id.
                        listener.onFinalImageSet(String.valueOf(model), info,
                                resource instanceof Animatable ? (Animatable) resource : null);
                        return false;
                    }
                });
                builder.into(view);
            }
        };
    }
}
