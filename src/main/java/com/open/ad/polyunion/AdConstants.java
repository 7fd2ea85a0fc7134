/*
 * Shared constants for ads: bit masks, numeric type codes, string keys, mode labels, messages and
 * error codes. Fields not marked final, such as the flag bits, view types and timeouts, can be
 * reassigned at runtime.
 */
package com.open.ad.polyunion;

public class AdConstants {
    /**
     * Zero sets no bit, unlike the other FLAG_BIT masks.
     */
    public static int FLAG_BIT_0 = 0;
    /**
     * Debug and release are told apart by the strings "1" and "0".
     */
    public  static  String debugFlag = "1";
    public  static  String releaseFlag = "0";

    /**
     * Each mask has exactly one bit set, and the name gives its decimal value: FLAG_BIT_8 is
     * 0b1000, which is 8. Masks can be OR-ed together, so 1 | 4 gives 5.
     */
    public static int FLAG_BIT_1 = 0b0000_0001;
    public static int FLAG_BIT_2 = 0b0000_0010;
    public static int FLAG_BIT_4 = 0b0000_0100;
    public static int FLAG_BIT_8 = 0b0000_1000;
    public static int FLAG_BIT_16 = 0b0001_0000;
    public static int FLAG_BIT_32 = 0b0010_0000;
    public static int FLAG_BIT_64 = 0b0100_0000;


    /**
     * The view types are plain sequential codes from 0 to 5 and are mutable.
     */
    public static int VIEW_TYPE_0 = 0;
    public static int VIEW_TYPE_1 = 1;
    public static int VIEW_TYPE_2 = 2;
    public static int VIEW_TYPE_3 = 3;
    public static int VIEW_TYPE_4 = 4;
    public static int VIEW_TYPE_5 = 5;

    public static final int MATERIAL_TYPE_1 = 1;
    public static final int MATERIAL_TYPE_2 = 2;

    /**
     * String keys, kept here so that producers and readers of the same key agree on its spelling.
     */
    public static final String ACTION_KEY = "action";
    /**
     * 广告应用名称
     */
    public static final String APP_NAME_KEY = "app_name";
    /**
     * 应用版本号
     */
    public static final String APP_VER_KEY = "app_ver";
    /**
     * 应用所属包名
     */
    public static final String APP_PKG_KEY = "app_pkg";
    /**
     * 应用大小
     */
    public static final String APP_SIZE_KEY = "app_size";
    /**
     * 应用下载量
     */
    public static final String APP_COUNT_KEY = "app_count";
    /**
     * 软件下载进度
     */
    public static final String APP_PROGRESS_KEY = "app_progress";
    /**
     * 应用价格信息
     */
    public static final String APP_PRICE_KEY = "app_price";
    /**
     * 软件状态
     */
    public static final String APP_STATUS_KEY = "app_status";
    /**
     * 应用分数
     */
    public static final String APP_SCORE_KEY = "app_score";

    public static final String SHOP_TYPE_KEY = "shop_type";
    public static final String TITLE_KEY = "title";
    public static final String DESC_KEY = "desc";
    public static final String ICON_KEY = "icon";
    public static final String LOGO_KEY = "logo";

    public static final String IMG_KEY = "img";
    public static final String SOURCE_KEY = "source";
    public static final String VIDEO_URL_KEY = "video_url";
    public static final String IMG_LIST_KEY = "img_list";
    public static final String MEDIA_STYLE_KEY = "media_style";
    public static final String MEDIA_TYPE_KEY = "media_type";

    public static final int INTERACTION_TYPE_5 = 5;
    public static final int INTERACTION_TYPE_4 = 4;
    public static final int INTERACTION_TYPE_3 = 3;
    public static final int INTERACTION_TYPE_2 = 2;
    public static final int INTERACTION_TYPE_1 = 1;
    public static final int INTERACTION_TYPE_0 = 0;
    /**
     * Both timeouts are in seconds: 1800 is 30 minutes. They are not final, so they can be changed
     * at runtime.
     */
    public static int cacheTimeoutSec = 1800;
    public static int expireTimeoutSec = 1800;
    public static final int AD_STYLE_3 = 3;
    public static final int AD_STYLE_4 = 4;
    public static final int CLICK_TYPE_2 = 2;
    public static final int CLICK_TYPE_1 = 1;
    public static final int CLOSE_TYPE_0 = 0;
    public static final int CLOSE_TYPE_1 = 1;
    public static final int CLOSE_TYPE_2 = 2;
    public static final int CLOSE_TYPE_3 = 3;
    public static final int SKIP_TYPE_1 = 1;
    public static final int SKIP_TYPE_0 = 0;
    /**
     * -1 serves as the "no value" marker, as distinct from ZERO_VALUE.
     */
    public static final int NO_VALUE = -1;
    public static final int ZERO_VALUE = 0;


    public static final String DURATION_KEY = "duration";
    /**
     * Mode labels in Chinese for empty, bidding, cache and real-time.
     */
    public static final String MODE_EMPTY = "空";
    public static final String MODE_BIDDING = "竞价";
    public static final String MODE_CACHE = "缓存";
    public static final String MODE_REALTIME = "实时";

    public static final String AD_ENABLE_KEY = "ad_enable";
    public static final String ECPM_LEVEL_KEY = "ecpm_level";
    public static final String ECPM_KEY = "ecpm";
    public static final String REWARD_TYPE_KEY = "reward_type";
    public static final String EXPIRED_TIME_KEY = "expired_time";

    /**
     * KsSplashListener records this same text as a literal instead of through this constant.
     */
    public static final String MSG_BIDDING_LOWER_THAN_MIN = "Bidding failure :竞价价格小于最低价";
    public static final String MSG_BIDDING_FAILED = "Bidding failure";
    public static final String MSG_CACHE_FAILED = "无法缓存广告";

    /**
     * The same code also exists as the string CODE_900011_STR, for places that need it as text.
     */
    public static final int ERROR_CODE_900011 = 900011;
    /** download failed */
    public static final int DOWNLOAD_STATE_4 = 4;
    /** app installed */
    public static final int DOWNLOAD_STATE_5 = 5;
    public static final int DOWNLOAD_STATE_3 = 3;
    public static final int DOWNLOAD_STATE_2 = 2;
    public static final int DOWNLOAD_STATE_1 = 1;
    public static final int LOAD_TYPE_2 = 2;
    public static final int LOAD_TYPE_1 = 1;
    public static final int SHOW_TYPE_3 = 3;
    public static final int SHOW_TYPE_2 = 2;
    public static final int SHOW_TYPE_0 = 0;
    public static final int SHOW_TYPE_1 = 1;

    /**
     * Has the same value as SHOW_TYPE_1.
     */
    public static final int SHOW_TYPE_V1 = 1;

    public static final String CODE_900011_STR = "900011";
    public static final String CODE_900015_STR = "900015";
    public static final String CODE_900022_STR = "900022";
    public static final String CODE_900023_STR = "900023";
}
