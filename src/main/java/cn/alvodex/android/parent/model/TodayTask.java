/*
 * Holds one day's task snapshot for a user as a plain Serializable bean: counts of online classes
 * scheduled and finished, several course groups, word and phrase key lists with their titles, and
 * a set of status flags. Each field is read and written only through its own getter and setter,
 * with no validation, derivation or cross-field check. Whoever fills it, such as a JSON mapper or
 * a screen, must keep related fields consistent. Unset primitives read as 0 or false and unset
 * objects as null. No serialVersionUID is declared, so Java derives one from the class layout, and
 * changing fields stops older serialized instances from being read back.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;
import java.util.List;

/**
 * 今日任务数据
 */

public class TodayTask implements Serializable {
    /**
     * Defaults to 0 until set, so here a real id of 0 can't be told apart from a missing one.
     */
    private long userId;
    /**
     * One of several CoursesTaskBean slots, each a separate object that is null until set; nothing
     * links this one to coursesToday, coursesRecently or the others.
     */
    private CoursesTaskBean coursesTask;
    /**
     * Totals and finished counts come in pairs (1P, 4P, Open), each half with its own setter.
     * Nothing here keeps finished at or below its total, so a caller computing a ratio must guard
     * a zero total: 0 finished of 0 would divide by zero.
     */
    private int amountOnline1P;
    private int amountOnline1P_finished;
    private int amountOnline4P;
    private int amountOnline4P_finished;
    private int amountOnlineOpen;
    private int amountOnlineOpen_finished;
    /**
     * A plain count; no method compares it with coursesTask or with courseTaskFinished.
     */
    private int amountCourseTask;
    /**
     * Stored as a raw long with no unit conversion; serverTime is a separate field and neither is
     * filled from the other.
     */
    private long currentTime;
    //描述部分
    private String description;
    /**
     * Kept apart from description; toString prints description but never this field.
     */
    private String descriptionType;
    //左上方推荐商品
    private TaskCourse courseAdvertisement;
    //右上方连续完成学习天数
    private long amountContinuousFinished;
    //课程1 ：最近推荐课
    private CoursesTaskBean coursesRecommend;
    //课程2 词汇课
    private CoursesTaskBean coursesWord;

    //课程3 节课任务进度 速选模块
    private CoursesTaskBean coursesToday;
    //课程4 最近学习任务
    private CoursesTaskBean coursesRecently;
    //true代表该类型中存在课，可以试听
    private boolean flagAuthForTaste;
    //true代表未开始上课，false代表已经开始上课
    private boolean flagOrderForStart;
    //服务器时间
    private long serverTime;
    //距离最近一次课课程开始时间 单位分钟（只在课程未开始时用）
    private long minutesClassJoinIn;
    //课程5 最近上过的在线课
    private CoursesTaskBean coursesOnline;
    //6.1 课程6单词字段
    private List<String> keysWord;
    //6.2 课程6词组字段
    private List<String> keysPhrase;
    //6.3 总大标题字段
    private String keysWordAndPhraseTitle;
    //6.4 词汇大标题
    private String keysWordTitle;
    //6.5 词组大标题
    private String keysPhraseTitle;
    //6.6 最近学习标题
    private String coursesOnlineTitle;

    //6.7 课程列表大标题
    private String coursesTaskTitle;
    //6.8 阶梯国内课列表
    private List<String> keysAllNational;
    //6.9阶梯国外课列表
    private List<String> keysAllInternational;
    //task 课程列表是否为空
    private boolean flagTaskBlank;
    //任务完成状态，0不考虑任务，1考虑任务 4人课：（刷5课）
    //                  1人课：（上2节课）
    private String flagTaskStatusAll;
    //key完成的单词列表
    private List<String> keysFinishedWord;
    //key完成的词组列表
    private List<String> keysFinishedPhrase;
    //阶梯课keyAll总和（国外与国内合并）
    private List<String> keysAll;
    //阶梯课battle完成的列表（国外与国内合并）
    private List<String> keysFinished;
    //开放课COC课
    private CoursesTaskBean coursesClassOpenCOC;

    /**
     * Independent flag, not derived from amountCourseTask, flagTaskBlank or the finished counters,
     * so code that updates those must set this as well.
     */
    private boolean courseTaskFinished;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public CoursesTaskBean getCoursesTask() {
        return coursesTask;
    }

    public void setCoursesTask(CoursesTaskBean coursesTask) {
        this.coursesTask = coursesTask;
    }

    public int getAmountOnline1P() {
        return amountOnline1P;
    }

    public void setAmountOnline1P(int amountOnline1P) {
        this.amountOnline1P = amountOnline1P;
    }

    public int getAmountOnline1P_finished() {
        return amountOnline1P_finished;
    }

