/*
 * One student of the parent, readable only through getters and Serializable so it can be passed in
 * a Bundle or Intent. Until filled, stuId is 0 and the strings are null.
 */
package cn.alvodex.android.parent.model;

import java.io.Serializable;

/**
 * 家长名下的一个学生（parents/family/students 的一项）
 */
public class StudentInfo implements Serializable {
    private long stuId;
    private String stuName;
    private String stuAccount;
    private String stuFigureUrl;

    public long getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuAccount() {
        return stuAccount;
    }

    public String getStuFigureUrl() {
        return stuFigureUrl;
    }
}
