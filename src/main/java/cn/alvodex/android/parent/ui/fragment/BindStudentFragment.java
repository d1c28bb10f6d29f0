/*
 * Lets a parent bind a student by phone number and verification code. The send button validates
 * the number, then starts a 60-second countdown whose subscription start disables the button and
 * asks the presenter to send the code; completion or error re-enables it. The bind button passes
 * the number and code to the presenter, which reports back through the BindStudentView callbacks.
 * Those callbacks reset the send button, stop the countdown and show a message, and a successful
 * bind logs an analytics event and tells the hosting MainActivity to reload its students.
 */
package cn.alvodex.android.parent.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.FragmentComponent;
import cn.alvodex.android.parent.di.module.BindStudentModule;
import cn.alvodex.android.parent.ui.view.BindStudentView;
import cn.alvodex.android.parent.ui.activity.MainActivity;
import cn.alvodex.android.parent.ui.presenter.BindStudentPresenter;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.ui.BaseFragment;
import cn.alvodex.android.parent.utils.Regexutil;
import cn.alvodex.android.parent.utils.StringU;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 绑定学员
 */

public class BindStudentFragment extends BaseFragment implements BindStudentView {
    @Inject
    BindStudentPresenter presenter;

    @BindView(R.id.et_mobile_phone_number)
    EditText etMobilePhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_send_verification_code)
    Button btnSendVerificationCode;
    @BindView(R.id.btn_bind_student)
    Button btnBindStudent;
    private String phoneNumber;
    private String verificationCode;
    private Disposable countdownDisposable;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static BindStudentFragment newInstance() {
        Bundle args = new Bundle();
        BindStudentFragment fragment = new BindStudentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The click handlers call the presenter injected here.
        FragmentComponent.builder().bindStudentModule(new BindStudentModule(this)).build().inject(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void updateUi() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_student;
    }

    @Override
    public void initListeners() {
        // Taps within 500 ms of an accepted tap are dropped; while the countdown runs, the send
        // button is disabled anyway.
        ViewClicks.clicks(btnSendVerificationCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onSendCodeClick(btnSendVerificationCode));
        ViewClicks.clicks(btnBindStudent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onBindClick(btnBindStudent));
    }

    void onSendCodeClick(View view) {
        startCountdown();
    }

    void onBindClick(View view) {
        bindStudent();
    }

    private void startCountdown() {
        phoneNumber = etMobilePhoneNumber.getText().toString();
        if (Regexutil.isMobileNO(phoneNumber)) {
            // interval emits 0, 1, 2 and so on once per second, starting one second after
            // subscribing. take(61) stops after the value 60, so the label runs from 60 down to 0
            // and completion re-enables the button about 61 seconds later.
            countdownDisposable = Flowable.interval(1000, TimeUnit.MILLISECONDS)
                    .take(61)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> onCountdownStart(subscription))
                    .doOnComplete(() -> resetSendButton())
                    .subscribe(count -> onCountdownTick(count), new Consumer() {
                        @Override
                        public void accept(Object throwable) {
                            resetSendButton();
                        }
                    });
        } else {
            showToast(getString(R.string.invalid_phone_number));
        }
    }

    void onCountdownStart(Subscription subscription) {
        btnSendVerificationCode.setEnabled(false);
        requestVerificationCode();
    }

    void onCountdownTick(Long count) {
        btnSendVerificationCode.setText(String.format(getString(R.string.resend_count_down), (60 - count)));
    }

    /**
     * Re-enables the send button and restores its original label; used by completion, error and
     * the presenter callbacks that end the flow.
     */
    final void resetSendButton() {
        btnSendVerificationCode.setEnabled(true);
        btnSendVerificationCode.setText(getString(R.string.send_verification_code));
    }

    //请求验证码
    private void requestVerificationCode() {
        presenter.sendVerificationCode(phoneNumber);
    }

    //绑定学员
    private void bindStudent() {
        // Both values are read at tap time and passed to the presenter as typed.
        phoneNumber = etMobilePhoneNumber.getText().toString();
        verificationCode = etVerificationCode.getText().toString();
        presenter.bindStudent(phoneNumber, verificationCode);
    }

    //倒计时销毁
    private void disposeCountdown() {
        // The reference is null before the first valid send, and the isDisposed check avoids
        // disposing twice.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps its ticks from touching buttons whose view has been
        // destroyed.
        disposeCountdown();
        super.onDestroyView();
    }

    @Override
    public void onInviteSuccess() {
        // Each presenter callback does nothing unless isActive() holds, so results that arrive
        // when it is false are dropped.
        if (isActive()){
            showToast(getString(R.string.invite_student_success));
        }
    }

    @Override
    public void onBindSuccess() {
        if (isActive()){
            Map<String, String> map = new HashMap<>();
            map.put("bindPhoneNumber", phoneNumber);
            // Records the bound phone number in an analytics event before refreshing the host.
            MobclickAgent.onEvent(activity, "BindPhoneNumberSuccessAction", map);
            // The button is reset explicitly because disposing the countdown does not run its
            // completion action.
            resetSendButton();
            // After the timer is cancelled, the host is cast to MainActivity to reload students,
            // so this fragment must be hosted there.
            disposeCountdown();
            ((MainActivity) activity).reloadStudents();
        }
    }

    @Override
    public void onInviteFailure(String errMsg) {
        if (isActive()){
            resetSendButton();
            disposeCountdown();
            // A non-empty errMsg is shown in place of the generic invite-failure text.
            if (StringU.isNotEmpty(errMsg)) {
                showToast(errMsg);
            } else {
                showToast(getString(R.string.invite_student_failure));
            }
        }
    }

    @Override
    public void onBindFailure(String errMsg) {
        if (isActive()){
            resetSendButton();
            disposeCountdown();
            // Same fallback for bind failures: errMsg if non-empty, otherwise the generic
            // bind-failure string.
            if (StringU.isNotEmpty(errMsg)) {
                showToast(errMsg);
            } else {
                showToast(getString(R.string.bind_student_failure));
            }
        }
    }
}
