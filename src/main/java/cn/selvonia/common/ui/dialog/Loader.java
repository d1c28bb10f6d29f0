/*
 * Builds an AlertDialog from settings gathered through chained setters, several of which are
 * aliases that forward to another setter. Nothing is created until show runs. show dismisses a
 * dialog that is still showing, builds a fresh one from the current settings and only then binds
 * the button listeners. isShowing and dismiss act on the last dialog built, and before the first
 * show they report false or do nothing.
 */
package cn.selvonia.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 链式设置的提示对话框：标题、内容、确定/取消两个按钮（没有给文字时用系统的“确定”“取消”）
 */
public class Loader {

    private final Context context;
    private AlertDialog dialog;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener onPositive;
    private View.OnClickListener onNegative;
    /**
     * Back-key cancelling and outside-touch cancelling are separate flags, and both are on by
     * default.
     */
    private boolean cancelable = true;
    private boolean outsideCancelable = true;

    public Loader(Context context) {
        this.context = context;
    }

    public Loader title(String title) {
        this.title = title;
        return this;
    }

    public Loader message(String message) {
        this.message = message;
        return this;
    }

    public Loader content(String content) {
        return message(content);
    }

    public Loader cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Loader outsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public Loader canceledOnTouchOutside(boolean canceled) {
        return outsideCancelable(canceled);
    }

    public Loader positiveText(String text) {
        positiveText = text;
        return this;
    }

    public Loader buttonText(String text) {
        return positiveText(text);
    }

    public Loader negativeText(String text) {
        negativeText = text;
        return this;
    }

    public Loader onPositiveClick(View.OnClickListener listener) {
        onPositive = listener;
        return this;
    }

    public Loader positiveClick(View.OnClickListener listener) {
        return onPositiveClick(listener);
    }

    public Loader onButtonClick(View.OnClickListener listener) {
        return onPositiveClick(listener);
    }

    public Loader onNegativeClick(View.OnClickListener listener) {
        onNegative = listener;
        return this;
    }

    public Loader negativeClick(View.OnClickListener listener) {
        return onNegativeClick(listener);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Each show builds a new dialog, so a second call replaces the first instead of stacking
        // on it, and any setters called in between take effect.
        if (isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok), null);
        // The negative button appears only if its text or its listener was set; setting just a
        // listener shows it with the cancel text.
        if (negativeText != null || onNegative != null) {
            builder.setNegativeButton(negativeText != null ? negativeText : context.getString(android.R.string.cancel), null);
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        // The buttons exist only once the dialog is shown, which is why binding comes after this
        // call.
        dialog.show();
        // 按钮点击交给调用方（由它决定是否关闭）；没有设置时点击即关闭
        bind(DialogInterface.BUTTON_POSITIVE, onPositive);
        bind(DialogInterface.BUTTON_NEGATIVE, onNegative);
    }

    private void bind(int which, View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button != null) {
            // The builder was given null button listeners, so replacing the View's own click
            // listener here takes over the click completely.
            button.setOnClickListener(listener != null ? listener : v -> dismiss());
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
