/*
 * One row of the lining table. It has nine string cells, A1 to A9, that outside code can only
 * read, plus dosage and illness records that can also be set. Nothing here parses or checks the
 * values.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 内膜表
 */
public class LiningTable {
    private String A1;
    private String A2;
    private String A3;
    private String A4;
    private String A5;
    private String A6;
    private String A7;
    private String A8;
    private String A9;
    /**
     * This field and illness_record are the only ones with setters, so they are the only values
     * code can change after the object is built.
     */
    private String dosage_record;
    private String illness_record;

    public String getA1() {
        return A1;
    }

    public String getA2() {
        return A2;
    }

    public String getA3() {
        return A3;
    }

    public String getA4() {
        return A4;
    }

    public String getA5() {
        return A5;
    }

    public String getA6() {
        return A6;
    }

    public String getA7() {
        return A7;
    }

    public String getA8() {
        return A8;
    }

    public String getA9() {
        return A9;
    }

    public String getDosage_record() {
        return dosage_record;
    }

    public void setDosage_record(String dosage_record) {
        this.dosage_record = dosage_record;
    }

    public String getIllness_record() {
        return illness_record;
    }

    public void setIllness_record(String illness_record) {
        this.illness_record = illness_record;
    }
}
