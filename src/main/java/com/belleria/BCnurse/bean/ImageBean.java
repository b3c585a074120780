/*
 * Holds an image id and its advice_img value as strings. The only constructor takes both values,
 * and the class is Serializable so it can travel in Intent extras.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * Bean:图片
 */
public class ImageBean implements Serializable {
    private String img_id;
    private String advice_img;

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getAdvice_img() {
        return advice_img;
    }

    public void setAdvice_img(String advice_img) {
        this.advice_img = advice_img;
    }


    public ImageBean(String img_id, String advice_img) {
        this.img_id = img_id;
        this.advice_img = advice_img;
    }
}
