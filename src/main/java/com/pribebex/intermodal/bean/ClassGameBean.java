/*
 * Describes one game in a list: id, name, icon, type name, features, discount, size, the int
 * dow_num and tags. Gson fills the fields by name, and every value except dow_num stays a string.
 */
package com.pribebex.intermodal.bean;

import java.util.ArrayList;
import java.util.List;

/** Item of every game list. */
public class ClassGameBean {
    private String game_id;
    private String game_name;
    private String icon;
    private String game_type_name;
    private String features;
    private String discount;
    private String game_size;
    private int dow_num;
    /**
     * Starts empty, so getTag_name is not null for a row whose JSON lacks tags.
     */
    private List<String> tag_name = new ArrayList<>();

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public String getFeatures() {
        return features;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGame_size() {
        return game_size;
    }

    public int getDow_num() {
        return dow_num;
    }

    public List<String> getTag_name() {
        return tag_name;
    }
}
