/*
 * Named Loader subclass that adds nothing, so it builds the same chained alert dialog.
 */
package cn.selvonia.common.ui.dialog;

import android.content.Context;

public class ConfirmDialog extends Loader {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
