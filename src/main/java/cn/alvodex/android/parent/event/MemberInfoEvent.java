/*
 * Carries a single MemberInfo, which stays null until setMemberInfo is called; readers should
 * expect null.
 */
package cn.alvodex.android.parent.event;

import cn.alvodex.android.parent.model.MemberInfo;

/**
 * 会员信息（购买会员后）
 */
public class MemberInfoEvent {
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
