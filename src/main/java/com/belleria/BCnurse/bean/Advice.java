/*
 * Medical advice with its text, its time and its attached images. Outside code can only read it,
 * and it is Serializable so it can travel in an Intent or a Bundle.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * bean: 医嘱 (带图片)
 */
public class Advice implements Serializable {
    private String advice_id;
    private String advice;
    private String time;
    private ArrayList<ImageBean> img;

    public String getAdvice_id() {
        return advice_id;
    }

    public String getAdvice() {
        return advice;
    }

    public String getTime() {
        return time;
    }

    public ArrayList<ImageBean> getImg() {
        return img;
    }
}
