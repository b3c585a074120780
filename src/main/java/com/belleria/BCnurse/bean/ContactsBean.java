/*
 * A contact's user name, nickname and head image; outside code can read all three but set none.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 联系人
 */
public class ContactsBean {
    private String user_name;
    private String nick_name;
    private String headimg;

    public String getUser_name() {
        return user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeadimg() {
        return headimg;
    }
}
