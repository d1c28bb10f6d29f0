/*
 * Serializable holder for a single order code, exposed both as a public field and through a getter
 * and setter.
 */
package cn.alvodex.android.parent.Event;

import java.io.Serializable;

public class VipMemberWeiChatSuccess implements Serializable {
    public String memberOrderCode;

    public String getMemberOrderCode() {
        return memberOrderCode;
    }

    public void setMemberOrderCode(String memberOrderCode) {
        this.memberOrderCode = memberOrderCode;
    }
}
