/*
 * A customer's medical advice as shown in the customer details, with picture addresses kept as
 * plain strings. The fields are filled through setters. advice_id has a setter but no getter, so
 * outside code cannot read it back.
 */
package com.belleria.BCnurse.bean;

import java.util.ArrayList;

/**
 * bean: 客户详情里的医嘱
 */
public class AdviceBean {
    private String advice_id;
    private String advice;
    private String time;
    private ArrayList<String> advice_img;//图片地址

    public void setAdvice_id(String advice_id) {
        this.advice_id = advice_id;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<String> getAdvice_img() {
        return advice_img;
    }

    public void setAdvice_img(ArrayList<String> advice_img) {
        this.advice_img = advice_img;
    }
}
