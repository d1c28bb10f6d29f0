/*
 * Holds a per-lesson result record for one user: a lesson key and display name, a level, channel
 * and cover string, scoring counts, a standard value and a finished flag. It shares userId,
 * listeningTime, multiwordCount and recordScore with DateLearning and adds readWordCount, standard
 * and the lesson descriptors. Nothing in the code links the two classes or converts between them.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class DateLesson implements Serializable{

    private long userId;

    /**
     * lesson and lessonName are separate strings, and neither is derived from the other; setting
     * one leaves the other untouched.
     */
    private String lesson;

    private int listeningTime;

    private int multiwordCount;

    private int recordScore;

    private int readWordCount;

    /**
     * standard is a plain int that is stored and printed as given, with no range check.
     */
    private int standard;

    /**
     * This is a primitive boolean that defaults to false, so a record whose finished value was
     * never set looks the same as one marked unfinished.
     */
    private boolean finished;

    private String cover;

    private String channel;

    private String lessonName;

    private String level;


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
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

    public int getReadWordCount() {
        return readWordCount;
    }

    public void setReadWordCount(int readWordCount) {
        this.readWordCount = readWordCount;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Prints finished as a bare true or false and puts every string field in quotes, so an unset
     * cover appears as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "\"userId\":" + userId +
                ", \"lesson\":" + '"' + lesson + '"' +
                ", \"listeningTime\":" + listeningTime +
                ", \"multiwordCount\":" + multiwordCount +
                ", \"recordScore\":" + recordScore +
                ", \"readWordCount\":" + readWordCount +
                ", \"standard\":" + standard +
                ", \"finished\":" + finished +
                ", \"cover\":" + '"' + cover + '"' +
                ", \"channel\":" + '"' + channel + '"' +
                ", \"lessonName\":" + '"' + lessonName + '"' +
                ", \"level\":" + '"' + level + '"' +
                '}';
    }
}
