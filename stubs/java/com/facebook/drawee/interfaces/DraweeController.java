// Stand-in for Fresco (com.facebook.fresco is served, but under Robolectric a SimpleDraweeView never
// shows its image: its drawable is never told it is visible, so the controller never starts the
// request): what a SimpleDraweeView is told to show; the image is loaded by Glide.
package com.facebook.drawee.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

public interface DraweeController {
    /** Starts loading the image into the view. */
    void onAttach(SimpleDraweeView view);
}
