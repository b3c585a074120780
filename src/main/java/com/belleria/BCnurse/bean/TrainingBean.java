/*
 * An article with an id, name and content. article_id can be set but has no getter, so outside
 * code reads only the name and content. It is Serializable so an article can be passed to another
 * screen.
 */
package com.belleria.BCnurse.bean;

import java.io.Serializable;

/**
 * bean: 文章
 */
public class TrainingBean implements Serializable {
    private String article_id;
    private String article_name;
    private String article_content;

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }
}
