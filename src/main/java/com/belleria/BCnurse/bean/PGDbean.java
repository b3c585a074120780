/*
 * Holds one PGD record as strings: its table key, the two partners' names, the cycle group id, the
 * sample date, a result, a time value, a default flag and a user count. Getters and setters only
 * store values, so any field is null until set. It is Serializable with only String fields, so
 * default Java serialization covers it.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: PGD信息
 */
public class PGDbean implements Serializable {
    /**
     * Kept as a string like the other fields; callers that need a number must parse it and handle
     * null.
     */
    private String pgd_user_count;
    
    private String pgd_id;//PGD表 主键
    private String user_woman_name;//女方名字
    private String user_man_name;//男方名字
    private String group_id;//周期号
    private String sample_date;//日期
    /**
     * pgd_result and time carry no format rules here; whatever string is set is returned
     * unchanged.
     */
    private String pgd_result;
    private String time;
    private String is_default;

    public String getPgd_id() {
        return pgd_id;
    }

    public void setPgd_id(String pgd_id) {
        this.pgd_id = pgd_id;
    }

    public String getUser_woman_name() {
        return user_woman_name;
    }

    public void setUser_woman_name(String user_woman_name) {
        this.user_woman_name = user_woman_name;
    }

    public String getUser_man_name() {
        return user_man_name;
    }

    public void setUser_man_name(String user_man_name) {
        this.user_man_name = user_man_name;
    }

    public String getSample_date() {
        return sample_date;
    }

    public void setSample_date(String sample_date) {
        this.sample_date = sample_date;
    }

    public String getPgd_result() {
        return pgd_result;
    }

    public void setPgd_result(String pgd_result) {
        this.pgd_result = pgd_result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPgd_user_count() {
        return pgd_user_count;
    }

    public void setPgd_user_count(String pgd_user_count) {
        this.pgd_user_count = pgd_user_count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
