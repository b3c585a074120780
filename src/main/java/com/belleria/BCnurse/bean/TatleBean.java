/*
 * A title string paired with a list of CkeBean entries. Both are set and read through plain
 * accessors, and the list is stored by reference, not copied.
 */
package com.belleria.BCnurse.bean;

import java.util.ArrayList;

/**
 * 一组复选框和它的标题
 */
public class TatleBean {
    private String tName;
    private ArrayList<CkeBean> into;

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public ArrayList<CkeBean> getInto() {
        return into;
    }

    public void setInto(ArrayList<CkeBean> into) {
        this.into = into;
    }
}
