/*
 * One row of the PGD sample table, with seven string cells A1 to A7 plus result, remarks and
 * sample number, each with a getter and setter. It is Serializable, so an edited row can be passed
 * between screens in one piece. Nothing here checks or converts a value.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: PGD 样本表
 */
public class PGDTebleDBean implements Serializable {
    private String A1;
    private String A2;
    private String A3;
    private String A4;
    private String A5;
    private String A6;
    private String A7;
    private String result;
    private String remarks;
    /**
     * A string like every other field here, so any numeric ordering of samples has to be done by
     * the caller after parsing.
     */
    private String sample_num;

    public String getA1() {
        return A1;
    }

    public void setA1(String A1) {
        this.A1 = A1;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String A2) {
        this.A2 = A2;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String A3) {
        this.A3 = A3;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String A4) {
        this.A4 = A4;
    }

    public String getA5() {
        return A5;
    }

    public void setA5(String A5) {
        this.A5 = A5;
    }

    public String getA6() {
        return A6;
    }

    public void setA6(String A6) {
        this.A6 = A6;
    }

    public String getA7() {
        return A7;
    }

    public void setA7(String A7) {
        this.A7 = A7;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSample_num() {
        return sample_num;
    }

    public void setSample_num(String sample_num) {
        this.sample_num = sample_num;
    }
}
