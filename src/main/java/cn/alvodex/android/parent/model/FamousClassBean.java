/*
 * Holds class-listing data in four parallel groups, suffixed _Master, _Promotion, _CN and _US,
 * plus one shared systemTime. Each group has a picture string, two boolean flags and a
 * ClassSchedule, and only the _CN and _US groups also carry an int statusAmount. Each
 * ClassSchedule wraps a list of ClassScheduleItem entries. Each item nests teacher, course and
 * share details, and CourseInfoEntity in turn holds KnowledgeSystemsEntity records. Every type is
 * a plain mutable holder: setters store the given reference unchanged and getters hand back that
 * same reference, so any list passed in or read out is shared with the caller. No method here
 * checks or derives a value.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared on this class or its nested classes, so the JVM computes one
 * from each class's shape. Adding, removing or renaming a field changes that value, and instances
 * serialized before the change then fail to read back with InvalidClassException.
 */
public class FamousClassBean implements Serializable {
  /**
   * Stays 0 until set. Nothing in this class compares it with any schedule item's times, so any
   * relation between them is left to callers.
   */
  private long systemTime;

  /**
   * The _Master group. The four groups share no state, so setting one group's picture, flags or
   * schedule leaves the other three untouched.
   */
  private String picture_Master_phone;
  /**
   * Both flags of a group default to false. Nothing ties one flag to the other, so all four
   * true/false combinations can be stored.
   */
  private boolean flagVisible_Master;
  private boolean flagEnable_Master;
  /**
   * Starts null. A group can hold flags and a picture with no schedule, so readers must check for
   * null before calling getList on it.
   */
  private ClassSchedule classSchedule_Master;

  /**
   * The _Promotion group has the same shape as _Master, with no statusAmount field.
   */
  private String picture_Promotion_phone;
  private boolean flagVisible_Promotion;
  private boolean flagEnable_Promotion;
  private ClassSchedule classSchedule_Promotion;

  /**
   * The _CN group adds statusAmount_CN to the common picture, flags and schedule fields.
   */
  private String picture_CN_phone;
  private boolean flagVisible_CN;
  private boolean flagEnable_CN;
  /**
   * Only the CN and US groups have this int, and it defaults to 0. ClassSchedule declares its own
   * statusAmount_US as a String, so moving a value between the two levels needs an explicit
   * conversion, and the conversion must handle null.
   */
  private int statusAmount_CN;
  private ClassSchedule classSchedule_CN;

  /**
   * The _US group has the same shape as _CN, with its own int statusAmount_US.
   */
  private String picture_US_phone;
  private boolean flagVisible_US;
  private boolean flagEnable_US;
  private int statusAmount_US;
  private ClassSchedule classSchedule_US;

  /**
   * Reads the outer int field, not the String of the same name held on ClassSchedule.
   */
  public int getStatusAmount_US() {
    return statusAmount_US;
  }

  public void setStatusAmount_US(int statusAmount_US) {
    this.statusAmount_US = statusAmount_US;
  }

  public long getSystemTime() {
    return systemTime;
  }

  public void setSystemTime(long systemTime) {
    this.systemTime = systemTime;
  }

  public boolean isFlagVisible_Master() {
    return flagVisible_Master;
  }

  public void setFlagVisible_Master(boolean flagVisible_Master) {
    this.flagVisible_Master = flagVisible_Master;
  }


  public boolean isFlagEnable_Master() {
    return flagEnable_Master;
  }

  public void setFlagEnable_Master(boolean flagEnable_Master) {
    this.flagEnable_Master = flagEnable_Master;
  }

  public String getPicture_Master_phone() {
    return picture_Master_phone;
  }

  public void setPicture_Master_phone(String picture_Master_phone) {
    this.picture_Master_phone = picture_Master_phone;
  }

  public boolean isFlagVisible_Promotion() {
    return flagVisible_Promotion;
  }

  public void setFlagVisible_Promotion(boolean flagVisible_Promotion) {
    this.flagVisible_Promotion = flagVisible_Promotion;
  }

  public boolean isFlagEnable_Promotion() {
    return flagEnable_Promotion;
  }

  public void setFlagEnable_Promotion(boolean flagEnable_Promotion) {
    this.flagEnable_Promotion = flagEnable_Promotion;
  }

  public String getPicture_Promotion_phone() {
    return picture_Promotion_phone;
  }

  public void setPicture_Promotion_phone(String picture_Promotion_phone) {
    this.picture_Promotion_phone = picture_Promotion_phone;
  }

  public ClassSchedule getClassSchedule_Master() {
    return classSchedule_Master;
  }

  public void setClassSchedule_Master(ClassSchedule classSchedule_Master) {
    this.classSchedule_Master = classSchedule_Master;
  }

