// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the inflated custom picker layout so the caller can wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
