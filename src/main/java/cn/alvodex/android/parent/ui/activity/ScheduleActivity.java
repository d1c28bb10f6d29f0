/*
 * Switches between a booking page and a calendar page inside fl_fragment, using the rg_navigation
 * radio group. initViews adds the booking page or, after a recreation, takes up the fragments the
 * manager restored. switchFragment hides the current page and shows or adds the chosen one, so
 * each page is created at most once per instance and keeps its state while hidden. A
 * FinishPageEvent moves to the calendar tab, and two throttled header buttons close the screen or
 * open a call dialog.
 */
package cn.alvodex.android.parent.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.event.FinishPageEvent;
import cn.alvodex.android.parent.ui.fragment.ScheduleCalendarFragment;
import cn.alvodex.android.parent.ui.fragment.ScheduleReservationFragment;
import cn.alvodex.android.parent.views.popup.phone.CallPhoneDialog;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.BaseFragment;

import com.squareup.otto.Subscribe;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 预定课程和课程表页面
 */

public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.rb_design_class)
    RadioButton rbDesignClass;
    @BindView(R.id.rb_schedule)
    RadioButton rbSchedule;
    @BindView(R.id.rg_navigation)
    RadioGroup rgNavigation;
    @BindView(R.id.fl_fragment)
    FrameLayout flFragment;

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.iv_call_phone)
    View ivCallPhone;

    /**
     * The page visible in fl_fragment; switchFragment hides it before showing the next one and
     * then replaces it.
     */
    private BaseFragment currentFragment;
    private ScheduleReservationFragment reservationFragment;
    private ScheduleCalendarFragment calendarFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }


    @Override
    protected void setupComponent() {

    }

    /**
     * The reservation tab is shown first. It is added with commit(), so this must run before state
     * is saved. After a recreation the tabs the manager restored are taken up again, the visible
     * one as current, and none is added.
     */
    @Override
    protected void initViews() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScheduleReservationFragment)
                reservationFragment = (ScheduleReservationFragment) fragment;
            else if (fragment instanceof ScheduleCalendarFragment)
                calendarFragment = (ScheduleCalendarFragment) fragment;
            if (fragment instanceof BaseFragment && !fragment.isHidden())
                currentFragment = (BaseFragment) fragment;
        }
        if (reservationFragment != null)
            return;
        reservationFragment = ScheduleReservationFragment.newInstance("HTML_ONE", "FRN");
        currentFragment = reservationFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, currentFragment).commit();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initListeners() {
        // A method reference replaces the listener interface; every checked-id change goes through
        // onNavigationChecked.
        rgNavigation.setOnCheckedChangeListener(this::onNavigationChecked);
        // The back button is throttled to one click per 500 ms; the emitted object is cast to View
        // before finish is called.
        ViewClicks.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        onBackClick((View) object);
                    }

                    public void onBackClick(View view) {
                        finish();
                    }
                });
        // Call-button errors are only printed, so the click stream ends without crashing.
        ViewClicks.clicks(ivCallPhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object -> showCallDialog(object), Throwable::printStackTrace);
    }

    void onNavigationChecked(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_design_class:
                // Like the calendar, the booking page is created once and then shown again on later
                // selections.
                if (reservationFragment == null)
                    reservationFragment = ScheduleReservationFragment.newInstance("HTML_ONE", "FRN");
                switchFragment(currentFragment, reservationFragment);
                break;

            case R.id.rb_schedule:
                // The calendar is made lazily on its first selection and reused after that.
                if (calendarFragment == null)
                    calendarFragment = new ScheduleCalendarFragment();
                switchFragment(currentFragment, calendarFragment);
                break;
        }
    }

    void showCallDialog(View v) {
        // Only the dialog's constructor is called; no reference to the dialog is kept here.
        new CallPhoneDialog((BaseActivity) activity);
    }


    public void switchFragment(BaseFragment from, BaseFragment to) {
        // Choosing the page that is already current does nothing, e.g. tapping the booking tab
        // while it is shown.
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // An added page is shown again with its state; a new one is added. Both commits allow
            // state loss, so a switch after state was saved still runs.
            if (to.isAdded())
                transaction.hide(from).show(to).commitAllowingStateLoss();
            else
                transaction.hide(from).add(R.id.fl_fragment, to).commitAllowingStateLoss();
        }
    }

    /**
     * Once initListeners has set the listener, check() fires onNavigationChecked if the tab
     * changes, and that already switches to the calendar. The null check and switchFragment below
     * then find it current and do nothing. If the tab was already checked, no callback fires, and
     * this method's own path does the switch.
     */
    @Subscribe
    public void finishPage(FinishPageEvent finishPageEvent) {
        if (isActivityAlive()) {
            rgNavigation.check(R.id.rb_schedule);
            if (calendarFragment == null) {
                calendarFragment = ScheduleCalendarFragment.newInstance();
            }
            switchFragment(currentFragment, calendarFragment);
        }
    }

}
