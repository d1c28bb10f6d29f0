/*
 * Holds a predicted improvement for a student: a level, target and explanation text in two
 * variants (suffix C and suffix F), three integer increases and two float progress values. Every
 * string getter turns null into an empty string, so UI code can bind them directly, while toString
 * reads the raw fields and prints null for unset strings. The numeric fields read 0 until set.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

public class ComboIncrease implements Serializable{

    private String level;
    private String targetC;               //学生提升的目标中文版
    private String contentC;              //中文说明
    private String targetF;               //学生提升的目标外文版
    private String contentF;              //外文说明
    private int multiWordIncrease;        //词汇量增加
    private int readingAmountIncrease;    //阅读量增加
    private int listenTimeIncrease;       //听力时长增加
    /**
     * Neither float is clamped, so values outside any expected percentage range are stored as
     * given.
     */
    private float progressNow;            //目前进度百分比
    private float progressFuture;         //预计完成进度时间

    /**
     * Written as a null-equals check while the four getters below test for non-null; both forms
     * return the field when it is set and an empty string otherwise.
     */
    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }



    public String getTargetC() {
        return targetC != null ? targetC : "";
    }

    public void setTargetC(String targetC) {
        this.targetC = targetC;
    }

    public String getContentC() {
        return contentC != null ? contentC : "";
    }

    public void setContentC(String contentC) {
        this.contentC = contentC;
    }

    public String getTargetF() {
        return targetF != null ? targetF : "";
    }

    public void setTargetF(String targetF) {
        this.targetF = targetF;
    }

    public String getContentF() {
        return contentF != null ? contentF : "";
    }

    public void setContentF(String contentF) {
        this.contentF = contentF;
    }

    public int getMultiWordIncrease() {
        return multiWordIncrease;
    }

    public void setMultiWordIncrease(int multiWordIncrease) {
        this.multiWordIncrease = multiWordIncrease;
    }

    public int getReadingAmountIncrease() {
        return readingAmountIncrease;
    }

    public void setReadingAmountIncrease(int readingAmountIncrease) {
        this.readingAmountIncrease = readingAmountIncrease;
    }

    public int getListenTimeIncrease() {
        return listenTimeIncrease;
    }

    public void setListenTimeIncrease(int listenTimeIncrease) {
        this.listenTimeIncrease = listenTimeIncrease;
    }

    public float getProgressNow() {
        return progressNow;
    }

    public void setProgressNow(float progressNow) {
        this.progressNow = progressNow;
    }

    public float getProgressFuture() {
        return progressFuture;
    }

    public void setProgressFuture(float progressFuture) {
        this.progressFuture = progressFuture;
    }

    /**
     * Floats are appended in Java's default format, so 0.5f prints as 0.5 and an unset value
     * prints as 0.0.
     */
    @Override
    public String toString() {
        return "{" +
                "\"level\":" + '"' + level + '"' +
                ", \"targetC\":" + '"' + targetC + '"' +
                ", \"contentC\":" + '"' + contentC + '"' +
                ", \"targetF\":" + '"' + targetF + '"' +
                ", \"contentF\":" + '"' + contentF + '"' +
                ", \"multiWordIncrease\":" + multiWordIncrease +
                ", \"readingAmountIncrease\":" + readingAmountIncrease +
                ", \"listenTimeIncrease\":" + listenTimeIncrease +
                ", \"progressNow\":" + progressNow +
                ", \"progressFuture\":" + progressFuture +
                '}';
    }
}
