package com.zennevex.shikamaru.presentation.config;

import java.util.List;

/**
 * Gson model of the asset appconfig.json: the main screen's tabs, in page order.
 */
public class AppConfig {

    private HomeBean home;

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public static class HomeBean {
        /**
         * true: each tab is its text over its icon; false: the icon alone, with the badge views
         * (message count, subscription dot).
         */
        private boolean showTabText;
        private List<TabsBean> tabs;

        public boolean isShowTabText() {
            return showTabText;
        }

        public void setShowTabText(boolean showTabText) {
            this.showTabText = showTabText;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        public static class TabsBean {
            private String text;
            /**
             * Name of a drawable in R.drawable, resolved by reflection.
             */
            private String icon;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }
}
