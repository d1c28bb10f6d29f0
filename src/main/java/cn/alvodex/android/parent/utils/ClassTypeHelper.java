/*
 * Builds a full-window popup with three clickable rows, fills the rows from a class-type list and
 * forwards row taps to a listener. attach must run before setClassTypes, show or dismiss, because
 * attach inflates the layout, finds the rows and creates the PopupWindow. setListener must run
 * before any tap or dismissal, because the click and dismiss handlers call the listener field
 * without a null check.
 */
package cn.alvodex.android.parent.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.model.ClassTypes;
import cn.selvonia.common.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 课程类型选择弹窗（预约课程页和选课页用）：列出前三个课程类型，点了哪个交给 ClassTypeListener，
 * 点空白处关闭；每个页面一个（getInstance 每次新建一个）
 */
public class ClassTypeHelper {

    public interface ClassTypeListener {
        void onFirstTypeSelected();

        void onSecondTypeSelected();

        void onThirdTypeSelected();

        default void onDismissed() {
        }
    }

    private BaseActivity activity;
    private PopupWindow popup;
    private ClassTypeListener listener;
    /**
     * Row slots in fixed order; slot i is shown only when the type list has more than i entries.
     */
    private final TextView[] rows = new TextView[3];

    public static ClassTypeHelper getInstance() {
        return new ClassTypeHelper();
    }

    public void attach(BaseActivity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_class_types, null);
        rows[0] = view.findViewById(R.id.tv_class_type_first);
        rows[1] = view.findViewById(R.id.tv_class_type_second);
        rows[2] = view.findViewById(R.id.tv_class_type_third);
        rows[0].setOnClickListener(v -> listener.onFirstTypeSelected());
        rows[1].setOnClickListener(v -> listener.onSecondTypeSelected());
        rows[2].setOnClickListener(v -> listener.onThirdTypeSelected());
        // A tap on the root view, outside the rows, closes the popup, and the dismiss listener
        // then reports onDismissed.
        view.setOnClickListener(v -> dismiss());
        // Match-parent size lets the semi-transparent background set below cover the screen behind
        // the rows.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.black40)));
        popup.setOnDismissListener(() -> listener.onDismissed());
    }

    public void setListener(ClassTypeListener listener) {
        this.listener = listener;
    }

    /**
     * 每行显示一个类型的名字；没有类型的行不显示
     */
    public void setClassTypes(ArrayList<ClassTypes.ClassTypesBean> classTypes) {
        for (int i = 0; i < rows.length; i++) {
            // Example: with two types, rows 0 and 1 show their names and row 2 is hidden with
            // empty text; any types past the third are ignored.
            rows[i].setVisibility(i < classTypes.size() ? View.VISIBLE : View.GONE);
            rows[i].setText(i < classTypes.size() ? classTypes.get(i).getClassType() : "");
        }
    }

    public void show() {
        // Anchored to the decor view at the top with zero offsets, so with match-parent size it
        // fills the window.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
