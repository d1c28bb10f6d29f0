/*
 * Holds a count of usable gifts together with a flag string saying whether the gift package is
 * usable, as a plain serializable value with no validation, so a zero count next to a Y flag, or a
 * null flag, is stored unchanged.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

/**
 * 礼物活动页面信息
 */
public class ActivityPageInfo implements Serializable{

    private int giftUsableAmount;               //可用的礼物数
    private String giftUsableFlag;              //礼物套餐Y可用/N不可用

    public int getGiftUsableAmount() {
        return giftUsableAmount;
    }

    public void setGiftUsableAmount(int giftUsableAmount) {
        this.giftUsableAmount = giftUsableAmount;
    }

    public String getGiftUsableFlag() {
        return giftUsableFlag;
    }

    public void setGiftUsableFlag(String giftUsableFlag) {
        this.giftUsableFlag = giftUsableFlag;
    }

    /**
     * Formats both fields for logging and wraps the integer count in single quotes like the flag,
     * so a count of 3 prints as giftUsableAmount='3'.
     */
    @Override
    public String toString(){
        return "ActivityPageInfo{" +
                "giftUsableFlag='" + giftUsableFlag + '\'' +
                ", giftUsableAmount='" + giftUsableAmount + '\'' +
                '}';
    }
}
