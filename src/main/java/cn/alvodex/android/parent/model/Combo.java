/*
 * Describes a purchasable package as a serializable value: an id and timestamps, three price
 * figures, a package count, an enable flag, a unit and cycle, and the nested ComboDetails and
 * ComboDurations lists. The getters for comboDesc, flagEnable and comboUnit turn null into an
 * empty string, so display code needs no null guard for them. The other string getters and both
 * list getters return the raw field and can yield null. toString builds JSON-shaped text from the
 * fields directly and does not go through those getters.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

public class Combo implements Serializable{
    private int id;                 //套餐的自增ID
    private String createTime;      //增加套餐的时间
    private String updateTime;      //套餐更新的时间
    private String comboType;       //套餐的类型（套餐/主动触达）
    /**
     * originalFee and couponFee are ints while payFee is a double, and nothing here links them:
     * payFee is not computed from the other two and can carry a fractional value.
     */
    private int originalFee;        //套餐的原价
    private int couponFee;          //该套餐优惠的价格
    private double payFee;             //该套餐的支付价格
    private int totalAmount;        //套餐包含的课包数量
    private String comboDesc;       //套餐描述
    private String flagEnable;      //套餐是否可用 Y可用 N不可用
    private List<ComboDetails> comboDetails;//套餐详情
    private String comboUnit;       //套餐的单位
    private int comboCycle;
    private List<ComboDurations> comboDurations;
    private String comboCode;
    private String giftCode;

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getComboCode() {
        return comboCode;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getComboType() {
        return comboType;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    public int getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(int originalFee) {
        this.originalFee = originalFee;
    }

    public int getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate or measure length
     * directly; a null can still be set and is only masked on the way out.
     */
    public String getComboDesc() {
        return comboDesc == null? "":comboDesc;
    }

    public void setComboDesc(String comboDesc) {
        this.comboDesc = comboDesc;
    }

    /**
     * Uses the same null-to-empty masking, so a caller testing "Y".equals(getFlagEnable()) gets
     * false for both a null flag and an N flag.
     */
    public String getFlagEnable() {
        return flagEnable == null? "":flagEnable;
    }

    public void setFlagEnable(String flagEnable) {
        this.flagEnable = flagEnable;
    }

    /**
     * Returns the stored list reference itself, so a change made through it changes this Combo; it
     * returns null if the list was never set.
     */
    public List<ComboDetails> getComboDetails() {
        return comboDetails;
    }

    public void setComboDetails(List<ComboDetails> comboDetails) {
        this.comboDetails = comboDetails;
    }

    /**
     * Null becomes empty, so a label built as price plus unit shows just the price when the unit
     * is unset.
     */
    public String getComboUnit() {
        return comboUnit == null? "":comboUnit;
    }

    public void setComboUnit(String comboUnit) {
        this.comboUnit = comboUnit;
    }

    public int getComboCycle() {
        return comboCycle;
    }

    public void setComboCycle(int comboCycle) {
        this.comboCycle = comboCycle;
    }

    public List<ComboDurations> getComboDurations() {
        return comboDurations;
    }

    public void setComboDurations(List<ComboDurations> comboDurations) {
        this.comboDurations = comboDurations;
    }

    /**
     * Reads fields directly, so a null comboDesc prints as "null" inside quotes even though
     * getComboDesc would give an empty string. The details list renders through List.toString,
     * which calls each ComboDetails.toString in turn.
     */
    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"createTime\":" + '"' + createTime + '"' +
                ", \"updateTime\":" + '"' + updateTime + '"' +
                ", \"comboType\":" + '"' + comboType + '"' +
                ", \"originalFee\":" + originalFee +
                ", \"couponFee\":" + couponFee +
                ", \"payFee\":" + payFee +
                ", \"totalAmount\":" + totalAmount +
                ", \"comboDesc\":" + '"' + comboDesc + '"' +
                ", \"comboUnit\":" + '"' + comboUnit + '"' +
                ", \"flagEnable\":" + '"' + flagEnable + '"' +
                ", \"comboDetails\":" + comboDetails +
                '}';
    }
}