  public ClassSchedule getClassSchedule_Promotion() {
    return classSchedule_Promotion;
  }

  public void setClassSchedule_Promotion(ClassSchedule classSchedule_Promotion) {
    this.classSchedule_Promotion = classSchedule_Promotion;
  }

  public boolean isFlagVisible_CN() {
    return flagVisible_CN;
  }

  public void setFlagVisible_CN(boolean flagVisible_CN) {
    this.flagVisible_CN = flagVisible_CN;
  }


  public boolean isFlagEnable_CN() {
    return flagEnable_CN;
  }

  public void setFlagEnable_CN(boolean flagEnable_CN) {
    this.flagEnable_CN = flagEnable_CN;
  }


  public String getPicture_CN_phone() {
    return picture_CN_phone;
  }

  public void setPicture_CN_phone(String picture_CN_phone) {
    this.picture_CN_phone = picture_CN_phone;
  }

  public ClassSchedule getClassSchedule_CN() {
    return classSchedule_CN;
  }

  public void setClassSchedule_CN(ClassSchedule classSchedule_CN) {
    this.classSchedule_CN = classSchedule_CN;
  }

  public int getStatusAmount_CN() {
    return statusAmount_CN;
  }

  public void setStatusAmount_CN(int statusAmount_CN) {
    this.statusAmount_CN = statusAmount_CN;
  }

  public boolean isFlagVisible_US() {
    return flagVisible_US;
  }

  public void setFlagVisible_US(boolean flagVisible_US) {
    this.flagVisible_US = flagVisible_US;
  }

  public boolean isFlagEnable_US() {
    return flagEnable_US;
  }

  public void setFlagEnable_US(boolean flagEnable_US) {
    this.flagEnable_US = flagEnable_US;
  }

  public String getPicture_US_phone() {
    return picture_US_phone;
  }

  public void setPicture_US_phone(String picture_US_phone) {
    this.picture_US_phone = picture_US_phone;
  }

  public ClassSchedule getClassSchedule_US() {
    return classSchedule_US;
  }

  public void setClassSchedule_US(ClassSchedule classSchedule_US) {
    this.classSchedule_US = classSchedule_US;
  }

  /**
   * One group's schedule: two status strings and an item list. A null list and an empty list are
   * both possible and are not told apart here.
   */
  public static class ClassSchedule implements Serializable {
    /**
     * Both status fields carry the _US suffix, yet the same ClassSchedule type is used for all
     * four groups, so these fields exist on every group's schedule object.
     */
    private String statusExpiry_US;
    private String statusAmount_US;
    /**
     * Kept in whatever order the setter receives. Nothing here sorts it by startTime or removes
     * duplicate classId values.
     */
    private List<ClassScheduleItem> list;


    public String getStatusAmount_US() {
      return statusAmount_US;
    }

    public void setStatusAmount_US(String statusAmount_US) {
      this.statusAmount_US = statusAmount_US;
    }

    public String getStatusExpiry_US() {
      return statusExpiry_US;
    }

    public void setStatusExpiry_US(String statusExpiry_US) {
      this.statusExpiry_US = statusExpiry_US;
    }

    public List<ClassScheduleItem> getList() {
      return list;
    }

    public void setList(List<ClassScheduleItem> list) {
      this.list = list;
    }

    /**
     * One scheduled class entry. classRoomId is an int that defaults to 0, while classId and
     * classGroupId are Strings that default to null, so an unset room id and a real room 0 look
     * the same.
     */
    public static class ClassScheduleItem implements Serializable {

      private String classId;
      private String classType;
      private String classGroupId;
      private int classRoomId;
      /**
       * startTime, endTime and deadTime are independent longs that read 0 until set. No method
       * checks that start comes before end or where deadTime falls relative to them.
       */
      private long startTime;
      private long endTime;
      private long deadTime;
      /**
       * Default serialization walks every non-transient field. Serializing an item therefore
       * succeeds only if this object, when non-null, is itself Serializable.
       */
      private OnlineCourseTeacherInfo teacherInfo;
      private CourseInfoEntity courseInfo;
      private ShareInfoEntity shareInfo;
      /**
       * Kept as a free-form String. No set of allowed values is checked here.
       */
      private String classStatus;
      private String descriptionGrade;
      private String coverurl;
      /**
       * Under JavaBeans naming, the accessor pair isShowCourseBlank/setShowCourseBlank names the
       * property showCourseBlank, while the field keeps its is prefix. Code that maps by field
       * name and code that maps by property name see different keys.
       */
      private boolean isShowCourseBlank;

