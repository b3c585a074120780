/*
 * An appointment with its user_appointment_id, time and is_default flag, all read-only strings.
 * HomeBean lists ids of this kind for each customer.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 预约
 */
public class SuyClassBean implements Serializable {
    private String user_appointment_id;
    private String time;
    private String is_default;

    public String getUser_appointment_id() {
        return user_appointment_id;
    }

    public String getTime() {
        return time;
    }

    public String getIs_default() {
        return is_default;
    }
}
