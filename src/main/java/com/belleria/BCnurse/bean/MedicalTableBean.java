/*
 * One picture from an examination table, with its image address, id, pass value and remarks, all
 * strings with getters and setters. Unlike several beans here it is not Serializable, so it cannot
 * go into an Intent as a single Serializable extra.
 */
package com.belleria.BCnurse.bean;

/**
 * bean: 体检表图片
 */
public class MedicalTableBean {
    private String image;
    private String img_id;
    private String pass;
    private String remarks;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
