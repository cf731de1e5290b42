/*
 * Holds app-wide static page state: the current Weex page number, which NavigatorModule.setAction
 * reads, and a refresh flag that is also cleared whenever the page is set to 0.
 */
package com.zennevex.shikamaru.weex;

public class WeexHelper {

    private static int weexPageNum = 0;
    private static boolean showRefresh = false;

    public static int getWeexPageNum() {
        return weexPageNum;
    }

    public static void setWeexPageNum(int page) {
        weexPageNum = page;
        if (weexPageNum == 0 ){
            showRefresh = false;
        }
    }

    public static boolean isShowRefresh() {
        return showRefresh;
    }

    public static void setShowRefresh(boolean showRefresh) {
        WeexHelper.showRefresh = showRefresh;
    }
}
