/*
 * Describes one gift and the game it belongs to. Every field is read-only except code, whose
 * setter lets a screen store the code on the row it already shows.
 */
package com.pribebex.intermodal.bean;

/** GIFT_LIST item; code is set once the gift is claimed. */
public class GiftBean {
    private int gift_id;
    private String gift_name;
    private String game_id;
    private String game_name;
    private String icon;
    private String content;
    /**
     * Stays null until the response or setCode provides it, so a null check tells the two states
     * apart.
     */
    private String code;

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
