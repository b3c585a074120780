/*
 * One day's work plan: the date, six name lists under the bc, jiantai, choushui, dongjing, opu and
 * et keys, and info entries that pair a name with its work detail. Outside code reads every field
 * through getters only.
 */
package com.belleria.BCnurse.bean;

import java.util.List;

/**
 * bean: 一天的工作安排
 */
public class WorkPlan {
    private String day_time;
    private List<String> bc;
    private List<String> jiantai;
    private List<String> choushui;
    private List<String> dongjing;
    private List<String> opu;
    private List<String> et;
    /**
     * Unlike the six name lists, each entry here carries both a person and the work that person
     * does.
     */
    private List<InfoBean> info;

    public String getDay_time() {
        return day_time;
    }

    public List<String> getBc() {
        return bc;
    }

    public List<String> getJiantai() {
        return jiantai;
    }

    public List<String> getChoushui() {
        return choushui;
    }

    public List<String> getDongjing() {
        return dongjing;
    }

    public List<String> getOpu() {
        return opu;
    }

    public List<String> getEt() {
        return et;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * info 的元素: 人名和工作内容
     */
    public static class InfoBean {
        private String name;
        private String detail;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }
    }
}
