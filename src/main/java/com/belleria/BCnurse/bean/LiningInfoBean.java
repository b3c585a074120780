/*
 * Carries one record for the form named in the class comment: agency, body measures, birthday,
 * cycle and history details and three type selections, plus a list of TableInfo rows. Values are
 * stored exactly as given, with no parsing, checks or copies. Each field is therefore null until
 * set, and the lists are shared with whoever set them. toString omits agency_name, kedai_type,
 * kejuan_type and operation_type.
 */
package com.belleria.BCnurse.bean;

import java.util.ArrayList;

/**
 * bean:子宫内膜
 */
public class LiningInfoBean {

    private String agency_name;//机构名称
    private String weight;//体重
    private String height;//身高
    private String birthday;//生日
    private String menstruation_cycle;//月经周期
    private String dysmenorrhea;//痛经
    private String menstruation_time;//鲜血干净/停止
    private String birth;//剖腹产
    private String medical_history;//病史
    /**
     * kedai_type and kejuan_type hold single string choices, while operation_type holds a list of
     * Integer codes, though all three share one comment.
     */
    private String kedai_type;//可选择类型
    private String kejuan_type;//可选择类型
    private ArrayList<Integer> operation_type;//可选择类型

    /**
     * Rows of TableInfo kept in the list as given; there is no default, so readers must allow for
     * null.
     */
    private ArrayList<TableInfo> tableInfo;

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    /**
     * Hands back the stored list itself, so changes made through it alter this bean.
     */
    public ArrayList<Integer> getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(ArrayList<Integer> operation_type) {
        this.operation_type = operation_type;
    }

    public String getKedai_type() {
        return kedai_type;
    }

    public void setKedai_type(String kedai_type) {
        this.kedai_type = kedai_type;
    }

    public String getKejuan_type() {
        return kejuan_type;
    }

    public void setKejuan_type(String kejuan_type) {
        this.kejuan_type = kejuan_type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMenstruation_cycle() {
        return menstruation_cycle;
    }

    public void setMenstruation_cycle(String menstruation_cycle) {
        this.menstruation_cycle = menstruation_cycle;
    }

    public String getDysmenorrhea() {
        return dysmenorrhea;
    }

    public void setDysmenorrhea(String dysmenorrhea) {
        this.dysmenorrhea = dysmenorrhea;
    }

    public String getMedical_history() {
        return medical_history;
    }

    public void setMedical_history(String medical_history) {
        this.medical_history = medical_history;
    }


    public ArrayList<TableInfo> getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(ArrayList<TableInfo> tableInfo) {
        this.tableInfo = tableInfo;
    }

    public String getMenstruation_time() {
        return menstruation_time;
    }

    public void setMenstruation_time(String menstruation_time) {
        this.menstruation_time = menstruation_time;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * Prints the medical fields in a fixed order starting from weight rather than agency_name, and
     * renders tableInfo through TableInfo's own toString.
     */
    @Override
    public String toString() {
        return "LiningInfoBean{" +
                "weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", birthday='" + birthday + '\'' +
                ", menstruation_cycle='" + menstruation_cycle + '\'' +
                ", dysmenorrhea='" + dysmenorrhea + '\'' +
                ", menstruation_time='" + menstruation_time + '\'' +
                ", birth='" + birth + '\'' +
                ", medical_history='" + medical_history + '\'' +
                ", tableInfo=" + tableInfo +
                '}';
    }
}
