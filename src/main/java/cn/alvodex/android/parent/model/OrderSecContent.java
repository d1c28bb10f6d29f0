/*
 * Carries one title and its count, both as strings with no parsing or validation, in a
 * Serializable bean whose two fields stay null until their setters are called.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class OrderSecContent implements Serializable {

  private String first_present_title;
  private String first_present_title_count;

  public String getFirst_present_title() {
    return first_present_title;
  }

  public void setFirst_present_title(String first_present_title) {
    this.first_present_title = first_present_title;
  }

  public String getFirst_present_title_count() {
    return first_present_title_count;
  }

  public void setFirst_present_title_count(String first_present_title_count) {
    this.first_present_title_count = first_present_title_count;
  }
}
