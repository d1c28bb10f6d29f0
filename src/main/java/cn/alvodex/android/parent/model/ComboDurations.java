/*
 * Describes one duration option for a package code: the number of weeks it spans, the number of
 * courses per week and a free-text description. The values are only stored; nothing here
 * multiplies them, so a total such as 12 weeks at 2 per week giving 24 courses must be worked out
 * by the caller.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

/**
 * 按学生课程套餐展示列表数据
 */
public class ComboDurations implements Serializable{

    private int id;             //自增ID
    private String comboCode;   //套餐code
    private int durationWeeks;  //课程周期包含的周数
    private int perWeekCourseCount;     //每周的课程数量

    private String durationDescription;     //对于具体的周期的描述信息


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * comboCode is a string key separate from the numeric id. Combo carries a comboCode of the
     * same type, but nothing here checks that the two match.
     */
    public String getComboCode() {
        return comboCode;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public int getDurationWeeks() {
        return durationWeeks;
    }

    public void setDurationWeeks(int durationWeeks) {
        this.durationWeeks = durationWeeks;
    }

    public int getPerWeekCourseCount() {
        return perWeekCourseCount;
    }

    public void setPerWeekCourseCount(int perWeekCourseCount) {
        this.perWeekCourseCount = perWeekCourseCount;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public void setDurationDescription(String durationDescription) {
        this.durationDescription = durationDescription;
    }

    @Override
    public String toString() {
        return "{" +
                "\"id\":" + id +
                ", \"comboCode\":" + '"' + comboCode + '"' +
                ", \"durationWeeks\":" + durationWeeks +
                ", \"perWeekCourseCount\":" + perWeekCourseCount +
                ", \"durationDescription\":" + '"' + durationDescription + '"' +
                '}';
    }
}
