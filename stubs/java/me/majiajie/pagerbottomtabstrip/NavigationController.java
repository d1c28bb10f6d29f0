// Stand-in for pagerbottomtabstrip (me.majiajie.pagerbottomtabstrip, not served): selects tabs and reports the selection.
package me.majiajie.pagerbottomtabstrip;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Keeps one selected index over matching lists of items and TextViews. A tap or a ViewPager page
 * change calls setSelect, which recolours every tab, moves the pager if one is set, and calls
 * listeners' onSelected, or onRepeat if that index is already selected.
 */
public class NavigationController {
    static class Item {
        final int drawable;
        final int checkedDrawable;
        final String title;
        final int checkedColor;

        Item(int drawable, int checkedDrawable, String title, int checkedColor) {
            this.drawable = drawable;
            this.checkedDrawable = checkedDrawable;
            this.title = title;
            this.checkedColor = checkedColor;
        }
    }

    private final List<Item> items;
    private final List<TextView> tabs;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<Item> items, List<TextView> tabs) {
        this.items = items;
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(v -> setSelect(index));
        }
    }

    /** Tapping a tab pages the pager; a page change (e.g. setCurrentItem) selects the tab. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) setSelect(position);
            }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= tabs.size()) return;
        if (index == selected) {
            for (OnTabItemSelectedListener l : listeners) l.onRepeat(index);
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            Item item = items.get(i);
            boolean checked = i == index;
            tabs.get(i).setTextColor(checked ? item.checkedColor : Color.GRAY);
            tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, checked ? item.checkedDrawable : item.drawable, 0, 0);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
        for (OnTabItemSelectedListener l : listeners) l.onSelected(index, old);
    }
}