    public void setAmountOnline1P_finished(int amountOnline1P_finished) {
        this.amountOnline1P_finished = amountOnline1P_finished;
    }

    public int getAmountOnline4P() {
        return amountOnline4P;
    }

    public void setAmountOnline4P(int amountOnline4P) {
        this.amountOnline4P = amountOnline4P;
    }

    public int getAmountOnline4P_finished() {
        return amountOnline4P_finished;
    }

    public void setAmountOnline4P_finished(int amountOnline4P_finished) {
        this.amountOnline4P_finished = amountOnline4P_finished;
    }

    public int getAmountOnlineOpen() {
        return amountOnlineOpen;
    }

    public void setAmountOnlineOpen(int amountOnlineOpen) {
        this.amountOnlineOpen = amountOnlineOpen;
    }

    public int getAmountOnlineOpen_finished() {
        return amountOnlineOpen_finished;
    }

    public void setAmountOnlineOpen_finished(int amountOnlineOpen_finished) {
        this.amountOnlineOpen_finished = amountOnlineOpen_finished;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Unlike the other course slots this is a TaskCourse, not a CoursesTaskBean.
     */
    public TaskCourse getCourseAdvertisement() {
        return courseAdvertisement;
    }

    public void setCourseAdvertisement(TaskCourse courseAdvertisement) {
        this.courseAdvertisement = courseAdvertisement;
    }

    public String getDescriptionType() {
        return descriptionType;
    }

    public void setDescriptionType(String descriptionType) {
        this.descriptionType = descriptionType;
    }

    /**
     * A long, unlike the int counters above; unset reads as 0 days.
     */
    public long getAmountContinuousFinished() {
        return amountContinuousFinished;
    }

    public void setAmountContinuousFinished(long amountContinuousFinished) {
        this.amountContinuousFinished = amountContinuousFinished;
    }

    public CoursesTaskBean getCoursesRecommend() {
        return coursesRecommend;
    }

    public void setCoursesRecommend(CoursesTaskBean coursesRecommend) {
        this.coursesRecommend = coursesRecommend;
    }

    public CoursesTaskBean getCoursesWord() {
        return coursesWord;
    }

    public void setCoursesWord(CoursesTaskBean coursesWord) {
        this.coursesWord = coursesWord;
    }

    public CoursesTaskBean getCoursesToday() {
        return coursesToday;
    }

    public void setCoursesToday(CoursesTaskBean coursesToday) {
        this.coursesToday = coursesToday;
    }

    public CoursesTaskBean getCoursesRecently() {
        return coursesRecently;
    }

    public void setCoursesRecently(CoursesTaskBean coursesRecently) {
        this.coursesRecently = coursesRecently;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isFlagAuthForTaste() {
        return flagAuthForTaste;
    }

    public void setFlagAuthForTaste(boolean flagAuthForTaste) {
        this.flagAuthForTaste = flagAuthForTaste;
    }

    /**
     * Defaults to false, which under the meaning noted on the field reads as "class already
     * started" if the value is never set.
     */
    public boolean isFlagOrderForStart() {
        return flagOrderForStart;
    }

    public void setFlagOrderForStart(boolean flagOrderForStart) {
        this.flagOrderForStart = flagOrderForStart;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Per the field note it only applies while flagOrderForStart is true, but the getter returns
     * it regardless of that flag; unset reads as 0 minutes.
     */
    public long getMinutesClassJoinIn() {
        return minutesClassJoinIn;
    }

    public void setMinutesClassJoinIn(long minutesClassJoinIn) {
        this.minutesClassJoinIn = minutesClassJoinIn;
    }

    public CoursesTaskBean getCoursesOnline() {
        return coursesOnline;
    }

    public void setCoursesOnline(CoursesTaskBean coursesOnline) {
        this.coursesOnline = coursesOnline;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
     * null if never set. The same holds for every List getter here.
     */
    public List<String> getKeysWord() {
        return keysWord;
    }

    public void setKeysWord(List<String> keysWord) {
        this.keysWord = keysWord;
    }

    public List<String> getKeysPhrase() {
        return keysPhrase;
    }

    public void setKeysPhrase(List<String> keysPhrase) {
        this.keysPhrase = keysPhrase;
    }

    public String getKeysWordAndPhraseTitle() {
        return keysWordAndPhraseTitle;
    }

    public void setKeysWordAndPhraseTitle(String keysWordAndPhraseTitle) {
        this.keysWordAndPhraseTitle = keysWordAndPhraseTitle;
    }

    public String getKeysWordTitle() {
        return keysWordTitle;
    }

    public void setKeysWordTitle(String keysWordTitle) {
        this.keysWordTitle = keysWordTitle;
    }

    public String getKeysPhraseTitle() {
        return keysPhraseTitle;
    }

    public void setKeysPhraseTitle(String keysPhraseTitle) {
        this.keysPhraseTitle = keysPhraseTitle;
    }

    public String getCoursesOnlineTitle() {
        return coursesOnlineTitle;
    }

    public void setCoursesOnlineTitle(String coursesOnlineTitle) {
        this.coursesOnlineTitle = coursesOnlineTitle;
    }

    public String getCoursesTaskTitle() {
        return coursesTaskTitle;
    }

    public void setCoursesTaskTitle(String coursesTaskTitle) {
        this.coursesTaskTitle = coursesTaskTitle;
    }

    /**
     * The national and international lists are stored apart from keysAll; setting either one
     * leaves keysAll unchanged, as nothing here merges them.
     */
    public List<String> getKeysAllNational() {
        return keysAllNational;
    }

    public void setKeysAllNational(List<String> keysAllNational) {
        this.keysAllNational = keysAllNational;
    }

    public List<String> getKeysAllInternational() {
        return keysAllInternational;
    }

    public void setKeysAllInternational(List<String> keysAllInternational) {
        this.keysAllInternational = keysAllInternational;
    }

    public boolean isFlagTaskBlank() {
        return flagTaskBlank;
    }

    public void setFlagTaskBlank(boolean flagTaskBlank) {
        this.flagTaskBlank = flagTaskBlank;
    }

    /**
     * Held as a String, not a number, so compare with string values such as "0" or "1" rather than
     * ints; null when unset.
     */
    public String getFlagTaskStatusAll() {
        return flagTaskStatusAll;
    }

    public void setFlagTaskStatusAll(String flagTaskStatusAll) {
        this.flagTaskStatusAll = flagTaskStatusAll;
    }

    /**
     * Independent of keysWord; no check makes a finished key also appear in the full word list.
     */
    public List<String> getKeysFinishedWord() {
        return keysFinishedWord;
    }

    public void setKeysFinishedWord(List<String> keysFinishedWord) {
        this.keysFinishedWord = keysFinishedWord;
    }

    /**
     * Likewise independent of keysPhrase; no subset relation is enforced.
     */
    public List<String> getKeysFinishedPhrase() {
        return keysFinishedPhrase;
    }

    public void setKeysFinishedPhrase(List<String> keysFinishedPhrase) {
        this.keysFinishedPhrase = keysFinishedPhrase;
    }

    public List<String> getKeysAll() {
        return keysAll;
    }

    public void setKeysAll(List<String> keysAll) {
        this.keysAll = keysAll;
    }

    /**
     * No size or subset relation to keysAll is enforced, so a count such as 3 finished of 10 is
     * only as consistent as the two setters' inputs.
     */
    public List<String> getKeysFinished() {
        return keysFinished;
    }

    public void setKeysFinished(List<String> keysFinished) {
        this.keysFinished = keysFinished;
    }

    public CoursesTaskBean getCoursesClassOpenCOC() {
        return coursesClassOpenCOC;
    }

    public void setCoursesClassOpenCOC(CoursesTaskBean coursesClassOpenCOC) {
        this.coursesClassOpenCOC = coursesClassOpenCOC;
    }

    /**
     * Returns the stored flag as set; it is not recomputed from amountCourseTask or any other
     * field.
     */
    public boolean isCourseTaskFinished() {
        return courseTaskFinished;
    }

    public void setCourseTaskFinished(boolean courseTaskFinished) {
        this.courseTaskFinished = courseTaskFinished;
    }

    public int getAmountCourseTask() {
        return amountCourseTask;
    }

    public void setAmountCourseTask(int amountCourseTask) {
        this.amountCourseTask = amountCourseTask;
    }

    /**
     * Prints only the fields from userId through coursesWord; descriptionType, amountCourseTask,
     * the flags, times, key lists, titles and the later course groups never appear in this output.
     */
    @Override
    public String toString() {
        // Null references print as "null" through string concatenation; courseAdvertisement and
        // amountContinuousFinished are wrapped in single quotes even though they are not Strings.
        return "TodayTask{" +
                "userId=" + userId +
                ", coursesTask=" + coursesTask +
                ", amountOnline1P=" + amountOnline1P +
                ", amountOnline1P_finished=" + amountOnline1P_finished +
                ", amountOnline4P=" + amountOnline4P +
                ", amountOnline4P_finished=" + amountOnline4P_finished +
                ", amountOnlineOpen=" + amountOnlineOpen +
                ", amountOnlineOpen_finished=" + amountOnlineOpen_finished +
                ", currentTime=" + currentTime +
                ", description='" + description + '\'' +
                ", courseAdvertisement='" + courseAdvertisement + '\'' +
                ", amountContinuousFinished='" + amountContinuousFinished + '\'' +
                ", coursesRecommend='" + coursesRecommend + '\'' +
                ", coursesWord='" + coursesWord + '\'' +
                '}';
    }
}
