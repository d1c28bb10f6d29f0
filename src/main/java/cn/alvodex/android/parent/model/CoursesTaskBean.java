/*
 * Wraps one list of TaskCourse entries named single. The getter and setter pass the list reference
 * through, and toString prints the list through List.toString.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

public class CoursesTaskBean implements Serializable {

  private List<TaskCourse> single;

  public List<TaskCourse> getSingle() {
    return single;
  }

  public void setSingle(List<TaskCourse> single) {
    this.single = single;
  }

  @Override public String toString() {
    return "CoursesTaskBean{" + "single=" + single + '}';
  }
}
