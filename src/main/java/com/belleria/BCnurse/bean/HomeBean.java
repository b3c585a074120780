/*
 * Home-screen reminders in one object. It has plain id lists for new customers, operations and
 * matches. It also has per-customer lists for new appointments and new examination items, grouped
 * by user_id in the nested beans. Outside code reads every list through a getter only.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * bean: 首页提醒 (Users/breaks 的 result)
 */
public class HomeBean implements Serializable {
    private List<String> reg_array;//新客户 user_id
    /**
     * One entry per customer, each holding that customer's list of new appointment ids.
     */
    private List<AppointmentArrayBean> appointment_array;
    private List<String> operation_array;//新手术 operation_id
    private List<String> match_array;//新配对 match_id
    /**
     * One entry per customer, each holding that customer's list of new item ids.
     */
    private List<ItemArrayBean> item_array;

    public List<String> getReg_array() {
        return reg_array;
    }

    public List<AppointmentArrayBean> getAppointment_array() {
        return appointment_array;
    }

    public List<String> getOperation_array() {
        return operation_array;
    }

    public List<String> getMatch_array() {
        return match_array;
    }

    public List<ItemArrayBean> getItem_array() {
        return item_array;
    }

    /**
     * appointment_array 的元素: 一个客户的新预约
     */
    public static class AppointmentArrayBean implements Serializable {
        private String user_id;
        private List<String> appointment_id;//user_appointment_id

        public String getUser_id() {
            return user_id;
        }

        public List<String> getAppointment_id() {
            return appointment_id;
        }
    }

    /**
     * item_array 的元素: 一个客户的新体检项目
     */
    public static class ItemArrayBean implements Serializable {
        private String user_id;
        private List<String> item_id;

        public String getUser_id() {
            return user_id;
        }

        public List<String> getItem_id() {
            return item_id;
        }
    }
}
