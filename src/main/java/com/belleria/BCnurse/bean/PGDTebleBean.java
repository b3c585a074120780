/*
 * Holds one PGD test item as strings: a pgd_false_id and pgd_true_id pair, a ptf_id, a sample
 * count and a default flag. It is Serializable so it can be written into Intent extras. No field
 * is parsed or checked, so each is null until set.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: pgd检测项目
 */
public class PGDTebleBean implements Serializable {
    private String pgd_false_id;
    private String pgd_true_id;
    private String ptf_id;
    private String sample_num;//取样数量
    private String is_default;//是否默认

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getPgd_true_id() {
        return pgd_true_id;
    }

    public void setPgd_true_id(String pgd_true_id) {
        this.pgd_true_id = pgd_true_id;
    }

    public String getPtf_id() {
        return ptf_id;
    }

    public void setPtf_id(String ptf_id) {
        this.ptf_id = ptf_id;
    }

    public String getPgd_false_id() {
        return pgd_false_id;
    }

    public void setPgd_false_id(String pgd_false_id) {
        this.pgd_false_id = pgd_false_id;
    }

    public String getSample_num() {
        return sample_num;
    }

    public void setSample_num(String sample_num) {
        this.sample_num = sample_num;
    }
}
