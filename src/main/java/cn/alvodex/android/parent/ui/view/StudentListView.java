/*
 * Callbacks an implementing screen receives, on top of IBaseView, to display a list of
 * StudentInfo, one MemberInfo and an UpdateInfo dialog.
 */
package cn.alvodex.android.parent.ui.view;

import cn.alvodex.android.parent.model.MemberInfo;
import cn.alvodex.android.parent.model.StudentInfo;
import cn.selvonia.common.http.update.UpdateInfo;
import cn.selvonia.common.ui.IBaseView;

import java.util.List;

public interface StudentListView extends IBaseView {

    void showStudentInfos(List<StudentInfo> studentInfos);

    void showMemberInfo(MemberInfo memberInfo);

    void showUpdateDialog(UpdateInfo info);
}