      /**
       * Same pattern as isShowCourseBlank: the field is isShowForeshow but the bean property is
       * showForeshow. Both booleans default to false.
       */
      private boolean isShowForeshow;
      public boolean isShowForeshow(){
        return isShowForeshow;
      }
      public void setShowForeshow(boolean isShowForeshow){
        this.isShowForeshow = isShowForeshow;
      }



      public boolean isShowCourseBlank() {
        return isShowCourseBlank;
      }

      public void setShowCourseBlank(boolean showCourseBlank) {
        isShowCourseBlank = showCourseBlank;
      }

      public String getDescriptionGrade() {
        return descriptionGrade;
      }

      public void setDescriptionGrade(String descriptionGrade) {
        this.descriptionGrade = descriptionGrade;
      }

      public String getCoverurl() {
        return coverurl;
      }

      public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
      }

      public ShareInfoEntity getShareInfo() {
        return shareInfo;
      }

      public void setShareInfo(ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
      }


      public String getClassId() {
        return classId;
      }

      public void setClassId(String classId) {
        this.classId = classId;
      }

      public String getClassType() {
        return classType;
      }

      public void setClassType(String classType) {
        this.classType = classType;
      }

      public String getClassGroupId() {
        return classGroupId;
      }

      public void setClassGroupId(String classGroupId) {
        this.classGroupId = classGroupId;
      }

      public int getClassRoomId() {
        return classRoomId;
      }

      public void setClassRoomId(int classRoomId) {
        this.classRoomId = classRoomId;
      }

      public long getStartTime() {
        return startTime;
      }

      public void setStartTime(long startTime) {
        this.startTime = startTime;
      }

      public long getEndTime() {
        return endTime;
      }

      public void setEndTime(long endTime) {
        this.endTime = endTime;
      }

      public long getDeadTime() {
        return deadTime;
      }

      public void setDeadTime(long deadTime) {
        this.deadTime = deadTime;
      }

      public String getClassStatus() {
        return classStatus;
      }

      public void setClassStatus(String classStatus) {
        this.classStatus = classStatus;
      }

      public OnlineCourseTeacherInfo getTeacherInfo() {
        return teacherInfo;
      }

      public void setTeacherInfo(OnlineCourseTeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
      }

      public CourseInfoEntity getCourseInfo() {
        return courseInfo;
      }

      public void setCourseInfo(CourseInfoEntity courseInfo) {
        this.courseInfo = courseInfo;
      }

      /**
       * Prints the ids, the three times and the three nested objects, each nested object through
       * its own toString. classStatus, descriptionGrade, coverurl and both show flags are not
       * printed. Null references print as the text null, e.g. classId='null'.
       */
      @Override public String toString() {
        return "ClassScheduleItem{"
            + "classId='"
            + classId
            + '\''
            + ", classType='"
            + classType
            + '\''
            + ", classGroupId='"
            + classGroupId
            + '\''
            + ", classRoomId="
            + classRoomId
            + ", startTime="
            + startTime
            + ", endTime="
            + endTime
            + ", deadTime="
            + deadTime
            + ", teacherInfo="
            + teacherInfo
            + ", courseInfo="
            + courseInfo
            + ", shareInfo="
            + shareInfo
            + '}';
      }

      /**
       * Share details: three Strings and a long score that defaults to 0. Like the enclosing
       * types, it holds values only and formats nothing.
       */
      public static class ShareInfoEntity implements Serializable {

        private String shareUrl;
        private String shareTitle;
        private String shareContent;
        private long shareScore;

        public String getShareUrl() {
          return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
          this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
          return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
          this.shareTitle = shareTitle;
        }

        public String getShareContent() {
          return shareContent;
        }

        public void setShareContent(String shareContent) {
          this.shareContent = shareContent;
        }

        public long getShareScore() {
          return shareScore;
        }

        public void setShareScore(long shareScore) {
          this.shareScore = shareScore;
        }

        @Override public String toString() {
          return "ShareInfoEntity{"
              + "shareUrl='"
              + shareUrl
              + '\''
              + ", shareTitle='"
              + shareTitle
              + '\''
              + ", shareContent='"
              + shareContent
              + '\''
              + ", shareScore="
              + shareScore
              + '}';
        }
      }

      /**
       * Course metadata. price is an int, and publicDate and lastModified are longs; all three
       * stay 0 until set. The six lists start null, so readers must handle null as well as empty.
       */
      public static class CourseInfoEntity implements Serializable {

        private String courseId;
        private String courseName;
        private String englishName;
        private String type;
        /**
         * type and typeV2 are separate Strings, and setting one never updates the other.
         */
        private String typeV2;
        private String difficulty;
        private String cover;
        /**
         * A whole number with no unit recorded here, bounded by the int range.
         */
        private int price;
        private long publicDate;
        private long lastModified;
        private boolean flagCore;
        private boolean flagNotes;


