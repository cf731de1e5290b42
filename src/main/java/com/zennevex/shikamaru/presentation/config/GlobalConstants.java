/*
 * Shared constants for the presentation layer: preference keys for launch, splash, login and city
 * state, page and route identifiers, local resource URI prefixes, and third-party identifiers.
 * Interface fields are implicitly public static final, so any class reads them directly. A stored
 * value is only found again if every writer and reader uses the same constant rather than a
 * retyped literal.
 */
package com.zennevex.shikamaru.presentation.config;

/**
 * 常量
 */
public interface GlobalConstants {
    String APP_FIRST_LAUNCH = "appFirstLaunch";
    String APP_WELCOME_SHOW = "appWelcomeShow";

    /**
     * Kept empty here, so code reading it gets an empty string.
     */
    String PATCH_VERSION = "";

    String WEB_HOME = "https://www.house-app.example";
    String USER_AGREEMENT = "https://www.house-app.example/about/rules";
    String HELP_AND_SUGGESS = "https://www.house-app.example/app/help";

    /**
     * Both prefixes use the custom shikamaru scheme and end in a slash, so a resource URI can be
     * recognised with a startsWith check on the full prefix.
     */
    String DRAWABLE_TAG = "shikamaru://drawable/";
    String IMAGE_LOCAL = "shikamaru://weex/resource/";

    /**
     * Paired with NO_LIMIT below: the numeric value and the display label for the same no-limit
     * choice.
     */
    int NO_LIMIT_VALUE = 0;
    String NO_LIMIT = "不限";

    /**
     * As an Android request code, it must differ from other request codes returned to the same
     * component so their results can be told apart.
     */
    int GPS_REQUEST_CODE = 200;

    String KEY_INITIALIZE_CONFIG = "keyInitializeConfig";
    String KEY_BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    String SPLASH_IMG_URL = "splashImgUrl";
    String SPLASH_IMG_SHOW_COUNT = "splashImgShowCount";
    String SPLASH_IMG_NAME = "splash.jpg";

    String KEY_LOGIN_STATE = "keyLoginState";
    String KEY_USER_TOKEN = "keyUserToken";
    String KEY_USER_ID = "keyUserId";
    String KEY_USER_NICKNAME = "keyUserNickname";
    String KEY_USER_AVATAR = "keyUserAvatar";
    String KEY_USER_DESCRIPTION = "keyUserDescription";
    String KEY_USER_EMAIL = "keyUserEmail";
    /**
     * The stored key string is "keyUserFollows", so saved data is found under that string and not
     * under the constant's name.
     */
    String KEY_USER_FOLLOWERS = "keyUserFollows";
    String LAST_SELECT_CITY_NAME = "lastSelectCityName";
    String LAST_SELECT_CITY_CODE = "lastSelectCityCode";
    String TODAY_HAS_CHANGE_CITY = "todayHasChangeCity";

    String PAGE_HOUSE_HISTORY = "pageHouseHistory";
    String PAGE_SUBS_RECOMMEND = "pageSubsRecommend";
    String PAGE_SUBS_MANAGER = "pageSubsManager";
    String PAGE_SETTINGS = "pageSettings";
    String PAGE_PUSH_SETTING = "pushSetting";

    // switch
    String KEY_DEBUG = "keyDebug";
    String KEY_FIRST_SEARCH = "keyFirstSearch";
    String KEY_FIRST_SHOW_CITY_TIP = "keyFirstShowCityTip";
    /**
     * Unlike the other KEY_ constants, this is a file URI scheme prefix, not a storage key name.
     */
    String KEY_FILE = "file://";
    //路由地址
    String ROUTE_COMMON = "/xiaolu/utils/common";
    String ROTE_UNIT_GALLERY = "/xiaolu/utils/unitGallery";
    String ROUTE_NEAR_BY_LIST = "/xiaolu/utils/nearby/lists";
    String ROUTE_WX_PAGE = "/xiaolu/utils/wxpage";
    String ROUTE_SETTINGS = "/xiaolu/utils/settings";
    String ROUTE_MY_COLLECTION = "/xiaolu/utils/mycollection";
    String PARAM1 = "param1";
    String PARAM2 = "param2";
    String KEY_TITLE = "key_title";

    //WXGlide
    int GLIDE_CATCH_SIZE = 150000000;
    String GLIDE_CARCH_DIR = "image_catch";

    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    String PARAM_SEARCH_UNIT = "searchUnitParam";
}
