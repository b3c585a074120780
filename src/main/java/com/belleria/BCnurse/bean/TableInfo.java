/*
 * A table's id and date, read-only, and Serializable so it can be passed between screens.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 表单 (id 和日期)
 */
public class TableInfo implements Serializable {
    private String table_id;
    private String date;

    public String getTable_id() {
        return table_id;
    }

    public String getDate() {
        return date;
    }
}
