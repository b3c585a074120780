/*
 * Holds one frozen-storage record as strings: embryo and etf ids, the two partners' names, a cycle
 * group id, a date, a default flag and an embryo user count. It is Serializable and every field is
 * a String, so default Java serialization covers it and it can be put into Intent extras or a
 * Bundle.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 冻存信息
 */
public class FrozenBean implements Serializable {
    /**
     * Kept as a string, so any counting needs parsing by the caller, along with handling null.
     */
    private String embryo_user_count;

    private String embryo_id;
    private String woman_name;//女方名字
    private String man_name;//男方名字
    private String group_id;//周期号
    private String time;//日期
    private String is_default;//是否默认
    private String etf_id;

    public String getEmbryo_id() {
        return embryo_id;
    }

    public void setEmbryo_id(String embryo_id) {
        this.embryo_id = embryo_id;
    }

    public String getWoman_name() {
        return woman_name;
    }

    public void setWoman_name(String woman_name) {
        this.woman_name = woman_name;
    }

    public String getMan_name() {
        return man_name;
    }

    public void setMan_name(String man_name) {
        this.man_name = man_name;
    }

    public String getEmbryo_user_count() {
        return embryo_user_count;
    }

    public void setEmbryo_user_count(String embryo_user_count) {
        this.embryo_user_count = embryo_user_count;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getEtf_id() {
        return etf_id;
    }

    public void setEtf_id(String etf_id) {
        this.etf_id = etf_id;
    }
}
