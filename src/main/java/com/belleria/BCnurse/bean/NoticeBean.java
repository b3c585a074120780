/*
 * A notice's added time and content; outside code can only read them, and the class is
 * Serializable.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 通知
 */
public class NoticeBean implements Serializable {
    private String add_time;
    private String notice_content;

    public String getAdd_time() {
        return add_time;
    }

    public String getNotice_content() {
        return notice_content;
    }
}
