/*
 * Looks up the fragment's four views by id, casts each one to its field's type, and unbind sets
 * those fields back to null.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class ScheduleReservationFragment_ViewBinding<T extends ScheduleReservationFragment>
    implements Unbinder {
    protected T target;

    public ScheduleReservationFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name goes into that message.
        target.pbProgressBar = Utils
            .findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'pbProgressBar'",
                ProgressBar.class);
        target.mWebView = Utils
            .findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.svScheduleContainer = Utils
            .findRequiredViewAsType(source, R.id.sv_schedule_container, "field 'svScheduleContainer'",
                LinearLayout.class);
        target.llContent = Utils
            .findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.pbProgressBar = null;
        target.mWebView = null;
        target.svScheduleContainer = null;
        target.llContent = null;

        this.target = null;
    }
}
