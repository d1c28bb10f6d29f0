/*
 * Looks up the back button and server list of a ChangeServerActivity by id and type, and sets them
 * back to null on unbind. Both ids must exist in the layout with these classes, or the lookup
 * throws.
 */
package cn.alvodex.android.parent.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class ChangeServerActivity_ViewBinding<T extends ChangeServerActivity> implements Unbinder {
  protected T target;

  public ChangeServerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.rvChangeServer = Utils.findRequiredViewAsType(source, R.id.rv_change_server, "field 'rvChangeServer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.rvChangeServer = null;

    this.target = null;
  }
}
