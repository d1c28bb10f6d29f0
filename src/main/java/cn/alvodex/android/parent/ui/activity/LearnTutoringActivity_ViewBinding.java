/*
 * Assigns the seven header and container views of a LearnTutoringActivity from a source view by id
 * and type, and sets them back to null in unbind. The activity's fields are package-private, as
 * they must be for this class to assign them.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class LearnTutoringActivity_ViewBinding<T extends LearnTutoringActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a wrong view class throws with the field name in the
   * message, so the layout must declare all seven.
   */
  public LearnTutoringActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderBack = Utils.findRequiredViewAsType(source, R.id.tv_header_back, "field 'tvHeaderBack'", TextView.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderBack = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.tvHeaderRight = null;
    target.ivHeaderRight = null;
    target.flContent = null;

    // Dropping target means this binder no longer holds a reference to the activity.
    this.target = null;
  }
}
