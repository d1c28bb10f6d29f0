/*
 * Drives the main screen: loadData asks the presenter for the student list and an update check,
 * and showStudentInfos then puts either a bind screen or the first student's info fragment into
 * fl_content. A screen-state monitor is registered in initViews and unregistered in onDestroy. Its
 * screen-on callback asks for member info again, but only after loadMember has run on this
 * instance, and each member result is posted to the event bus. An update result opens a dialog;
 * confirming starts an APK download whose progress is shown as a percentage message and whose
 * completion opens the package installer.
 */
package cn.alvodex.android.parent.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.R;
import cn.alvodex.android.parent.di.component.ActivityComponent;
import cn.alvodex.android.parent.di.component.ActivityComponent.ActivityModule;
import cn.alvodex.android.parent.event.MemberInfoEvent2;
import cn.alvodex.android.parent.jpush.JPushHelper;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.alvodex.android.parent.ui.presenter.MainPresenter;
import cn.alvodex.android.parent.ui.view.StudentListView;
import cn.alvodex.android.parent.ui.fragment.BindStudentFragment;
import cn.alvodex.android.parent.ui.fragment.StudentInfoFragment;
import cn.alvodex.android.parent.utils.screen.ScreenStateMonitor;
import cn.selvonia.common.download.ApkDownloader;
import cn.selvonia.common.http.BusProvider;
import cn.selvonia.common.http.update.UpdateInfo;
import cn.alvodex.android.logger.L;
import cn.selvonia.common.ui.BaseActivity;
import cn.selvonia.common.ui.BaseFragment;
import cn.selvonia.common.ui.dialog.CommonDialog;
import cn.alvodex.android.parent.utils.ListU;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements StudentListView, ScreenStateMonitor.ScreenStateListener {

    /**
     * Filled by MainActivity_ViewBinding, which assigns the field directly, so it cannot be
     * private.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Dagger field injection also needs a non-private field; it stays null until setupComponent
     * runs.
     */
    @Inject
    MainPresenter presenter;

    /**
     * The fragment last placed in fl_content; only showStudentInfos writes it.
     */
    private BaseFragment currentFragment;

    /**
     * 监听屏幕操作（开屏，熄屏，解锁）
     */
    private ScreenStateMonitor screenMonitor;

    //记录是否加载过会员信息
    private boolean memberLoaded;

    @Override
    protected void setupComponent() {
        // Builds the component around this activity and injects presenter, so any presenter call
        // must come after this.
        ActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Reset on every initViews, so a screen-on reload waits until loadMember runs on this
        // instance.
        memberLoaded = false;
        //开屏||熄屏||解锁的监听
        screenMonitor = new ScreenStateMonitor(this);
        // Paired with unregister in onDestroy; without it the monitor would keep a reference to
        // this activity.
        screenMonitor.register(this);

        //申请部分权限
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> L.INSTANCE.d(permission.name + " / " + permission.granted),//正常操作
                        Throwable::printStackTrace);//异常操作
    }


    @Override
    protected void loadData() {
        // Both requests are started back to back and nothing here waits for either.
        presenter.loadStudents();
        presenter.checkUpdate();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Repeats only the student request from loadData, without the update check.
     */
    public void reloadStudents() {
        presenter.loadStudents();
    }

    @Override
    public void showStudentInfos(List<StudentInfo> studentInfos) {
        // A presenter reply can arrive after the activity has finished; returning here avoids a
        // fragment transaction on a dead activity.
        if (!isActivityAlive()) {
            return;
        }

        // An empty list shows the bind screen and leaves the stored student in App
        // unchanged.
        if (ListU.isEmpty(studentInfos)) {//没有学生
            currentFragment = BindStudentFragment.newInstance();
        } else if (studentInfos.size() == 1) {//只有一个
            StudentInfo studentInfo = studentInfos.get(0);
            App.setStudentInfo(studentInfo);
            currentFragment = StudentInfoFragment.newInstance(studentInfo);
        } else {//多个孩子
            // With several students the first in list order is stored and shown, e.g. [A, B] shows
            // A.
            StudentInfo studentInfo = studentInfos.get(0);
            App.setStudentInfo(studentInfo);
            currentFragment = StudentInfoFragment.newInstance(studentInfo);
        }
        // Push registration happens only when at least one student exists, and it is repeated on
        // every non-empty reply.
        if (!ListU.isEmpty(studentInfos)) {
            JPushHelper.register();
        }
        // commitAllowingStateLoss lets the replace run even after state was saved, at the cost
        // that it can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, currentFragment).commitAllowingStateLoss();
    }

    public void loadMember() {
        // The flag is set before the request, so later screen-on events repeat the request even if
        // this first one fails.
        memberLoaded = true;
        L.INSTANCE.d(" loadMemberFlag " + memberLoaded);
        presenter.loadMemberInfo();
    }

    @Override
    public void showMemberInfo(MemberInfo memberInfo) {
        if (!isActivityAlive()) {
            return;
        }
        MemberInfoEvent2 memberInfoEvent = new MemberInfoEvent2();
        memberInfoEvent.setMemberInfo(memberInfo);
        // Views are not touched here; whoever subscribes to MemberInfoEvent2 on the bus gets the
        // data.
        BusProvider.getInstance().post(memberInfoEvent);
    }

    @Override
    public void reloadMemberIfLoaded() {
        L.INSTANCE.d("开屏操作 loadMemberFlag " + memberLoaded);
        // Example: the screen turns on before any loadMember call, so this only logs.
        if (memberLoaded) {
            presenter.loadMemberInfo();
        }
    }

    @Override
    public void logScreenOff() {
        L.INSTANCE.d("熄屏操作");
    }

    @Override
    public void logUnlock() {
        L.INSTANCE.d("解锁操作");
    }


    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initViews has created the monitor.
        if (screenMonitor != null) screenMonitor.unregister();
        super.onDestroy();
    }

    @Override
    public void showUpdateDialog(UpdateInfo info) {
        // The dialog is created once and reconfigured on each call, so the click lambdas always
        // use the latest info. It is shown only if it is not already visible, so repeated update
        // results do not stack dialogs.
        if (loader == null) {
            loader = new CommonDialog(activity);
        }
        loader
                .cancelable(false)
                .title(getString(R.string.find_new_version))
                .content(info.getMessage())
                .canceledOnTouchOutside(false)
                .positiveClick(view -> onUpdateConfirm(info, view))
                .negativeClick(this::onUpdateCancel);

        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
    }

    //升级对话框点击确定
    void onUpdateConfirm(UpdateInfo info, View view) {
        // The download is started before the dialog closes and runs on after the dialog is gone.
        downloadUpdate(info);
        loader.dismiss();
    }

    //升级对话框点击取消
    void onUpdateCancel(View view) {
        loader.dismiss();
    }

    //执行更新操作
    private void downloadUpdate(UpdateInfo info) {
        // A failure clears the progress message and says so; the other result callbacks only log,
        // and the progress lambda drives the progress messages and the install.
        ApkDownloader.getInstance().download(info,
                new ApkDownloader.DownloadCallback() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        hideLoading();
                        showMessageRes(R.string.net_error_tip);
                    }

                    @Override
                    public void onStart(Call call, Response response) {
                        L.INSTANCE.d(null);
                    }

                    @Override
                    public void onSuccess(Call call, Response response) {
                        try {
                            L.INSTANCE.d(response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                },
                (progress, total, done) -> onDownloadProgress(info, progress, total, done));
    }

    //下载进度
    void onDownloadProgress(UpdateInfo info, long progress, long total, boolean done) {
        // On done the loading message is hidden and the file at info.getSavePath() is installed.
        // Otherwise a percentage with one decimal is shown: 512 of 2048 gives 25.0, and 12.25
        // rounds HALF_DOWN to 12.2.
        if (done) {
            hideLoading();
            installApk(info.getSavePath());
        } else {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
                    .getInstance(Locale.CHINA);
            decimalFormat.applyPattern("##0.0");
            decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            String per = decimalFormat.format((progress / (float) total) * 100f);
            showMessage(getString(R.string.downloading) + " " + per + "%");
        }
    }

    //安装apk
    private void installApk(String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            flag |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
            Uri apkUri =
                    FileProvider.getUriForFile(context, context.getApplicationContext()
                            .getPackageName() + ".provider", file);
            intent.setFlags(flag);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            intent.setFlags(flag);
        }
        // Starts the installer with request code 5.
        startActivityForResult(intent, 5);
    }

}
