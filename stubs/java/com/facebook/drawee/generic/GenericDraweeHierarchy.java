// Stand-in for Fresco (com.facebook.fresco, see DraweeController): how a SimpleDraweeView shows its
// image, the fade-in time and a drawable drawn over the image.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
    private final int fadeDuration;
    private final Drawable overlay;

    GenericDraweeHierarchy(int fadeDuration, Drawable overlay) {
        this.fadeDuration = fadeDuration;
        this.overlay = overlay;
    }

    public int getFadeDuration() { return fadeDuration; }

    public Drawable getOverlay() { return overlay; }
}
