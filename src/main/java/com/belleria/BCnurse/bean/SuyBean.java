/*
 * A date together with the list of Operation records under it; outside code can read both fields
 * but set neither.
 */
package com.belleria.BCnurse.bean;

import java.util.List;

/**
 * bean: 一天的手术
 */
public class SuyBean {
    private String date;
    private List<Operation> detail;

    public String getDate() {
        return date;
    }

    public List<Operation> getDetail() {
        return detail;
    }
}
