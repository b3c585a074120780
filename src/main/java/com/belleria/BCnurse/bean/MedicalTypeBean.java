/*
 * One examination item, holding its id, its type code and its time as strings with getters and
 * setters. It is Serializable so it can be passed between screens.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 体检项目
 */
public class MedicalTypeBean implements Serializable {
    private String item_id;
    private String medical_type;//0 促排, 1 移植, 2 男方, 3 其他, 4 内膜
    private String time;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getMedical_type() {
        return medical_type;
    }

    public void setMedical_type(String medical_type) {
        this.medical_type = medical_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
