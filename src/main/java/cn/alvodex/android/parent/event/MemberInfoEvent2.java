/*
 * Same shape as MemberInfoEvent, one MemberInfo that is null until set, but a separate type.
 */
package cn.alvodex.android.parent.event;

import cn.alvodex.android.parent.model.MemberInfo;

/**
 * 主界面加载到的会员信息
 */
public class MemberInfoEvent2 {
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
