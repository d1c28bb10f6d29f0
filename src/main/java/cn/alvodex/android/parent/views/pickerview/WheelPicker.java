/*
 * Wraps a WheelView child of a container, feeding it labels built with String.valueOf and
 * reporting selections shifted by one. The wheel stays null if no child is a WheelView, so every
 * other method needs one present.
 */
package cn.alvodex.android.parent.views.pickerview;

import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

/**
 * 容器里那个 WheelView 的选择：setItems 换内容；用户选中时回调的位置从 1 数起（第一项为 1），
 * 调用方减 1 得到下标
 */
public class WheelPicker<T> {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelView wheel;

    public WheelPicker(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Later matches overwrite earlier ones, so the last WheelView child is used.
            if (container.getChildAt(i) instanceof WheelView) {
                wheel = (WheelView) container.getChildAt(i);
            }
        }
    }

    /**
     * resetSelection 为 false 时停在原来的位置（超出新内容时停在最后一项）
     */
    public void setItems(List<T> items, boolean resetSelection) {
        // At least one slot keeps maxValue from going negative, which NumberPicker rejects; an
        // empty list shows one blank row.
        String[] values = new String[Math.max(1, items.size())];
        Arrays.fill(values, "");
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // Example: the wheel at 4 with a new three-item list keeps position 2.
        int selection = resetSelection ? 0 : Math.min(wheel.getValue(), values.length - 1);
        // Cleared first so the old labels are never paired with the new range while min and max
        // change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selection);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelection(int index) {
        wheel.setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // Example: choosing the first row, value 0, reports 1.
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> listener.onItemSelected(newValue + 1));
    }
}
