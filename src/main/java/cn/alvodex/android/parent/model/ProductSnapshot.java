/*
 * Describes a product and combo by code, type, tutor type, unit and weekly course count, plus a
 * local isExperience flag. String getters turn null into an empty string so callers can compare
 * without null checks, while toString reads the raw fields instead.
 */
package cn.alvodex.android.parent.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ProductSnapshot implements Serializable {
  @Expose
  private String productCode;
  @Expose
  private String comboCode;
  @Expose
  private String comboType;
  @Expose
  private String tutorType;
  @Expose
  private String comboUnit;
  @Expose
  private int perWeekCourseCount;
  private boolean isExperience; //是否本地

  public boolean isExperience() {
    return isExperience;
  }

  public void setExperience(boolean experience) {
    isExperience = experience;
  }

  public String getProductCode() {
    return productCode == null ? "" : productCode;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  public String getComboCode() {
    return comboCode == null ? "" : comboCode;
  }

  public void setComboCode(String comboCode) {
    this.comboCode = comboCode;
  }

  public String getComboType() {
    return comboType == null ? "" : comboType;
  }

  public void setComboType(String comboType) {
    this.comboType = comboType;
  }

  public String getTutorType() {
    return tutorType == null ? "" : tutorType;
  }

  public void setTutorType(String tutorType) {
    this.tutorType = tutorType;
  }

  public String getComboUnit() {
    return comboUnit == null ? "" : comboUnit;
  }

  public void setComboUnit(String comboUnit) {
    this.comboUnit = comboUnit;
  }

  public int getPerWeekCourseCount() {
    return perWeekCourseCount;
  }

  public void setPerWeekCourseCount(int perWeekCourseCount) {
    this.perWeekCourseCount = perWeekCourseCount;
  }

  /**
   * Builds a JSON-shaped string by hand from the raw fields, so a null code prints as "null" in
   * quotes rather than the empty string the getters return; isExperience is not included.
   */
  @Override public String toString() {
    return "{" +
        "\"productCode\":\"" + productCode + '\"' +
        ", \"comboCode\":\"" + comboCode + '\"' +
        ", \"comboType\":\"" + comboType + '\"' +
        ", \"tutorType\":\"" + tutorType + '\"' +
        ", \"comboUnit\":\"" + comboUnit + '\"' +
        ", \"perWeekCourseCount\":" + perWeekCourseCount +
        '}';
  }
}
