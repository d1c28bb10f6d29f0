/*
 * The layout and the tip TextView are set up in the constructor, so showTip works at any time
 * afterwards. Repeated calls only replace the text, because the dialog is shown just once while it
 * stays open.
 */
package cn.selvonia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.alvodex.android.commons.R;

/**
 * 加载框：转圈加一行提示文字（progress_dialog 布局）
 */
public class LoadingDialog extends Dialog {

    private final TextView tip;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.progress_dialog);
        tip = findViewById(R.id.tv_progress_dialog);
    }

    public void showTip(String text) {
        tip.setText(text);
        if (!isShowing()) {
            show();
        }
    }
}
