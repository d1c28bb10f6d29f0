// Stand-in for pagerbottomtabstrip (me.majiajie.pagerbottomtabstrip, not served): a plain bottom tab bar.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    /** Collects the tabs; build() puts one view per tab into the bar, replacing the old ones. */
    public class MaterialBuilder {
        private final List<NavigationController.Item> items = new ArrayList<>();

        public MaterialBuilder addItem(int drawable, int checkedDrawable, String title, int checkedColor) {
            items.add(new NavigationController.Item(drawable, checkedDrawable, title, checkedColor));
            return this;
        }

        /**
         * Each tab here is a plain TextView with its icon above its title, without the selection
         * animation of the library's material bar.
         */
        public NavigationController build() {
            removeAllViews();
            List<TextView> tabs = new ArrayList<>();
            for (NavigationController.Item item : items) {
                TextView tab = new TextView(getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setText(item.title);
                tab.setTextColor(Color.GRAY);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, item.drawable, 0, 0);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                tabs.add(tab);
            }
            return new NavigationController(items, tabs);
        }
    }
}
