/*
 * A pairing record with its match_id, the man's and woman's names, matter, operation time, dai_mom
 * and donated oocytes content, all strings that outside code can only read. match_id is the kind
 * of id that HomeBean lists in match_array.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 配对信息
 */
public class PairBean implements Serializable {
    private String match_id;
    private String man_name;
    private String woman_name;
    private String matter;
    private String operation_time;
    private String dai_mom;
    private String donated_oocytes_content;

    public String getMatch_id() {
        return match_id;
    }

    public String getMan_name() {
        return man_name;
    }

    public String getWoman_name() {
        return woman_name;
    }

    public String getMatter() {
        return matter;
    }

    public String getOperation_time() {
        return operation_time;
    }

    public String getDai_mom() {
        return dai_mom;
    }

    public String getDonated_oocytes_content() {
        return donated_oocytes_content;
    }
}
