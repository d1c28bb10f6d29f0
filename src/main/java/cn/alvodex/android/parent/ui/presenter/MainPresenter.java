/*
 * Feeds the main screen with three independent loads: the parent's students, member info for
 * App.getStudentId(), and an update check. The update check compares the remote version code with
 * the installed build's. Student and member-info errors become toasts.
 */
package cn.alvodex.android.parent.ui.presenter;

import cn.alvodex.android.parent.App;
import cn.alvodex.android.parent.BuildConfig;
import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.ui.view.StudentListView;
import cn.alvodex.android.parent.utils.GsonU;
import cn.selvonia.common.http.update.UpdateInfo;

import java.io.File;

/**
 * 主界面：家长的学生列表、版本更新检查、会员信息
 */
public class MainPresenter extends BasePresenter<StudentListView> {

    public MainPresenter(StudentListView view) {
        super(view);
    }

    public void loadStudents() {
        call(api.getStudents(token()), view::showStudentInfos, e -> view.showToast(e.getMsg()));
    }

    /**
     * version.json 的版本号比本机新时才提示更新
     */
    public void checkUpdate() {
        // Any failure of the update check is ignored, and the user sees nothing.
        call(api.getVersion(), json -> {
            UpdateInfo info = GsonU.Companion.convert(json, UpdateInfo.class);
            // The comparison is strict, so a remote code of 42 against a local 41 shows the dialog
            // and equal codes show nothing.
            if (info.getVersionCode() > BuildConfig.VERSION_CODE) {
                // The APK is meant to be saved as parent.apk in the app's cache directory.
                info.setSavePath(new File(App.getInstance().getCacheDir(), "parent.apk").getPath());
                view.showUpdateDialog(info);
            }
        }, e -> { });
    }

    public void loadMemberInfo() {
        call(api.getMemberInfo(token(), App.getStudentId()),
                json -> view.showMemberInfo(GsonU.Companion.convert(json, MemberInfo.class)),
                e -> view.showToast(e.getMsg()));
    }
}
