/*
 * A memo with its id, matter and time. remarks_id has a setter but no getter, so outside code can
 * write it but never read it back.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 备忘录
 */
public class MemoBean {
    private String remarks_id;
    private String matter;
    private String time;

    public void setRemarks_id(String remarks_id) {
        this.remarks_id = remarks_id;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
