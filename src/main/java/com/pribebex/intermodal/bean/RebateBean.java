/*
 * Pairs a game name with its content text, both read-only strings.
 */
package com.pribebex.intermodal.bean;

/** REBATE response. */
public class RebateBean {
    private String game_name;
    private String content;

    public String getGame_name() {
        return game_name;
    }

    public String getContent() {
        return content;
    }
}
