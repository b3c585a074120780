/*
 * Holds a name with two independent boolean flags, ck and xck, which start false and change only
 * through their setters; name starts null.
 */
package com.belleria.BCnurse.bean;

/**
 * 是否选中的复选框
 */

public class CkeBean {
    private String name;//姓名
    private boolean ck;//否是选中
    private boolean xck;

    public boolean isXck() {
        return xck;
    }

    public void setXck(boolean xck) {
        this.xck = xck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCk() {
        return ck;
    }

    public void setCk(boolean ck) {
        this.ck = ck;
    }
}