        /**
         * Only knowledgeSystems holds structured entries. The other five lists hold plain strings
         * and share no length or order rule with it.
         */
        private List<KnowledgeSystemsEntity> knowledgeSystems;
        private List<String> abilitySystems;
        private List<String> sentenceLabels;
        private List<String> nationalKnowledge;


        private List<String> internationalKnowledge;
        private List<String> labelType;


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

        public String getTypeV2() {
          return typeV2;
        }

        public void setTypeV2(String typeV2) {
          this.typeV2 = typeV2;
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

        public boolean isFlagCore() {
          return flagCore;
        }

        public void setFlagCore(boolean flagCore) {
          this.flagCore = flagCore;
        }

        public boolean isFlagNotes() {
          return flagNotes;
        }

        public void setFlagNotes(boolean flagNotes) {
          this.flagNotes = flagNotes;
        }

        public List<KnowledgeSystemsEntity> getKnowledgeSystems() {
          return knowledgeSystems;
        }

        public void setKnowledgeSystems(List<KnowledgeSystemsEntity> knowledgeSystems) {
          this.knowledgeSystems = knowledgeSystems;
        }

        public List<String> getAbilitySystems() {
          return abilitySystems;
        }

        public void setAbilitySystems(List<String> abilitySystems) {
          this.abilitySystems = abilitySystems;
        }

        public List<String> getSentenceLabels() {
          return sentenceLabels;
        }

        public void setSentenceLabels(List<String> sentenceLabels) {
          this.sentenceLabels = sentenceLabels;
        }

        public List<String> getNationalKnowledge() {
          return nationalKnowledge;
        }

        public void setNationalKnowledge(List<String> nationalKnowledge) {
          this.nationalKnowledge = nationalKnowledge;
        }

        public List<String> getInternationalKnowledge() {
          return internationalKnowledge;
        }

        public void setInternationalKnowledge(List<String> internationalKnowledge) {
          this.internationalKnowledge = internationalKnowledge;
        }

        public List<String> getLabelType() {
          return labelType;
        }

        public void setLabelType(List<String> labelType) {
          this.labelType = labelType;
        }

        /**
         * Prints every field. Each list is rendered through List.toString, which for
         * knowledgeSystems calls KnowledgeSystemsEntity.toString on each entry, so a null list
         * prints as null and an empty one as [].
         */
        @Override public String toString() {
          return "CourseInfoEntity{"
              + "courseId='"
              + courseId
              + '\''
              + ", courseName='"
              + courseName
              + '\''
              + ", englishName='"
              + englishName
              + '\''
              + ", type='"
              + type
              + '\''
              + ", typeV2='"
              + typeV2
              + '\''
              + ", difficulty='"
              + difficulty
              + '\''
              + ", cover='"
              + cover
              + '\''
              + ", price="
              + price
              + ", publicDate="
              + publicDate
              + ", lastModified="
              + lastModified
              + ", flagCore="
              + flagCore
              + ", flagNotes="
              + flagNotes
              + ", knowledgeSystems="
              + knowledgeSystems
              + ", abilitySystems="
              + abilitySystems
              + ", sentenceLabels="
              + sentenceLabels
              + ", nationalKnowledge="
              + nationalKnowledge
              + ", internationalKnowledge="
              + internationalKnowledge
              + ", labelType="
              + labelType
              + '}';
        }

        /**
         * Three independent strings, any of which may be null. Nothing requires Two or Three to be
         * set when One is, or the reverse.
         */
        public static class KnowledgeSystemsEntity implements Serializable {

          private String knowledgeSystemOne;
          private String knowledgeSystemTwo;
          private String knowledgeSystemThree;

          public String getKnowledgeSystemOne() {
            return knowledgeSystemOne;
          }

          public void setKnowledgeSystemOne(String knowledgeSystemOne) {
            this.knowledgeSystemOne = knowledgeSystemOne;
          }

          public String getKnowledgeSystemTwo() {
            return knowledgeSystemTwo;
          }

          public void setKnowledgeSystemTwo(String knowledgeSystemTwo) {
            this.knowledgeSystemTwo = knowledgeSystemTwo;
          }

          public String getKnowledgeSystemThree() {
            return knowledgeSystemThree;
          }

          public void setKnowledgeSystemThree(String knowledgeSystemThree) {
            this.knowledgeSystemThree = knowledgeSystemThree;
          }

          @Override public String toString() {
            return "KnowledgeSystemsEntity{"
                + "knowledgeSystemOne='"
                + knowledgeSystemOne
                + '\''
                + ", knowledgeSystemTwo='"
                + knowledgeSystemTwo
                + '\''
                + ", knowledgeSystemThree='"
                + knowledgeSystemThree
                + '\''
                + '}';
          }
        }
      }
    }
  }
}
