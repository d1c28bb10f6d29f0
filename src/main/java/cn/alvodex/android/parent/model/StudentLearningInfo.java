/*
 * Holds cumulative learning totals for one student: listening time, word count, record score and
 * read count as longs, plus a current progress string. The per-day DateLearning keeps similar
 * counters as ints, but these totals are longs, which leaves room beyond the int limit of
 * 2,147,483,647. All values are stored and returned as set, without checks.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class StudentLearningInfo implements Serializable {
    private long listeningTime;             //听力时长

    /**
     * Progress is free text and is not parsed here, so comparing two progress values as strings
     * orders them character by character, not by course order.
     */
    private String currentProgress;         //课程进度: 如 3A3B

    private long userMultiwordCount;        //词汇量

    private long userRecordScore;           //语音评测总分

    private long readCount;                 //阅读量

    public long getListeningTime() {
        return listeningTime;
    }

    public void setListeningTime(long listeningTime) {
        this.listeningTime = listeningTime;
    }

    public String getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    public long getUserMultiwordCount() {
        return userMultiwordCount;
    }

    public void setUserMultiwordCount(long userMultiwordCount) {
        this.userMultiwordCount = userMultiwordCount;
    }

    public long getUserRecordScore() {
        return userRecordScore;
    }

    public void setUserRecordScore(long userRecordScore) {
        this.userRecordScore = userRecordScore;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(long readCount) {
        this.readCount = readCount;
    }

    @Override
    public String toString() {
        return "StudentLearningInfo{" +
                "listeningTime=" + listeningTime +
                ", currentProgress='" + currentProgress + '\'' +
                ", userMultiwordCount=" + userMultiwordCount +
                ", userRecordScore=" + userRecordScore +
                ", readCount=" + readCount +
                '}';
    }
}
