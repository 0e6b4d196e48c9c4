/*
 * Holds process-wide mutable static state: server-supplied feature status codes, URLs, titles,
 * fragment tag names and text typed into account forms. Other code reads and writes these fields
 * directly, with no synchronization and no persistence. Int fields without initializers start at 0
 * and String fields without initializers start as null, while several strings start as empty text.
 */
package com.pribebex.intermodal.tools;

import com.pribebex.intermodal.bean.HomeDataBean;

public class Constant {


    public static int HOME_CLASS_STATUS;
    public static String YINSI_URL;
    public static String AGREEMENT_URL;
    //true显示
    public static boolean IS_SHOW_DANMU = true;
    //动态弹幕 true显示
    public static boolean IS_SHOW_DANMU_A = true;
    public static HomeDataBean homeData;
    public static String serverQQ = "";
    public static String appName = "";
    public static String LOGIN_QUICK = "";
    public static String SERVICE_SWITCH = "";
    public static String SERVICE_URL = "";

    /**
     * Tag strings naming the game list fragments, usable as lookup keys; they are plain non-final
     * statics, so any code can reassign them.
     */
    public static String TAG_TJ = "GameRecommendFragment";
    public static String TAG_ZK = "GameDiscountFragment";
    public static String TAG_QF = "GameServerFragment";
    public static String TAG_PH = "GameRackingFragment";
    public static String TAG_FL = "GameClassFragment";
    public static String TAG_LB = "GameGiftFragment";

    public static int GAMET_TYPE;
    public static int CHOOSE_GAME_TYPE = 0;
    public static int CHANGE_GAME_TYPE;
    public static int REAL_REGISTER;  //检测是否可以实名
    public static int MCCARD_STATUS;  //检测是否可以使用月卡
    public static int VIP_STATUS;  //检测是否可以使用vip
    public static int MUST_UPDATA;  //判断是否强制升级
    public static int HOME_DISCOUNT_STATUS;//首页折扣
    public static int HOME_RANKING_STATUS;//首页排行
    public static int HOME_SERVER_STATUS;//首页开服表
    public static int MAIN_CLASSIFY_STATUS;//分类界面
    public static int MAIN_SEAL_STATUS;//封测界面
    public static int MAIN_VIDEO_STATUS;//视频
    public static int ZHEKOU_FANLI_STATUS;//是否折扣返利
    public static String AGREEMENT_TITLE;
    public static String YINSI_TITLE;
    public static String COPYRIGHT;
    public static boolean CAN_PLAY_VIDEO = false;
    public static boolean CAN_SHOW_NET_WORK_TIPS = true;
    public static boolean IS_CHECK_VIDEO = false;
    public static int VIDEO_TITLE_POS = 0;

    /**
     * Form input kept in memory only for the life of the process; nothing here writes it to
     * storage.
     */
    public static String EDT_ACCOUNT;    //用于密码保存
    public static String EDT_PASSWORD;
    public static String EDT_PASSWORD_AGAIN;
    public static String EDT_REALN_NAME;
    public static String EDT_ID_CARD;
}
