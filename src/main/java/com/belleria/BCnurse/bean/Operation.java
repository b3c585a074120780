/*
 * One operation with its id, the customer's user_id, name, type code, time, ET result and remarks,
 * all strings with getters only. SuyBean groups these by date. The class is Serializable, so one
 * operation can be passed to another screen.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 手术
 */
public class Operation implements Serializable {
    private String operation_id;
    private String user_id;
    private String name;
    private String optype;//0 ET, 1 OPU, 2 冻精
    private String time;
    private String et_result;
    private String remarks;

    public String getOperation_id() {
        return operation_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getOptype() {
        return optype;
    }

    public String getTime() {
        return time;
    }

    public String getEt_result() {
        return et_result;
    }

    public String getRemarks() {
        return remarks;
    }
}
