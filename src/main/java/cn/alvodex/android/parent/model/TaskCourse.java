/*
 * Holds one course entry as a mutable bean: course descriptors, a price and two long timestamps,
 * teacher and student identifiers, a nested teacher info object, and many boolean flags for
 * display and progress state. Apart from the two knowledge getters, which reduce a list to its
 * first item, each method just reads or writes one field, so values appear only as callers set
 * them. Because the class is Serializable, every non-null field's type must be serializable too.
 */
package cn.alvodex.android.parent.model;

import cn.alvodex.android.parent.utils.ListU;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; any field
 * change alters it, and objects serialized before the change no longer deserialize.
 */
public class TaskCourse implements Serializable {

  private String courseId;
  private String courseName;
  private String englishName;
  private String type;
  private String courseTypeV2;
  private String typeV2;

  private String difficulty, cover;
  /**
   * price is an int, and publicDate and lastModified are longs; none of them is checked or
   * converted here, and each defaults to 0 when unset.
   */
  private int price;
  private long publicDate, lastModified;
  private String origin;
  private boolean finished;
  private String mark;
  private String kindergartenType;
  private String description;
  /**
   * Both knowledge lists are kept whole; the plain getters expose only the first element, while
   * the *All getters return the list itself.
   */
  private List<String> nationalKnowledge;
  private List<String> internationalKnowledge;
  /**
   * isAllCourseFinish and finished are separate flags, and this class never derives one from the
   * other.
   */
  private boolean isAllCourseFinish;
  private boolean showTodayTopFun;

  /**
   * flagNotes and finishedNotes are independent; nothing here makes one imply the other.
   */
  private boolean flagNotes, finishedNotes;

  private String todayTopFunImageUrl;
  private boolean isTodayTaskCoursesRecommend;
  private boolean isTodayTaskCoursesWord;
  /**
   * isRequestFail is only a stored flag; no code in this class sets it.
   */
  private boolean isRequestFail;
  /**
   * These three ids are boxed Long values, so they stay null until set, unlike the primitive
   * startTime, which defaults to 0; assigning a getter result to a long throws
   * NullPointerException while the id is null.
   */
  private Long studentId, workOrderId, teacherId;
  private long startTime;
  private String teacherName, teacherAvatar;
  /**
   * Each is-prefixed boolean has a setter without the prefix (setStartCourse writes
   * isStartCourse), following the JavaBean pattern for boolean properties.
   */
  private boolean isStartCourse, isEndCourse;


  private boolean isDefaultBegin; // 是否是第一节课默认开始
  private boolean flagQualified;
  private boolean isCoursePurchasing;  // 课程是否购买中。
  private boolean isOnlineCourse;  //是否是在线中
  private boolean isOnlineCourseCn;  //是否是在国内中

  /**
   * OnlineCourseTeacherInfo must be Serializable too, or serializing a TaskCourse with a
   * non-null teacherInfo throws NotSerializableException.
   */
  private OnlineCourseTeacherInfo teacherInfo;
  private String courseStateSituation;
  private boolean isTodayVipCourse;
  /**
   * courseTypeV2 and course_type_v2, like typeV2 and type_v2, are separate fields with their own
   * accessors; setting one spelling leaves the other unchanged, so readers must use the spelling
   * that was written.
   */
  private String type_v2;
  private String course_type_v2;
  private String cardType; //课卡类型


  /**
   * The explicit no-argument constructor leaves every field at its default: null for objects and
   * Long ids, 0 for numbers, false for flags.
   */
  public TaskCourse() {
  }


