// Stand-in for Fresco (com.facebook.fresco, see DraweeController): builds a GenericDraweeHierarchy.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchyBuilder {
    private int fadeDuration = 300;
    private Drawable overlay;

    /**
     * Resources are ignored here; Fresco's builder keeps them for its drawables.
     */
    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public GenericDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public GenericDraweeHierarchyBuilder setOverlay(Drawable overlay) {
        this.overlay = overlay;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(fadeDuration, overlay);
    }
}
