/*
 * Holds one article's id, title, content and creation time as strings, filled by Gson from
 * matching keys, with getters only.
 */
package com.pribebex.intermodal.bean;

/** ARTICLE response. */
public class ArticleDetailBean {
    private String article_id;
    private String post_title;
    private String content;
    private String create_time;

    public String getArticle_id() {
        return article_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
