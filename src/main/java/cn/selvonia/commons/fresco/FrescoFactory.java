/*
 * Builds Fresco image requests and Drawee controllers from URL strings, plus Uri builders, a
 * direct fetch and cache eviction. Every request goes through one of the two createRequest
 * methods. They apply resize options only when both sizes are non-zero, always enable
 * auto-rotation and can attach a postprocessor. The blur methods attach a BlurPostprocessor, and
 * the overloads taking an old controller hand it to Fresco for reuse. get sends decoded bitmaps
 * straight to a subscriber instead of a view.
 */
package cn.selvonia.commons.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import cn.alvodex.android.parent.utils.StringU;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

public class FrescoFactory {

    private static ImageRequest createRequest(String imageUrl, int width, int height) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        // Both sizes must be non-zero to resize: (300, 0) or (0, 0) loads the image at full size.
        if (width != 0 && height != 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        // Auto-rotation turns the image by its EXIF orientation before display.
        imageRequestBuilder.setAutoRotateEnabled(true);
        return imageRequestBuilder.build();
    }

    private static ImageRequest createRequest(String imageUrl, int width, int height, Postprocessor postprocessor) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
        if (width != 0 && height != 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        // A null postprocessor is skipped, so this overload then builds the same request as the
        // one above.
        if (postprocessor != null) {
            imageRequestBuilder.setPostprocessor(postprocessor);
        }
        imageRequestBuilder.setAutoRotateEnabled(true);
        return imageRequestBuilder.build();
    }

    public static Uri http(String path) {
        // Sets only a path and no scheme; returns null when StringU.isNotEmpty rejects the path.
        return StringU.isNotEmpty(path) ? new Uri.Builder().path(path).build() : null;
    }

    public static Uri file(String path) {
        return StringU.isNotEmpty(path) ? new Uri.Builder().scheme("file").path(path).build() : null;
    }

    public static Uri asset(String path) {
        return StringU.isNotEmpty(path) ? new Uri.Builder().scheme("asset").path(path).build() : null;
    }

    public static Uri drawable(int res) {
        // The resource id becomes the path under the res scheme; an id of 0 yields null.
        return res != 0 ? new Uri.Builder().scheme("res").path(String.valueOf(res)).build() : null;
    }

    /**
     * Passing the view's current controller lets Fresco reuse it instead of building a new one.
     */
    public static DraweeController resize(String imageUrl, int width, int height, DraweeController oldController) {
        return Fresco.newDraweeControllerBuilder()
                .setOldController(oldController)
                .setAutoPlayAnimations(true)
                .setImageRequest(createRequest(imageUrl, width, height))
                .build();
    }

    /**
     * 加载GIF
     */
    public static DraweeController resize(String imageUrl, int width, int height) {
        //controller负责对图片的状态进行控制
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            // animatable is non-null only for animated images; starting it here plays the image
            // once the final frame is set.
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                //若加载的是GIF图，则启动这个GIF图
                if (animatable != null) {
                    animatable.start();
                }
            }
        };
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .setImageRequest(createRequest(imageUrl, width, height))
                .build();
    }

    public static DraweeController newController(String imageUrl) {
        // Uses the URL directly, without resize options or the auto-rotation set by createRequest.
        return Fresco.newDraweeControllerBuilder().setUri(imageUrl).setAutoPlayAnimations(true).build();
    }

    public static DraweeController blur(String imageUrl) {
        // Passing 0, 0 skips resizing, so the full-size decoded image is blurred.
        return Fresco.newDraweeControllerBuilder().setImageRequest(createRequest(imageUrl, 0, 0, new BlurPostprocessor())).build();
    }

    public static DraweeController blur(String imageUrl, DraweeController oldController) {
        return Fresco.newDraweeControllerBuilder()
                .setOldController(oldController)
                .setImageRequest(createRequest(imageUrl, 0, 0, new BlurPostprocessor()))
                .build();
    }

    public static DraweeController blur(String imageUrl, int width, int height) {
        return Fresco.newDraweeControllerBuilder().setImageRequest(createRequest(imageUrl, width, height, new BlurPostprocessor())).build();
    }

    public static DraweeController blur(String imageUrl, int width, int height, DraweeController oldController) {
        return Fresco.newDraweeControllerBuilder()
                .setOldController(oldController)
                .setImageRequest(createRequest(imageUrl, width, height, new BlurPostprocessor()))
                .build();
    }

    public static void get(Context context, String imageUrl, int width, int height, BaseBitmapDataSubscriber dataSubscriber) {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = createRequest(imageUrl, width, height);
        // Fetches a decoded image through the pipeline without any view, with context as the
        // caller context.
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
        // CallerThreadExecutor delivers the subscriber callbacks on whichever thread the data
        // source completes, not necessarily the UI thread.
        dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
    }

    public static void clearCache(String imageUrl) {
        if (StringU.isNotEmpty(imageUrl)) {
            // Parses the string and delegates, so both overloads evict the same entries for the
            // same URL.
            clearCache(Uri.parse(imageUrl));
        }
    }

    public static void clearCache(Uri imageUri) {
        if (imageUri != null) {
            // evictFromCache removes the image from the memory and disk caches.
            Fresco.getImagePipeline().evictFromCache(imageUri);
        }
    }

    public static void clearMemoryCache(String imageUrl) {
        if (StringU.isNotEmpty(imageUrl)) {
            clearMemoryCache(Uri.parse(imageUrl));
        }
    }

    public static void clearMemoryCache(Uri imageUri) {
        if (imageUri != null) {
            // Removes only memory-cached entries; a disk-cached copy stays and can be reloaded.
            Fresco.getImagePipeline().evictFromMemoryCache(imageUri);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

    }

}
