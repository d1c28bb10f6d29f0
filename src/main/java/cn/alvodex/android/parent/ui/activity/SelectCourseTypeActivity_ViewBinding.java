/*
 * Binds the views of the course type selection screen's layout onto the matching fields of a
 * SelectCourseTypeActivity, and later clears them. The constructor looks up each view by its
 * resource id in the given root view, casts it to the field's declared type and stores it straight
 * on the target. Those fields must therefore be non-private and must exist in the layout. unbind
 * nulls each of those fields and then drops its own reference to the target, so it can succeed
 * only once per binding. After it runs, the activity's view fields are null.
 */
package cn.alvodex.android.parent.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.views.SWView;
import cn.alvodex.android.parent.views.pickerview.WheelView;
import cn.alvodex.android.parent.widgets.progressbar.RoundCornerProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T lets a subclass of SelectCourseTypeActivity be bound with this same code, since each
 * assignment only needs fields reachable through the base type.
 */
public class SelectCourseTypeActivity_ViewBinding<T extends SelectCourseTypeActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; null here means the bindings were
   * already cleared, which unbind checks to reject a repeated call.
   */
  protected T target;

  /**
   * source is the root searched for every id. Each lookup throws if the id is missing or the view
   * has a different type, and the quoted text names the field in that error. A layout edit that
   * drops or retypes a view therefore fails here, at bind time, rather than later as a null field.
   * If one lookup throws partway through, the fields assigned before it stay set on the target.
   */
  public SelectCourseTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.ivMainBg = Utils.findRequiredViewAsType(source, R.id.iv_main_bg, "field 'ivMainBg'", SimpleDraweeView.class);
    target.tvNowAbility = Utils.findRequiredViewAsType(source, R.id.tv_now_ability, "field 'tvNowAbility'", TextView.class);
    // pb_progress must be a RoundCornerProgressBar or a subclass, because the lookup casts to that
    // class.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", RoundCornerProgressBar.class);
    target.rlSpray = Utils.findRequiredViewAsType(source, R.id.rl_spray, "field 'rlSpray'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMainAcceptationCount = Utils.findRequiredViewAsType(source, R.id.tv_main_acceptation_count, "field 'tvMainAcceptationCount'", TextView.class);
    target.tvMainListeningDuration = Utils.findRequiredViewAsType(source, R.id.tv_main_listening_duration, "field 'tvMainListeningDuration'", TextView.class);
    target.tvListenName = Utils.findRequiredViewAsType(source, R.id.tv_listen_name, "field 'tvListenName'", TextView.class);
    target.tvMainRecordScore = Utils.findRequiredViewAsType(source, R.id.tv_main_record_score, "field 'tvMainRecordScore'", TextView.class);
    target.llMainAnalytics = Utils.findRequiredViewAsType(source, R.id.ll_main_analytics, "field 'llMainAnalytics'", LinearLayout.class);
    target.rlContainerPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_container_person_info, "field 'rlContainerPersonInfo'", RelativeLayout.class);
    target.tvCombosOneTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_one_times, "field 'tvCombosOneTimes'", TextView.class);
    target.tvCombosOneDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_one_des, "field 'tvCombosOneDes'", TextView.class);
    target.tvCombosOneIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_one_introduce, "field 'tvCombosOneIntroduce'", TextView.class);
    // The rlCombos containers, one to six, are each cast to LinearLayout, so the layout must
    // declare these ids as LinearLayout or a subclass, whatever their prefix suggests.
    target.rlCombosOne = Utils.findRequiredViewAsType(source, R.id.rl_combos_one, "field 'rlCombosOne'", LinearLayout.class);
    target.tvCombosTwoTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_two_times, "field 'tvCombosTwoTimes'", TextView.class);
    target.tvCombosTwoDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_two_des, "field 'tvCombosTwoDes'", TextView.class);
    target.tvCombosTwoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_two_introduce, "field 'tvCombosTwoIntroduce'", TextView.class);
    target.rlCombosTwo = Utils.findRequiredViewAsType(source, R.id.rl_combos_two, "field 'rlCombosTwo'", LinearLayout.class);
    target.tvCombosThreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_three_times, "field 'tvCombosThreeTimes'", TextView.class);
    target.tvCombosThreeDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_three_des, "field 'tvCombosThreeDes'", TextView.class);
    target.tvCombosThreeIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_three_introduce, "field 'tvCombosThreeIntroduce'", TextView.class);
    target.rlCombosThree = Utils.findRequiredViewAsType(source, R.id.rl_combos_three, "field 'rlCombosThree'", LinearLayout.class);
    target.tvCombosFourTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_four_times, "field 'tvCombosFourTimes'", TextView.class);
    target.tvCombosFourDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_four_des, "field 'tvCombosFourDes'", TextView.class);
    target.tvCombosFourIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_four_introduce, "field 'tvCombosFourIntroduce'", TextView.class);
    target.rlCombosFour = Utils.findRequiredViewAsType(source, R.id.rl_combos_four, "field 'rlCombosFour'", LinearLayout.class);
    target.tvCombosFiveTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_five_times, "field 'tvCombosFiveTimes'", TextView.class);
    target.tvCombosFiveDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_five_des, "field 'tvCombosFiveDes'", TextView.class);
    target.tvCombosFiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_five_introduce, "field 'tvCombosFiveIntroduce'", TextView.class);
    target.rlCombosFive = Utils.findRequiredViewAsType(source, R.id.rl_combos_five, "field 'rlCombosFive'", LinearLayout.class);
    target.tvCombosSixTimes = Utils.findRequiredViewAsType(source, R.id.tv_combos_six_times, "field 'tvCombosSixTimes'", TextView.class);
    target.tvCombosSixDes = Utils.findRequiredViewAsType(source, R.id.tv_combos_six_des, "field 'tvCombosSixDes'", TextView.class);
    target.tvCombosSixIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_combos_six_introduce, "field 'tvCombosSixIntroduce'", TextView.class);
    target.rlCombosSix = Utils.findRequiredViewAsType(source, R.id.rl_combos_six, "field 'rlCombosSix'", LinearLayout.class);
    target.llChooseClassType = Utils.findRequiredViewAsType(source, R.id.ll_choose_class_type, "field 'llChooseClassType'", LinearLayout.class);
    // options1 and libber_view below are cast to the app's own WheelView and SWView classes, so
    // the layout must use those classes or subclasses for these ids.
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", WheelView.class);
    target.llSetCourseType = Utils.findRequiredViewAsType(source, R.id.ll_set_course_type, "field 'llSetCourseType'", LinearLayout.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvRegulations = Utils.findRequiredViewAsType(source, R.id.tv_regulations, "field 'tvRegulations'", TextView.class);
    target.tvRegulationsDes = Utils.findRequiredViewAsType(source, R.id.tv_regulations_des, "field 'tvRegulationsDes'", TextView.class);
    target.sdRefreshNetdata = Utils.findRequiredViewAsType(source, R.id.sd_refresh_netdata, "field 'sdRefreshNetdata'", SimpleDraweeView.class);
    target.requestFailure = Utils.findRequiredViewAsType(source, R.id.request_failure, "field 'requestFailure'", LinearLayout.class);
    target.rlSelectType = Utils.findRequiredViewAsType(source, R.id.rl_select_type, "field 'rlSelectType'", RelativeLayout.class);
    target.llPayCombosType = Utils.findRequiredViewAsType(source, R.id.ll_pay_combos_type, "field 'llPayCombosType'", LinearLayout.class);
    target.tvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'tvTargetTitle'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.rlMainBg = Utils.findRequiredViewAsType(source, R.id.rl_main_bg, "field 'rlMainBg'", RelativeLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.libberView = Utils.findRequiredViewAsType(source, R.id.libber_view, "field 'libberView'", SWView.class);
    target.tvClassInfomation = Utils.findRequiredViewAsType(source, R.id.tv_class_infomation, "field 'tvClassInfomation'", TextView.class);
    target.tvPhoneCall = Utils.findRequiredViewAsType(source, R.id.tv_phone_call, "field 'tvPhoneCall'", TextView.class);
    // This field is filled from the header's right-hand id tv_header_right, not from an id named
    // after the field, so renaming or removing that header id breaks this binding.
    target.tvApplyForFreeExchange = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvApplyForFreeExchange'", TextView.class);
  }

  /**
   * Undoes the bindings so the activity no longer references its view tree; a second call finds
   * target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind this.target is null, so this line turns a repeated call into an
    // IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is reset here. A view field added to the constructor needs
    // a matching null assignment in this list, or the activity keeps holding that view after
    // unbind.
    target.ibHeaderBack = null;
    target.ivMainBg = null;
    target.tvNowAbility = null;
    target.pbProgress = null;
    target.rlSpray = null;
    target.tvProgress = null;
    target.tvGrade = null;
    target.tvMainAcceptationCount = null;
    target.tvMainListeningDuration = null;
    target.tvListenName = null;
    target.tvMainRecordScore = null;
    target.llMainAnalytics = null;
    target.rlContainerPersonInfo = null;
    target.tvCombosOneTimes = null;
    target.tvCombosOneDes = null;
    target.tvCombosOneIntroduce = null;
    target.rlCombosOne = null;
    target.tvCombosTwoTimes = null;
    target.tvCombosTwoDes = null;
    target.tvCombosTwoIntroduce = null;
    target.rlCombosTwo = null;
    target.tvCombosThreeTimes = null;
    target.tvCombosThreeDes = null;
    target.tvCombosThreeIntroduce = null;
    target.rlCombosThree = null;
    target.tvCombosFourTimes = null;
    target.tvCombosFourDes = null;
    target.tvCombosFourIntroduce = null;
    target.rlCombosFour = null;
    target.tvCombosFiveTimes = null;
    target.tvCombosFiveDes = null;
    target.tvCombosFiveIntroduce = null;
    target.rlCombosFive = null;
    target.tvCombosSixTimes = null;
    target.tvCombosSixDes = null;
    target.tvCombosSixIntroduce = null;
    target.rlCombosSix = null;
    target.llChooseClassType = null;
    target.options1 = null;
    target.llSetCourseType = null;
    target.llMoney = null;
    target.tvRegulations = null;
    target.tvRegulationsDes = null;
    target.sdRefreshNetdata = null;
    target.requestFailure = null;
    target.rlSelectType = null;
    target.llPayCombosType = null;
    target.tvTargetTitle = null;
    target.tvContentTitle = null;
    target.tvSaveMoney = null;
    target.tvMoney = null;
    target.horizontalScrollView = null;
    target.llOne = null;
    target.ivTwo = null;
    target.rlMainBg = null;
    target.tvHeaderTitle = null;
    target.libberView = null;
    target.tvClassInfomation = null;
    target.tvPhoneCall = null;
    target.tvApplyForFreeExchange = null;

    // Cleared last so the guard above rejects any later call, and so this binding no longer keeps
    // the activity reachable.
    this.target = null;
  }
}
