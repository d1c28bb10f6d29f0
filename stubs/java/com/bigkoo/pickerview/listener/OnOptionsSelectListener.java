// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the members the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the picked option indexes when the picker hands back its choice. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
