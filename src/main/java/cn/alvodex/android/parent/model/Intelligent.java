/*
 * Holds a recommendation payload: a list of Combo packages, an exchangeable flag, and the same
 * gift count and gift flag pair that ActivityPageInfo holds. It is a plain holder whose combos
 * list is stored and returned by reference, so changes made through the getter's list reach this
 * object.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程推荐Model
 */
public class Intelligent implements Serializable{


    private ArrayList<Combo> combos;
    private boolean exchangeable;
    /**
     * The gift count is a primitive int and reads 0 until set, while the flag stays null until
     * set.
     */
    private int giftUsableAmount;        //可用的礼物数量
    private String giftUsableFlag;       //礼物套餐Y可用/N不可用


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

    public ArrayList<Combo> getCombos() {
        return combos;
    }


    public void setCombos(ArrayList<Combo> combos) {
        this.combos = combos;
    }

    public boolean isExchangeable() {
        return exchangeable;
    }

    public void setExchangeable(boolean exchangeable) {
        this.exchangeable = exchangeable;
    }

    /**
     * Each Combo in the list is rendered through Combo.toString, which gives a JSON-shaped array
     * string, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"combos\":" + combos +
                ", \"exchangeable\":" + exchangeable +
                '}';
    }

}
