/*
 * Holds one PGD sample entry whose fields start with defaults: an empty name and remarks and a
 * sample_result of "0". Its getters therefore return non-null values unless a setter stores null.
 */
package com.belleria.BCnurse.bean;

/**
 * 选择PGD：PGD疾病名称
 */

public class PGDNewBean {

    String sample_name = "";
    String sample_result = "0";
    String remarks = "";

    public String getSample_name() {
        return sample_name;
    }

    public void setSample_name(String sample_name) {
        this.sample_name = sample_name;
    }

    public String getSample_result() {
        return sample_result;
    }

    public void setSample_result(String sample_result) {
        this.sample_result = sample_result;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