  public String getCardType() {
    return cardType;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public String getCourseStateSituation() {
    return courseStateSituation;
  }

  public void setCourseStateSituation(String courseStateSituation) {
    this.courseStateSituation = courseStateSituation;
  }

  public boolean isTodayVipCourse() {
    return isTodayVipCourse;
  }

  public void setTodayVipCourse(boolean todayVipCourse) {
    isTodayVipCourse = todayVipCourse;
  }

  public String getType_v2() {
    return type_v2;
  }

  public void setType_v2(String type_v2) {
    this.type_v2 = type_v2;
  }


  public String getCourse_type_v2() {
    return course_type_v2;
  }

  public void setCourse_type_v2(String course_type_v2) {
    this.course_type_v2 = course_type_v2;
  }

  public String getCourseTypeV2() {
    return courseTypeV2;
  }

  public void setCourseTypeV2(String courseTypeV2) {
    this.courseTypeV2 = courseTypeV2;
  }

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public String getCourseName() {
    return courseName;
  }

  public void setCourseName(String courseName) {
    this.courseName = courseName;
  }

  public String getEnglishName() {
    return englishName;
  }

  public void setEnglishName(String englishName) {
    this.englishName = englishName;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDifficulty() {
    return difficulty;
  }

  public void setDifficulty(String difficulty) {
    this.difficulty = difficulty;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public int getPrice() {
    return price;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public long getPublicDate() {
    return publicDate;
  }

  public void setPublicDate(long publicDate) {
    this.publicDate = publicDate;
  }

  public long getLastModified() {
    return lastModified;
  }

  public void setLastModified(long lastModified) {
    this.lastModified = lastModified;
  }

  public String getOrigin() {
    return origin;
  }

  public void setOrigin(String origin) {
    this.origin = origin;
  }

  public boolean isFinished() {
    return finished;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public String getKindergartenType() {
    return kindergartenType;
  }

  public void setKindergartenType(String kindergartenType) {
    this.kindergartenType = kindergartenType;
  }

  public String getTypeV2() {
    return typeV2;
  }

  public void setTypeV2(String typeV2) {
    this.typeV2 = typeV2;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }


  /**
   * Returns the first national knowledge entry, or "" when ListU reports the list empty; for
   * example ["A","B"] yields "A", and "B" is reachable only through getNationalKnowledgeAll.
   */
  public String getNationalKnowledge() {
    if (ListU.INSTANCE.isEmpty(nationalKnowledge)) return "";
    return nationalKnowledge.get(0);
  }

  /**
   * Returns the stored list, possibly null, not a copy; changing it changes what
   * getNationalKnowledge returns.
   */
  public List<String> getNationalKnowledgeAll() {
    return nationalKnowledge;
  }

  public void setNationalKnowledge(List<String> nationalKnowledge) {
    this.nationalKnowledge = nationalKnowledge;
  }

  /**
   * Applies the same first-element rule as getNationalKnowledge to the international list.
   */
  public String getInternationalKnowledge() {
    if (ListU.INSTANCE.isEmpty(internationalKnowledge)) return "";
    return internationalKnowledge.get(0);
  }

  /**
   * Returns the stored international list by reference, possibly null.
   */
  public List<String> getInternationalKnowledgeAll() {
    return internationalKnowledge;
  }

  public void setInternationalKnowledge(List<String> internationalKnowledge) {
    this.internationalKnowledge = internationalKnowledge;
  }

  public boolean isRequestFail() {
    return isRequestFail;
  }

  public void setRequestFail(boolean requestFail) {
    isRequestFail = requestFail;
  }

  public boolean isAllCourseFinish() {
    return isAllCourseFinish;
  }

  public void setAllCourseFinish(boolean allCourseFinish) {
    isAllCourseFinish = allCourseFinish;
  }

  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }

  public boolean isShowTodayTopFun() {
    return showTodayTopFun;
  }

  public void setShowTodayTopFun(boolean showTodayTopFun) {
    this.showTodayTopFun = showTodayTopFun;
  }

  public String getTodayTopFunImageUrl() {
    return todayTopFunImageUrl;
  }

  public void setTodayTopFunImageUrl(String todayTopFunImageUrl) {
    this.todayTopFunImageUrl = todayTopFunImageUrl;
  }


  public boolean isTodayTaskCoursesRecommend() {
    return isTodayTaskCoursesRecommend;
  }

  /**
   * Writes only isTodayTaskCoursesRecommend, even though the parameter is named todayTaskCourses.
   */
  public void setTodayTaskCoursesRecommend(boolean todayTaskCourses) {
    isTodayTaskCoursesRecommend = todayTaskCourses;
  }

  public boolean isFlagNotes() {
    return flagNotes;
  }

  public void setFlagNotes(boolean flagNotes) {
    this.flagNotes = flagNotes;
  }

  public boolean isFinishedNotes() {
    return finishedNotes;
  }

  public void setFinishedNotes(boolean finishedNotes) {
    this.finishedNotes = finishedNotes;
  }

  public boolean isTodayTaskCoursesWord() {
    return isTodayTaskCoursesWord;
  }

  public void setTodayTaskCoursesWord(boolean todayTaskCoursesWord) {
    isTodayTaskCoursesWord = todayTaskCoursesWord;
  }

  public Long getStudentId() {
    return studentId;
  }

  public void setStudentId(Long studentId) {
    this.studentId = studentId;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public Long getWorkOrderId() {
    return workOrderId;
  }

  public void setWorkOrderId(Long workOrderId) {
    this.workOrderId = workOrderId;
  }

  public Long getTeacherId() {
    return teacherId;
  }

  public void setTeacherId(Long teacherId) {
    this.teacherId = teacherId;
  }

  public String getTeacherName() {
    return teacherName;
  }

  public void setTeacherName(String teacherName) {
    this.teacherName = teacherName;
  }

  public String getTeacherAvatar() {
    return teacherAvatar;
  }

  public void setTeacherAvatar(String teacherAvatar) {
    this.teacherAvatar = teacherAvatar;
  }

  public boolean isStartCourse() {
    return isStartCourse;
  }

  public void setStartCourse(boolean startCourse) {
    isStartCourse = startCourse;
  }

  public boolean isEndCourse() {
    return isEndCourse;
  }

  public void setEndCourse(boolean endCourse) {
    isEndCourse = endCourse;
  }


  public boolean isDefaultBegin() {
    return isDefaultBegin;
  }

  public void setDefaultBegin(boolean defaultBegin) {
    isDefaultBegin = defaultBegin;
  }

  public boolean isFlagQualified() {
    return flagQualified;
  }

  public void setFlagQualified(boolean flagQualified) {
    this.flagQualified = flagQualified;
  }

  public boolean isCoursePurchasing() {
    return isCoursePurchasing;
  }

  public void setCoursePurchasing(boolean coursePurchasing) {
    isCoursePurchasing = coursePurchasing;
  }

  public boolean isOnlineCourse() {
    return isOnlineCourse;
  }

  public void setOnlineCourse(boolean onlineCourse) {
    isOnlineCourse = onlineCourse;
  }

  public boolean isOnlineCourseCn() {
    return isOnlineCourseCn;
  }

  public void setOnlineCourseCn(boolean onlineCourseCn) {
    isOnlineCourseCn = onlineCourseCn;
  }

  public OnlineCourseTeacherInfo getTeacherInfo() {
    return teacherInfo;
  }

  public void setTeacherInfo(OnlineCourseTeacherInfo teacherInfo) {
    this.teacherInfo = teacherInfo;
  }

  /**
   * Prints only a subset of fields, courseId through finishedNotes. Ids, teacher data, the V2
   * spellings other than typeV2, the knowledge lists and most flags are omitted, and flagNotes and
   * finishedNotes are printed inside quotes even though they are booleans.
   */
  @Override public String toString() {
    return "TaskCourse{" +
        "courseId='" + courseId + '\'' +
        ", courseName='" + courseName + '\'' +
        ", englishName='" + englishName + '\'' +
        ", type='" + type + '\'' +
        ", typeV2='" + typeV2 + '\'' +
        ", difficulty='" + difficulty + '\'' +
        ", cover='" + cover + '\'' +
        ", price=" + price +
        ", publicDate=" + publicDate +
        ", lastModified=" + lastModified +
        ", origin='" + origin + '\'' +
        ", finished=" + finished +
        ", mark=" + mark +
        ", kindergartenType='" + kindergartenType + '\'' +
        ", description='" + description + '\'' +
        ", flagNotes='" + flagNotes + '\'' +
        ", finishedNotes='" + finishedNotes + '\'' +
        '}';
  }
}
