/*
 * Pairs a yizhi_date with a yizhi_num, both plain strings that are null until set and are never
 * parsed here.
 */
package com.belleria.BCnurse.bean;

public class FrozenTimeBean {
    private String yizhi_date;
    private String yizhi_num;

    public String getYizhi_date() {
        return yizhi_date;
    }

    public void setYizhi_date(String yizhi_date) {
        this.yizhi_date = yizhi_date;
    }

    public String getYizhi_num() {
        return yizhi_num;
    }

    public void setYizhi_num(String yizhi_num) {
        this.yizhi_num = yizhi_num;
    }
}
