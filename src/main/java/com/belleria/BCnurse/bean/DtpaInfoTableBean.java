/*
 * Carries one record for the form named in the class comment: body measures, birthday, cycle
 * details and several type fields, all kept as strings, plus a list of Integer operation types and
 * a list of TableInfo rows. Getters and setters only store and return values, with no parsing or
 * checks, so any field is null until set. toString prints the measure and cycle fields and
 * tableInfo, but leaves out kejuan_type, zidai_type and operation_type.
 */
package com.belleria.BCnurse.bean;

import java.util.ArrayList;

/**
 * bean:DTPA疾病预测
 */
public class DtpaInfoTableBean {

    private String weight;//体重
    private String height;//身高
    private String birthday;//生日
    private String agency_name;//机构
    private String circle;//月经周期
    private String last_bled;//上次出血时间
    private String menstruation_time;//多少天干净
    private String promotion_plan;//促排类型
    /**
     * kejuan_type and operation_type carry the same comment but differ in shape: one is a single
     * string and the other a list of Integers.
     */
    private String kejuan_type;//可选择类型
    private String zidai_type;//子代类型
    private ArrayList<Integer> operation_type;//可选择类型
    private ArrayList<TableInfo> tableInfo;

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean.
     */
    public ArrayList<Integer> getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(ArrayList<Integer> operation_type) {
        this.operation_type = operation_type;
    }

    public String getZidai_type() {
        return zidai_type;
    }

    public void setZidai_type(String zidai_type) {
        this.zidai_type = zidai_type;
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

    public String getAgency_name() {
        return agency_name;
    }

    public void setAgency_name(String agency_name) {
        this.agency_name = agency_name;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getLast_bled() {
        return last_bled;
    }

    public void setLast_bled(String last_bled) {
        this.last_bled = last_bled;
    }

    public String getPromotion_plan() {
        return promotion_plan;
    }

    public void setPromotion_plan(String promotion_plan) {
        this.promotion_plan = promotion_plan;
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

    /**
     * Lists fields in declaration order from weight through promotion_plan, then tableInfo, whose
     * text comes from each TableInfo's own toString; a null field prints as null.
     */
    @Override
    public String toString() {
        return "DtpaInfoTableBean{" +
                "weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", birthday='" + birthday + '\'' +
                ", agency_name='" + agency_name + '\'' +
                ", circle='" + circle + '\'' +
                ", last_bled='" + last_bled + '\'' +
                ", menstruation_time='" + menstruation_time + '\'' +
                ", promotion_plan='" + promotion_plan + '\'' +
                ", tableInfo=" + tableInfo +
                '}';
    }
}
