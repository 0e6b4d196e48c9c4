/*
 * One category with its id and name. Unlike the response beans it has setters, so instances can be
 * built in code as well as by Gson.
 */
package com.pribebex.intermodal.bean;

/** A game category (0 = all). */
public class ClassTabBean {
    private int category_id;
    private String type_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
