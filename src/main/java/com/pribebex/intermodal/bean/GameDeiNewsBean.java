/*
 * One game news entry with its title, category name and category id, filled by Gson.
 */
package com.pribebex.intermodal.bean;

/** GAME_NEWS_DETAIL item; category_id is the article id. */
public class GameDeiNewsBean {
    private String post_title;
    /**
     * Initialised so that a missing key leaves a non-null name.
     */
    private String category_name = "";
    private String category_id;

    public String getPost_title() {
        return post_title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }
}
