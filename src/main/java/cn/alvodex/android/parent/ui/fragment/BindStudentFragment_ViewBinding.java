/*
 * Binds the fragment's two input fields and two buttons from its inflated view and clears them on
 * unbind; a second unbind throws because the target is already null.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;

public class BindStudentFragment_ViewBinding<T extends BindStudentFragment> implements Unbinder {
  protected T target;

  public BindStudentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view there has a different type, naming the
    // field in the message.
    target.etMobilePhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_phone_number, "field 'etMobilePhoneNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnSendVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_send_verification_code, "field 'btnSendVerificationCode'", Button.class);
    target.btnBindStudent = Utils.findRequiredViewAsType(source, R.id.btn_bind_student, "field 'btnBindStudent'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobilePhoneNumber = null;
    target.etVerificationCode = null;
    target.btnSendVerificationCode = null;
    target.btnBindStudent = null;

    // Clearing the target last marks the binding as released.
    this.target = null;
  }
}
