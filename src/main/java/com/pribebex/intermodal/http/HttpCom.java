/*
 * Keeps every server address in public static fields that the rest of the app reads directly.
 * init(Context) reads the server_url resource and hands it to init(String), which assigns each
 * field by appending a fixed path to that base. Until one of them runs, every address field is
 * null. Calling init(String) again replaces all addresses at once, so only the base decides which
 * server is used.
 */
package com.pribebex.intermodal.http;

import android.content.Context;

import com.pribebex.intermodal.R;

/**
 * Every server address. They are all built from one setting, the string resource server_url,
 * by {@link #init(Context)} at process start.
 */
public class HttpCom {
    public static boolean isDebug = true;

    public static String seconddevurl;
    public static String bannerUrl;
    public static String devDownburl;

    public static String APP_CONFIG;
    public static String AGREEMENT;
    public static String ABOUT_US;
    public static String LOGIN;
    public static String AUTH_CODE;
    public static String UPDATE_APK;
    public static String MALL_URL;
    public static String SEAL_URL;
    public static String RECHARGE_URL;
    public static String GAME_DET_URL;
    public static String OPEN_H5_GAME;

    public static String SEARCH;
    public static String NEWS_LIST;
    public static String ARTICLE;
    public static String GET_TYPE;
    public static String GET_TYPE_GAMES;
    public static String DISCOUNT_GAMES;
    public static String RANKING;
    public static String SERVER_LIST;
    public static String SERVER_NOTICE;
    public static String GIFT_LIST;
    public static String GIFT_RECEIVE;

    public static String GAME_NEWS_DETAIL;
    public static String GAME_COLLECT;
    public static String COLLECT_LIST;
    public static String DOWN_GAME_MARK;
    public static String VOUCHER_LIST;
    public static String VOUCHER_RECEIVE;
    public static String REBATE;
    public static String VIDEO_LIST;
    public static String VIDEO_COMMENTS;
    public static String VIDEO_COMMENT;
    public static String COMMENT_DZ;

    public static String GAME_ORDER;
    public static String GET_USER_INFO;
    public static String RECEIVE_ADDRESS;
    public static String WITHDRAW_CONFIG;
    public static String WITHDRAW;
    public static String BALANCE_BIND_LIST;

    public static void init(Context context) {
        // Reads the address from resources, so changing that one value changes every address built
        // below.
        init(context.getString(R.string.server_url));
    }

    /**
     * Paths are appended directly, so base must end with a slash. With base "x/", LOGIN becomes
     * "x/user/login", but with "x" it would become "xuser/login".
     */
    public static void init(String base) {
        // These three are the bare base, with no path appended.
        seconddevurl = base;
        bannerUrl = base;
        devDownburl = base;

        APP_CONFIG = base + "app/config";
        AGREEMENT = base + "app/agreement";
        ABOUT_US = base + "app/about_us";
        LOGIN = base + "user/login";
        AUTH_CODE = base + "user/auth_code";
        UPDATE_APK = base + "download/app.apk";
        MALL_URL = base + "page/mall";
        SEAL_URL = base + "page/trade";
        RECHARGE_URL = base + "page/recharge";
        // GAME_DET_URL and OPEN_H5_GAME end with a slash, so callers append their suffix directly.
        GAME_DET_URL = base + "share/game/";
        OPEN_H5_GAME = base + "h5/play/";

        SEARCH = base + "game/search";
        NEWS_LIST = base + "article/list";
        ARTICLE = base + "article/detail";
        GET_TYPE = base + "game/types";
        GET_TYPE_GAMES = base + "game/type_games";
        DISCOUNT_GAMES = base + "game/discount";
        RANKING = base + "game/ranking";
        SERVER_LIST = base + "server/list";
        SERVER_NOTICE = base + "server/notice";
        GIFT_LIST = base + "gift/list";
        GIFT_RECEIVE = base + "gift/receive";

        GAME_NEWS_DETAIL = base + "game/news";
        GAME_COLLECT = base + "game/collect";
        COLLECT_LIST = base + "user/collects";
        DOWN_GAME_MARK = base + "game/down_mark";
        VOUCHER_LIST = base + "voucher/list";
        VOUCHER_RECEIVE = base + "voucher/receive";
        REBATE = base + "game/rebate";
        VIDEO_LIST = base + "video/list";
        VIDEO_COMMENTS = base + "video/comments";
        VIDEO_COMMENT = base + "video/comment";
        COMMENT_DZ = base + "video/comment_follow";

        GAME_ORDER = base + "user/orders";
        GET_USER_INFO = base + "user/info";
        RECEIVE_ADDRESS = base + "user/address";
        WITHDRAW_CONFIG = base + "user/withdraw_config";
        WITHDRAW = base + "user/withdraw";
        BALANCE_BIND_LIST = base + "user/bind_balance";
    }
}
