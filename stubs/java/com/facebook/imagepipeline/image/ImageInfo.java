// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): the size of a
// loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
