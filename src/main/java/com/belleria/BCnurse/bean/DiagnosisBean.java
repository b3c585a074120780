/*
 * One diagnosis record, holding its time and the record text as strings with getters and setters.
 * It is Serializable so it can be passed between screens.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 诊疗记录
 */
public class DiagnosisBean implements Serializable {
    private String time;
    private String medical_record;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMedical_record() {
        return medical_record;
    }

    public void setMedical_record(String medical_record) {
        this.medical_record = medical_record;
    }
}
