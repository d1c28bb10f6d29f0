/*
 * Describes one order combo: its code, name, detail name, short name, validity, grade info and a
 * numeric originAmount, plus two lists. One list holds OrderComboContent headings and the other
 * holds OrderSecContent entries. The class only stores values: setters keep the passed reference
 * and getters return it, so neither list is copied or checked for null.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

public class OrderComboDetail implements Serializable{
    //商品编码
    private String combo_code;
    private String combo_name;
    private String combo_name_detail;
    //时效性
    private String combo_validity;
    /**
     * combo_content and combo_sec_content are separate lists. Nothing links their sizes or orders,
     * and either may be null while the other is filled.
     */
    private List<OrderComboContent> combo_content;
    private List<OrderSecContent> combo_sec_content;
    // 套餐年级
    private String grade_info;


    /**
     * The only numeric field, a long that reads 0 when never set, so an unset amount cannot be
     * told apart from a real zero.
     */
    private long originAmount;
    private String short_name;
    public String getCombo_name_detail() {
        return combo_name_detail;
    }

    public void setCombo_name_detail(String combo_name_detail) {
        this.combo_name_detail = combo_name_detail;
    }



    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }


    public String getGrade_info() {
        return grade_info;
    }

    public void setGrade_info(String grade_info) {
        this.grade_info = grade_info;
    }


    public long getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(long originAmount) {
        this.originAmount = originAmount;
    }


    public List<OrderSecContent> getCombo_sec_content() {
        return combo_sec_content;
    }

    public void setCombo_sec_content(List<OrderSecContent> combo_sec_content) {
        this.combo_sec_content = combo_sec_content;
    }

    public String getCombo_code() {
        return combo_code;
    }

    public void setCombo_code(String combo_code) {
        this.combo_code = combo_code;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public void setCombo_name(String combo_name) {
        this.combo_name = combo_name;
    }

    public String getCombo_validity() {
        return combo_validity;
    }

    public void setCombo_validity(String combo_validity) {
        this.combo_validity = combo_validity;
    }

    public List<OrderComboContent> getCombo_content() {
        return combo_content;
    }

    public void setCombo_content(List<OrderComboContent> combo_content) {
        this.combo_content = combo_content;
    }
}
