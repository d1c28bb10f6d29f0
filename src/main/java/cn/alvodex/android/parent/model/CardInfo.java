/*
 * Groups three CardInfoCover values under chinese, foreign and comment, each carrying its own
 * remaining amount and course detail. Every field is marked with Gson's @Expose, which only has an
 * effect when the Gson instance is built to exclude fields without that annotation.
 */
package cn.alvodex.android.parent.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CardInfo implements Serializable {

    /**
     * Any of the three covers can be null when it was never set, so callers must check before
     * reading its leftAmount or courseInfo.
     */
    @Expose private CardInfoCover chinese;
    @Expose private CardInfoCover foreign;
    @Expose private CardInfoCover comment;

    public CardInfoCover getComment() {
        return comment;
    }

    public void setComment(CardInfoCover comment) {
        this.comment = comment;
    }

    public CardInfoCover getChinese() {
        return chinese;
    }

    public void setChinese(CardInfoCover chinese) {
        this.chinese = chinese;
    }

    public CardInfoCover getForeign() {
        return foreign;
    }

    public void setForeign(CardInfoCover foreign) {
        this.foreign = foreign;
    }

    /**
     * Delegates to each CardInfoCover's toString and prints null for a missing cover.
     */
    @Override
    public String toString() {
        return "CardInfo{" +
                "chinese=" + chinese +
                ", foreign=" + foreign +
                ", comment=" + comment +
                '}';
    }
}
