/*
 * Keeps the logged-in user's profile, session flags and notice counters in a private
 * SharedPreferences file named "user", behind one process-wide instance. setUser writes the
 * profile fields in one commit and getUser reads them back into a new UserBean, while per-field
 * setters and getters update single keys. Login state is derived from the stored uid. Each write
 * is a synchronous commit of its own, so a value is on disk by the time the setter returns.
 */
package com.belleria.BCnurse.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belleria.BCnurse.bean.UserBean;

/**
 * Each setter opens its own editor and commits only the keys it touches.
 */
public class UserSharePreferencs {
    /**
     * Overwritten by every getUser call; it only holds the last bean returned.
     */
    private UserBean userBean;
    /**
     * Lazily created singleton; the Context passed on the first getInstance call is the only one
     * ever used.
     */
    private static UserSharePreferencs userSharePreferencs;
    private SharedPreferences sharedPreferences;
    private static final String FILE_NAME = "user";
    /**
     * ONLINE and REMEMBERUSERNAME hold booleans; every other key used here holds a string.
     */
    private static final String ONLINE = "online";
    private static final String REMEMBERUSERNAME = "rememberUsername";
    private static final String REMEMBERPASSWORD = "rememberPassword";
    private static final String TEL = "tel";
    private static final String JOB = "job";
    private static final String UID = "uid";
    private static final String SEX = "sex";
    private static final String NICKNAME = "nickname";
    private static final String USERNAME = "username";
    private static final String HEADIMG = "headimg";
    private static final String PASSWORD = "password";
    private static final String SCORE = "score";
    private static final String NOTICE = "noticecount";
    /**
     * The last-seen notice count is stored apart from the current count, and setUser never writes
     * it.
     */
    private static final String LASTNOTICE = "lastNoticecount";
    private static final String COUNTHISTORY = "countHistory";
    private static final String COLLECTCOUNT = "collectCount";
    private static final String PERMISSONE = "permissions1";
    private static final String PERMISSTWO = "permissions2";
    private static final String PERMISSTREE = "permissions3";
    private static final String PERMISSFOUR = "permissions4";

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private UserSharePreferencs(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so threads calling at the same moment cannot create two instances.
     */
    public static synchronized UserSharePreferencs getInstance(Context context) {
        if (userSharePreferencs == null) {
            userSharePreferencs = new UserSharePreferencs(context);
        }
        return userSharePreferencs;
    }

    /**
     * Copies twelve profile fields in one commit. It does not touch the password, the online or
     * remember flags, or the last notice count.
     */
    public void setUser(UserBean user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TEL, user.getTel());
        editor.putString(JOB, user.getJob());
        editor.putString(USERNAME, user.getUserName());
        editor.putString(HEADIMG, user.getHeadimg());
        editor.putString(UID, user.getId());
        editor.putString(NICKNAME, user.getNick_name());
        editor.putString(SEX, user.getSex());
        editor.putString(NOTICE, user.getNotice_count());
        editor.putString(PERMISSONE, user.getPermissions1());
        editor.putString(PERMISSTWO, user.getPermissions2());
        editor.putString(PERMISSTREE, user.getPermissions3());
        editor.putString(PERMISSFOUR, user.getPermissions4());
        editor.commit();
    }

    /**
     * Defaults differ by key: profile strings fall back to "", the notice count to "0" and each
     * permission to "false". A missing uid becomes "" here but "-1" in getUid.
     */
    public UserBean getUser() {
        userBean = new UserBean();
        userBean.setId(sharedPreferences.getString(UID, ""));
        userBean.setUserName(sharedPreferences.getString(USERNAME, ""));
        userBean.setHeadimg(sharedPreferences.getString(HEADIMG, ""));
        userBean.setTel(sharedPreferences.getString(TEL, ""));
        userBean.setNick_name(sharedPreferences.getString(NICKNAME, ""));
        userBean.setSex(sharedPreferences.getString(SEX, ""));
        userBean.setJob(sharedPreferences.getString(JOB, ""));
        userBean.setNotice_count(sharedPreferences.getString(NOTICE, "0"));
        userBean.setPermissions1(sharedPreferences.getString(PERMISSONE, "false"));
        userBean.setPermissions2(sharedPreferences.getString(PERMISSTWO, "false"));
        userBean.setPermissions3(sharedPreferences.getString(PERMISSTREE, "false"));
        userBean.setPermissions4(sharedPreferences.getString(PERMISSFOUR, "false"));
        return userBean;
    }

