/*
 * Models the home page response as the gonggao and article lists, recommended games with server
 * details, the recent, hot and new game lists, and an AdvBean holding two slides. Gson fills each
 * field by its JSON key, and every list starts empty so its getter is not null when a key is
 * missing. The nested classes are static, so Gson can create them without an outer instance.
 */
package com.pribebex.intermodal.bean;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** game/index response. Lists default to empty when a key is missing. */
public class HomeDataBean {
    private List<ArticleBean> gonggao = new ArrayList<>();
    private List<RecommendBean> recommend = new ArrayList<>();
    private List<ClassGameBean> recent_play = new ArrayList<>();
    private List<ClassGameBean> hot = new ArrayList<>();
    /**
     * new is a reserved word in Java, so the field is named newX and the annotation maps it to the
     * JSON key new. AdvBean uses the same mapping.
     */
    @SerializedName("new")
    private List<ClassGameBean> newX = new ArrayList<>();
    private List<ArticleBean> article = new ArrayList<>();
    /**
     * Starts as an empty AdvBean, so getAdv is not null when the key is absent. Its hot and newX
     * slides then stay null.
     */
    private AdvBean adv = new AdvBean();

    public List<ArticleBean> getGonggao() {
        return gonggao;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<ClassGameBean> getRecent_play() {
        return recent_play;
    }

    public List<ClassGameBean> getHot() {
        return hot;
    }

    public List<ClassGameBean> getNewX() {
        return newX;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public AdvBean getAdv() {
        return adv;
    }

    /** Notice or news item. */
    public static class ArticleBean {
        private String article_id;
        private String post_title;
        private String create_time;

        public String getArticle_id() {
            return article_id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    /**
     * One recommended game. Besides the fields of a plain list item, it carries a server name and
     * time and home_game_bg.
     */
    public static class RecommendBean {
        private String game_id;
        private String icon;
        private String game_name;
        private String game_type_name;
        private String server_name;
        private String server_time;
        private String features;
        private String discount;
        private String home_game_bg;
        private List<String> tag_name = new ArrayList<>();

        public String getGame_id() {
            return game_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public String getServer_name() {
            return server_name;
        }

        public String getServer_time() {
            return server_time;
        }

        public String getFeatures() {
            return features;
        }

        public String getDiscount() {
            return discount;
        }

        public String getHome_game_bg() {
            return home_game_bg;
        }

        public List<String> getTag_name() {
            return tag_name;
        }
    }

    public static class AdvBean {
        /**
         * Has no initializer, unlike the lists above, so getHot and getNewX return null when the
         * response has no such slide.
         */
        private SlideBean hot;
        @SerializedName("new")
        private SlideBean newX;

        public SlideBean getHot() {
            return hot;
        }

        public SlideBean getNewX() {
            return newX;
        }

        /** data is the image; type 0 = web link (title, url), else game_id. */
        public static class SlideBean {
            private String data;
            private int type;
            private String url;
            private String title;
            private String game_id;

            public String getData() {
                return data;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getGame_id() {
                return game_id;
            }
        }
    }
}
