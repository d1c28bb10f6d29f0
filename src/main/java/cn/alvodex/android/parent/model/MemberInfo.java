/*
 * Holds membership state read through Gson: a type code, a privilege flag, start and expiry dates,
 * a trial value, two usage counts, and several promotion and prompt strings. Every field is marked
 * with @Expose, and the getters return the raw values with no null masking, so callers must handle
 * null for any string that was not filled. toString covers the type, privilege, date, trial and
 * count fields only, so the prompt and promotion strings do not appear in its output.
 */
package cn.alvodex.android.parent.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MemberInfo implements Serializable {
    /**
     * type is a String, not an int, so it must be compared as text, for example
     * "1".equals(info.getType()); comparing it with an int is not possible, and == on strings
     * tests identity rather than content.
     */
    @Expose
    private String type; // 0-普通会员，1-90天会员, 2-180天会员
    /**
     * privilege is also compared as text, and a null value matches neither Y nor N.
     */
    @Expose private String privilege; // Y-有权限，N-无权限（可访问webview付费页）
    @Expose private String startEffectDate; // 90天会员生效日期
    @Expose private String expireDate; // 90天会员过期日期
    @Expose private String canTry;
    /**
     * Both counts are primitive ints that read 0 when absent; neither is bounded or checked
     * against the other here.
     */
    @Expose private int dayLimitCount;
    @Expose private int evalConsumeCount;
    @Expose private String expirePrompt;
    /**
     * The promotion quantity and price are Strings, not numbers, so doing arithmetic with them
     * needs parsing, and parsing throws NumberFormatException for non-numeric text.
     */
    @Expose private String promotionCommentQuantity;
    @Expose private String promotionPrice;
    @Expose private String expireDateDesc;

    public String getExpireDateDesc() {
        return expireDateDesc;
    }

    public void setExpireDateDesc(String expireDateDesc) {
        this.expireDateDesc = expireDateDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPromotionCommentQuantity() {
        return promotionCommentQuantity;
    }

    public void setPromotionCommentQuantity(String promotionCommentQuantity) {
        this.promotionCommentQuantity = promotionCommentQuantity;
    }

    public String getExpirePrompt() {
        return expirePrompt;
    }

    public void setExpirePrompt(String expirePrompt) {
        this.expirePrompt = expirePrompt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getStartEffectDate() {
        return startEffectDate;
    }

    public void setStartEffectDate(String startEffectDate) {
        this.startEffectDate = startEffectDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCanTry() {
        return canTry;
    }

    public void setCanTry(String canTry) {
        this.canTry = canTry;
    }

    public int getDayLimitCount() {
        return dayLimitCount;
    }

    public void setDayLimitCount(int dayLimitCount) {
        this.dayLimitCount = dayLimitCount;
    }

    public int getEvalConsumeCount() {
        return evalConsumeCount;
    }

    public void setEvalConsumeCount(int evalConsumeCount) {
        this.evalConsumeCount = evalConsumeCount;
    }

    @Override
    public String toString() {
        return "MemberInfo{" +
                "type='" + type + '\'' +
                ", privilege='" + privilege + '\'' +
                ", startEffectDate='" + startEffectDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", canTry='" + canTry + '\'' +
                ", dayLimitCount=" + dayLimitCount +
                ", evalConsumeCount=" + evalConsumeCount +
                '}';
    }
}
