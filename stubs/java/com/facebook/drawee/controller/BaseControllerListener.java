// Stand-in for Fresco (com.facebook.fresco, see interfaces.DraweeController): told when a
// controller has shown its final image.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {

    /** animatable is the shown drawable when it is animated (a GIF), else null. */
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }
}
