/*
 * Sets the four header and content view fields of a BuyCommentActivity from a source view by id
 * and type, and clears them again in unbind. After the first unbind the binder holds no target.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class BuyCommentActivity_ViewBinding<T extends BuyCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: if an id is missing or the view has the wrong class, the Butterknife
   * util throws with the field name in its message, so the layout must declare all four.
   */
  public BuyCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.flFragment = null;
    target.llContent = null;

    this.target = null;
  }
}
