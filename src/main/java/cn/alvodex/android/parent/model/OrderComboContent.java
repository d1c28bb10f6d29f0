/*
 * Holds one content heading of an order combo: a first title, its count kept as a String, and a
 * list of second titles. Accessors store and return references unchanged, so the list is shared
 * with callers and may be null.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

public class OrderComboContent implements Serializable {
    //一级标题
    private String first_title;
    //一级标题开数
    private String first_title_count;
    //二级标题
    private List<String> second_title;
    public String getFirst_title() {
        return first_title;
    }

    public void setFirst_title(String first_title) {
        this.first_title = first_title;
    }

    public String getFirst_title_count() {
        return first_title_count;
    }

    public void setFirst_title_count(String first_title_count) {
        this.first_title_count = first_title_count;
    }

    public List<String> getSecond_title() {
        return second_title;
    }

    public void setSecond_title(List<String> second_title) {
        this.second_title = second_title;
    }
}
