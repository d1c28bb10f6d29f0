/*
 * Holds one cover entry: a remaining count plus a nested CardInfoCoverDetail, both exposed to
 * Gson.
 */
package cn.alvodex.android.parent.model;

import com.google.gson.annotations.Expose;

public class CardInfoCover {
    /**
     * This is a primitive int, so an unset value reads as 0 and looks the same as a real zero.
     */
    @Expose private int leftAmount; // 自由点评剩余数量
    @Expose private CardInfoCoverDetail courseInfo;

    public int getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(int leftAmount) {
        this.leftAmount = leftAmount;
    }

    public CardInfoCoverDetail getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CardInfoCoverDetail courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * The nested detail is printed through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "CardInfoCover{" +
                "leftAmount=" + leftAmount +
                ", courseInfo=" + courseInfo +
                '}';
    }
}
