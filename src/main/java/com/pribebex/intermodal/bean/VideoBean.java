/*
 * Holds what a video row needs: ids and names as strings, the cover image and video address, and
 * like and comment counts as ints. The counts default to 0 when their keys are missing.
 */
package com.pribebex.intermodal.bean;

/** VIDEO_LIST item: a game's video with its cover and counts. */
public class VideoBean {
    private String video_id;
    private String game_name;
    private String icon;
    private String cover;
    private String video_url;
    private int like_num;
    private int comment_num;

    public String getVideo_id() {
        return video_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getComment_num() {
        return comment_num;
    }
}
