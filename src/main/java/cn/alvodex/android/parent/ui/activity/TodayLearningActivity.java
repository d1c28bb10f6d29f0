/*
 * Shows today's learning for one student. It reads the student id from the launch extras, shows
 * the header's back button and title, and places a TodayLearningFragment for that student into the
 * content frame.
 */
package cn.alvodex.android.parent.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.ui.fragment.TodayLearningFragment;
import cn.selvonia.rx.view.ViewClicks;
import cn.selvonia.common.ui.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class TodayLearningActivity extends BaseActivity {

  private long studentId;// 学生id

  @Override
  protected void initViews() {

  }

  @Override
  public void loadExtras(Bundle extras) {
    // With null extras, or with no student_id key, studentId keeps 0, and the fragment is then
    // created for id 0.
    if (extras != null) {
      studentId = extras.getLong("student_id");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_today_learning;
  }

  @Override
  public void initListeners() {
    // throttleFirst passes the first click and drops the ones that follow for 500 ms, so a quick
    // double tap calls finish only once.
    ViewClicks.clicks(ibHeaderBack)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            onBackClick((View) o);
          }

          public void onBackClick(View view) {
            finish();
          }
        });
  }

  @Override
  protected void loadData() {
    ibHeaderBack.setVisibility(View.VISIBLE);
    tvHeaderTitle.setVisibility(View.VISIBLE);
    tvHeaderTitle.setText(getString(R.string.title_today_learning));
    // replace swaps out any fragment already in fl_content, so each call leaves a single fragment.
    // commitAllowingStateLoss lets the transaction run even after state was saved, though the
    // change may then be lost on restore.
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,
        TodayLearningFragment.newInstance(studentId)).commitAllowingStateLoss();
  }

  @Override
  protected void updateUi() {

  }

  /**
   * These ids must match the ones TodayLearningActivity_ViewBinding looks up, and the fields stay
   * package-visible because that class assigns them.
   */
  @BindView(R.id.ib_header_back)
  ImageButton ibHeaderBack;
  @BindView(R.id.tv_header_title)
  TextView tvHeaderTitle;
  @BindView(R.id.fl_content)
  FrameLayout flContent;
}
