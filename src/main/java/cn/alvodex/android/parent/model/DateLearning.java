/*
 * Holds a per-day learning summary for one user, keyed by a date string and a long userId, with
 * listening time, word count, record score, lesson count and learning time as ints. The class
 * stores whatever it is given and fixes neither the date format nor the time units, so consumers
 * have to agree on those with whatever fills it. All counters read 0 until set.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class DateLearning implements Serializable{

    private long userId;

    private int listeningTime;

    private int multiwordCount;

    private int recordScore;

    private int lessonCount;

    private int learningTime;

    /**
     * The date is kept as a String, not a date type, so sorting or comparing days depends on the
     * text format; for example, zero-padded year-month-day text sorts correctly as plain strings.
     */
    private String date;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getListeningTime() {
        return listeningTime;
    }

    public void setListeningTime(int listeningTime) {
        this.listeningTime = listeningTime;
    }

    public int getMultiwordCount() {
        return multiwordCount;
    }

    public void setMultiwordCount(int multiwordCount) {
        this.multiwordCount = multiwordCount;
    }

    public int getRecordScore() {
        return recordScore;
    }

    public void setRecordScore(int recordScore) {
        this.recordScore = recordScore;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(int learningTime) {
        this.learningTime = learningTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "{" +
                "\"userId\":" + userId +
                ", \"listeningTime\":" + listeningTime +
                ", \"multiwordCount\":" + multiwordCount +
                ", \"recordScore\":" + recordScore +
                ", \"lessonCount\":" + lessonCount +
                ", \"learningTime\":" + learningTime +
                ", \"date\":" + '"' + date + '"' +
                '}';
    }
}
