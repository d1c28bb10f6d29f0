// Stand-in for Fresco (com.facebook.fresco, see drawee.interfaces.DraweeController): changes a
// decoded image in place before it is shown.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public interface Postprocessor {
    /** Names the change, with its settings: requests with the same name share cached results. */
    String getName();

    void process(Bitmap bitmap);
}
