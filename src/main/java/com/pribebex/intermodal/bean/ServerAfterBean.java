/*
 * Describes one server opening row with its server id, game, icon, server name, start time and
 * tags. notice_status is the only field with a setter, so a screen can change the flag on a row in
 * place.
 */
package com.pribebex.intermodal.bean;

import java.util.ArrayList;
import java.util.List;

/** Open-server row; notice_status 1 = reminder set. */
public class ServerAfterBean {
    private int server_id;
    private String game_id;
    private String icon;
    private String game_name;
    private String server_name;
    private String start_time;
    private int notice_status;
    /**
     * Starts empty, so getTag_name is not null when the key is missing.
     */
    private List<String> tag_name = new ArrayList<>();

    public int getServer_id() {
        return server_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public List<String> getTag_name() {
        return tag_name;
    }
}
