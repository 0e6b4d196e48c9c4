/*
 * Models one comment thread: the top comment's author, text, time and follow data, with its
 * replies in a nested CommentBean list. Both classes are Serializable so a thread can travel in a
 * Bundle. Every field is a String, an int or a list of Serializable beans, as Java serialization
 * requires. Only follow_num and follow_status have setters, so those are the fields a screen may
 * change in place.
 */
package com.pribebex.intermodal.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A top comment with its replies. Serializable: it travels in a Bundle. */
public class AllCommentBean implements Serializable {
    /**
     * Fixed so a serialized thread still reads back after compatible changes to the class.
     * Changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String user_account;
    private String head_img;
    private String content;
    private String comment_count;
    private String create_time;
    private int follow_num;
    private int follow_status;
    private int top_id;
    /**
     * Starts empty, so getComment is not null when the response omits the key.
     */
    private List<CommentBean> comment = new ArrayList<>();

    public String getUser_account() {
        return user_account;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getTop_id() {
        return top_id;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /** A reply; comment_id equals the parent's top_id. */
    public static class CommentBean implements Serializable {
        /**
         * Declared separately from the outer class's value because each Serializable class is
         * versioned on its own.
         */
        private static final long serialVersionUID = 1L;
        private String user_account;
        private String head_img;
        private String comment_account;
        private String content;
        private String create_time;
        private int comment_id;
        private int follow_num;
        private int follow_status;
        private int total_num;
        private int zi_id;

        public String getUser_account() {
            return user_account;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getComment_account() {
            return comment_account;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(int follow_num) {
            this.follow_num = follow_num;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getZi_id() {
            return zi_id;
        }
    }
}
