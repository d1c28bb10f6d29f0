/*
 * One lesson as shown on a card. The class has only getters and no constructor arguments, so the
 * fields are filled through Gson, whose @Expose marks each field for both reading and writing;
 * unset fields read as null.
 */
package cn.alvodex.android.parent.model;

import com.google.gson.annotations.Expose;

/**
 * 卡片上的一节课：上课时间、封面、课程名称、类型与难度
 */
public class CardInfoCoverDetail {
    @Expose private String dateInfo;   // 课程时间 yyyy-MM-dd HH:mm:ss
    @Expose private String thumbnail;  // 封面图片
    @Expose private String courseName; // 课程名称
    @Expose private String courseType; // 课程类型
    @Expose private String difficulty; // 难度等级，如 Level 2

    public String getDateInfo() {
        return dateInfo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getDifficulty() {
        return difficulty;
    }
}
