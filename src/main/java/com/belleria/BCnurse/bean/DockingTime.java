package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 对接记录
 */
public class DockingTime implements Serializable {
    private String dock_id;

    public String getDock_id() {
        return dock_id;
    }
}