    /**
     * Returns the count saved by setUser or setNotice_count, or "0" when neither has run.
     */
    public String getNotice_count() {
        return sharedPreferences.getString(NOTICE, "0");
    }
    /**
     * Stored as a string; no numeric check is made.
     */
    public void setLast_Notice_count(String notice) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LASTNOTICE, notice);
        editor.commit();
    }
    public String getLast_Notice_count() {
        return sharedPreferences.getString(LASTNOTICE, "0");
    }

    /**
     * Overwrites the same key that setUser fills from the bean.
     */
    public void setNotice_count(String notice) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(NOTICE, notice);
        editor.commit();
    }

    /**
     * Permissions are kept as strings, "false" by default, not as booleans; callers must compare
     * text.
     */
    public String getPermissions1() {
        return sharedPreferences.getString(PERMISSONE, "false");
    }

    public void setPermissions1(String permissions1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PERMISSONE, permissions1);
        editor.commit();
    }

    public String getPermissions2() {
        return sharedPreferences.getString(PERMISSTWO, "false");
    }

    public void setPermissions2(String permissions2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PERMISSTWO, permissions2);
        editor.commit();
    }

    public String getPermissions3() {
        return sharedPreferences.getString(PERMISSTREE, "false");
    }

    public void setPermissions3(String permissions3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PERMISSTREE, permissions3);
        editor.commit();
    }

    public String getPermissions4() {
        return sharedPreferences.getString(PERMISSFOUR, "false");
    }

    public void setPermissions4(String permissions4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PERMISSFOUR, permissions4);
        editor.commit();
    }


    /**
     * Each single-field setter commits one key, so several setters in a row mean several disk
     * writes.
     */
    public void setTel(String tel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TEL, tel);
        editor.commit();
    }

    public void setUsername(String user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USERNAME, user);
        editor.commit();
    }

    public void setHeadimg(String headimg) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HEADIMG, headimg);
        editor.commit();
    }

    public void setNickname(String nickname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(NICKNAME, nickname);
        editor.commit();
    }

    public void setSex(String sex) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SEX, sex);
        editor.commit();
    }

    public void setUid(String uid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(UID, uid);
        editor.commit();
    }

    public void setJob(String job) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(JOB, job);
        editor.commit();
    }

    /**
     * Stored on its own and separate from the uid-based isLogin check; the two can disagree.
     */
    public void setOnline(boolean b) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ONLINE, b);
        editor.commit();
    }

    public boolean getOnline() {
        return sharedPreferences.getBoolean(ONLINE, false);
    }

    /**
     * The password is kept only through this setter; setUser never writes it.
     */
    public void setPassword(String password) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public String getPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public String getTel() {
        return sharedPreferences.getString(TEL, "");
    }

    public String getJob() {
        return sharedPreferences.getString(JOB, "");
    }

    public String getUsername() {
        return sharedPreferences.getString(USERNAME, "");
    }

    public String getHeadimg() {
        return sharedPreferences.getString(HEADIMG, "");
    }

    public String getSex() {
        return sharedPreferences.getString(SEX, "");
    }

    public String getNickname() {
        return sharedPreferences.getString(NICKNAME, "");
    }


    /**
     * Defaults to "-1", not "", when no uid was stored; isLogin depends on this sentinel.
     */
    public String getUid() {
        return sharedPreferences.getString(UID, "-1");
    }

    /**
     * Only the username flag has a setter and getter here.
     */
    public void setRememberUsername(boolean rememberusername) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(REMEMBERUSERNAME, rememberusername);
        editor.commit();
    }

    public Boolean getRememberUsername() {
        return sharedPreferences.getBoolean(REMEMBERUSERNAME, false);
    }

    /**
     * The user counts as logged in once any uid string has been saved, including an empty one from
     * getUser's defaults written back through setUser.
     */
    public boolean isLogin() {
        return !getUid().equals("-1");
    }

}
