/*
 * The signed-in nurse's profile: id, user name, phone, head image, nickname, sex, job, notice
 * count and four permission values. Every field is a string with a getter and setter, so any
 * numeric value must be parsed by the caller before doing arithmetic on it.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 登录的护士
 */
public class UserBean {
    private String id;
    private String userName;
    private String tel;
    private String headimg;
    private String nick_name;
    private String sex;
    private String job;
    /**
     * A string even though it holds a count; passing an empty or non-numeric value to
     * Integer.parseInt throws NumberFormatException.
     */
    private String notice_count;
    /**
     * The four permission fields are separate strings; nothing in this class combines them or
     * checks their values.
     */
    private String permissions1;
    private String permissions2;
    private String permissions3;
    private String permissions4;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getNotice_count() {
        return notice_count;
    }

    public void setNotice_count(String notice_count) {
        this.notice_count = notice_count;
    }

    public String getPermissions1() {
        return permissions1;
    }

    public void setPermissions1(String permissions1) {
        this.permissions1 = permissions1;
    }

    public String getPermissions2() {
        return permissions2;
    }

    public void setPermissions2(String permissions2) {
        this.permissions2 = permissions2;
    }

    public String getPermissions3() {
        return permissions3;
    }

    public void setPermissions3(String permissions3) {
        this.permissions3 = permissions3;
    }

    public String getPermissions4() {
        return permissions4;
    }

    public void setPermissions4(String permissions4) {
        this.permissions4 = permissions4;
    }
}
