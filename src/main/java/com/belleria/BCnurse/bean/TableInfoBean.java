/*
 * One row of a table, with sixteen string cells A1 to A16 and a matter field. Outside code can
 * read them all but set none, since there are no setters. Unlike PGDTebleDBean it is not
 * Serializable, so it cannot go into an Intent as a single extra.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 促排表
 */
public class TableInfoBean {
    private String A1;
    private String A2;
    private String A3;
    private String A4;
    private String A5;
    private String A6;
    private String A7;
    private String A8;
    private String A9;
    private String A10;
    private String A11;
    private String A12;
    private String A13;
    private String A14;
    private String A15;
    private String A16;
    /**
     * The only field that is not a cell; like the cells, it is a string that is never parsed.
     */
    private String matter;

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

    public String getA10() {
        return A10;
    }

    public String getA11() {
        return A11;
    }

    public String getA12() {
        return A12;
    }

    public String getA13() {
        return A13;
    }

    public String getA14() {
        return A14;
    }

    public String getA15() {
        return A15;
    }

    public String getA16() {
        return A16;
    }

    public String getMatter() {
        return matter;
    }
}
