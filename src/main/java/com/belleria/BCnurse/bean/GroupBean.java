/*
 * A group's id and name; outside code can read both but set neither.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 分组
 */
public class GroupBean {
    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
