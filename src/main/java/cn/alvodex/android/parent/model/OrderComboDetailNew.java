/*
 * Holds the detail of one combo as a plain mutable bean: identifying text (code, name, validity,
 * grade info), two int amounts, and four parallel sections named comprehend, study, test and
 * practice. Each section pairs a value string and a title with a list of ComprehendContentBean
 * rows, and only comprehend also has a unit string. There is no logic beyond getters, setters and
 * toString, so callers may fill and read fields in any order, and every object field stays null
 * until its setter is called.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a declared serialVersionUID, so the runtime derives one from the
 * class shape; adding, removing or retyping a field changes it, and instances serialized before
 * the change then fail to deserialize.
 */
public class OrderComboDetailNew implements Serializable {

  private String combo_code;
  private String combo_name_detail;
  private String combo_validity;
  private String grade_info;
  /**
   * Both amounts are ints that default to 0 when never set; the class neither relates originAmount
   * to promotAmount nor checks either one's sign.
   */
  private int originAmount;
  private int promotAmount;
  private String comprehend;
  private String comprehend_title;
  private String comprehend_unit;
  private String study;
  private String study_title;
  private String test;
  private String test_title;
  private String practice;
  private String practice_title;
  /**
   * All four section lists share one nested row type, so a row's fields mean whatever the
   * section's producer puts in them; each list is kept by reference exactly as passed to its
   * setter and may be null.
   */
  private List<ComprehendContentBean> comprehend_content;
  private List<ComprehendContentBean> study_content;
  private List<ComprehendContentBean> test_content;
  private List<ComprehendContentBean> practice_content;

  public String getCombo_code() {
    return combo_code;
  }

  public void setCombo_code(String combo_code) {
    this.combo_code = combo_code;
  }

  public String getCombo_name_detail() {
    return combo_name_detail;
  }

  public void setCombo_name_detail(String combo_name_detail) {
    this.combo_name_detail = combo_name_detail;
  }

  public String getCombo_validity() {
    return combo_validity;
  }

  public void setCombo_validity(String combo_validity) {
    this.combo_validity = combo_validity;
  }

  public String getGrade_info() {
    return grade_info;
  }

  public void setGrade_info(String grade_info) {
    this.grade_info = grade_info;
  }

  public int getOriginAmount() {
    return originAmount;
  }

  public void setOriginAmount(int originAmount) {
    this.originAmount = originAmount;
  }

  public int getPromotAmount() {
    return promotAmount;
  }

  public void setPromotAmount(int promotAmount) {
    this.promotAmount = promotAmount;
  }

  public String getComprehend() {
    return comprehend;
  }

  public void setComprehend(String comprehend) {
    this.comprehend = comprehend;
  }

  public String getComprehend_title() {
    return comprehend_title;
  }

  public void setComprehend_title(String comprehend_title) {
    this.comprehend_title = comprehend_title;
  }

  public String getComprehend_unit() {
    return comprehend_unit;
  }

  public void setComprehend_unit(String comprehend_unit) {
    this.comprehend_unit = comprehend_unit;
  }

  public String getStudy() {
    return study;
  }

  public void setStudy(String study) {
    this.study = study;
  }

  public String getStudy_title() {
    return study_title;
  }

  public void setStudy_title(String study_title) {
    this.study_title = study_title;
  }

  public String getTest() {
    return test;
  }

  public void setTest(String test) {
    this.test = test;
  }

  public String getTest_title() {
    return test_title;
  }

  public void setTest_title(String test_title) {
    this.test_title = test_title;
  }

  public String getPractice() {
    return practice;
  }

  public void setPractice(String practice) {
    this.practice = practice;
  }

  public String getPractice_title() {
    return practice_title;
  }

  public void setPractice_title(String practice_title) {
    this.practice_title = practice_title;
  }

  /**
   * Returns the stored list itself, so a caller that adds or removes rows also changes this
   * object's section.
   */
  public List<ComprehendContentBean> getComprehend_content() {
    return comprehend_content;
  }

  public void setComprehend_content(List<ComprehendContentBean> comprehend_content) {
    this.comprehend_content = comprehend_content;
  }

  public List<ComprehendContentBean> getStudy_content() {
    return study_content;
  }

  public void setStudy_content(List<ComprehendContentBean> study_content) {
    this.study_content = study_content;
  }

  public List<ComprehendContentBean> getTest_content() {
    return test_content;
  }

  public void setTest_content(List<ComprehendContentBean> test_content) {
    this.test_content = test_content;
  }

  public List<ComprehendContentBean> getPractice_content() {
    return practice_content;
  }

  public void setPractice_content(List<ComprehendContentBean> practice_content) {
    this.practice_content = practice_content;
  }

  /**
   * Concatenates every field, and null strings print as null inside quotes. The lists print
   * through List.toString, which uses each row's inherited Object.toString because
   * ComprehendContentBean defines none, so rows show as class name and hash rather than contents.
   */
  @Override public String toString() {
    return "OrderComboDetailNew{" +
        "combo_code='" + combo_code + '\'' +
        ", combo_name_detail='" + combo_name_detail + '\'' +
        ", combo_validity='" + combo_validity + '\'' +
        ", grade_info='" + grade_info + '\'' +
        ", originAmount=" + originAmount +
        ", promotAmount=" + promotAmount +
        ", comprehend='" + comprehend + '\'' +
        ", comprehend_title='" + comprehend_title + '\'' +
        ", comprehend_unit='" + comprehend_unit + '\'' +
        ", study='" + study + '\'' +
        ", study_title='" + study_title + '\'' +
        ", test='" + test + '\'' +
        ", test_title='" + test_title + '\'' +
        ", practice='" + practice + '\'' +
        ", practice_title='" + practice_title + '\'' +
        ", comprehend_content=" + comprehend_content +
        ", study_content=" + study_content +
        ", test_content=" + test_content +
        ", practice_content=" + practice_content +
        '}';
  }

  /**
   * One row of a section: a first title with its count and a detail with its unit, all stored as
   * strings, so counts are not parsed or validated here. Being static, it can be created and
   * serialized without an enclosing OrderComboDetailNew, and it must stay Serializable for the
   * parent's lists to serialize.
   */
  public static class ComprehendContentBean implements Serializable {

    private String first_title;
    private String first_title_count;
    private String detail;
    private String detail_unit;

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

    public String getDetail() {
      return detail;
    }

    public void setDetail(String detail) {
      this.detail = detail;
    }

    public String getDetail_unit() {
      return detail_unit;
    }

    public void setDetail_unit(String detail_unit) {
      this.detail_unit = detail_unit;
    }
  }
}
