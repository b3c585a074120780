/*
 * A docking record with its id, time and is_sure flag, all strings that outside code can only
 * read. It is Serializable so it can be passed between screens.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 对接记录
 */
public class DockingTime implements Serializable {
    private String dock_id;
    private String dock_time;//对接时间
    private String is_sure;//"1" 已确认

    public String getDock_id() {
        return dock_id;
    }

    public String getDock_time() {
        return dock_time;
    }

    public String getIs_sure() {
        return is_sure;
    }
}
