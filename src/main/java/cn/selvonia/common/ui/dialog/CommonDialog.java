/*
 * Named Loader subclass that adds nothing, so it builds the same chained alert dialog.
 */
package cn.selvonia.common.ui.dialog;

import android.content.Context;

public class CommonDialog extends Loader {

    public CommonDialog(Context context) {
        super(context);
    }
}
