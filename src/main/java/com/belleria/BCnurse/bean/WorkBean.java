/*
 * A work picture's address with its start and end times, all strings that outside code can only
 * read.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 工作图片
 */
public class WorkBean {
    private String work_img;
    private String start_time;
    private String end_time;

    public String getWork_img() {
        return work_img;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
