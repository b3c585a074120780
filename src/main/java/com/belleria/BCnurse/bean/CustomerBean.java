/*
 * Customer record holding the id, name, operation type codes, birthday, height and weight, each as
 * a string. It is Serializable so it can be passed between screens. CustomerAdapter reads the name
 * and the operation_type list for each row.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * bean: 客户信息
 */
public class CustomerBean implements Serializable {
    private String user_id;
    private String user_name;
    /**
     * Write-only: it has a setter but no getter.
     */
    private String is_user_first;
    /**
     * Can hold several codes; the getter and setter hand over the same list object without copying
     * it.
     */
    private ArrayList<String> operation_type;//类型代码
    private String birthday;
    private String height;
    private String weight;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setIs_user_first(String is_user_first) {
        this.is_user_first = is_user_first;
    }

    public ArrayList<String> getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(ArrayList<String> operation_type) {
        this.operation_type = operation_type;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
