/*
 * Holds the home-page lists: banner and sliding entries and category entries. Nested types model
 * the banner entries, news items and a middle banner; MiddleBannerBean declares no fields.
 */
package com.belvavik.gs.bean;

import java.util.List;

/**
 * 用途:首页数据 (/app/home/info): banner 轮播图, 滑动图, 类别图标
 */
public class HomeGoodsDataBean {

    /**
     * bList and zList use the nested BannerBean, not the top-level BannerBean class.
     */
    private List<BannerBean> bList;//banner轮播图
    private List<BannerBean> zList;//滑动图
    private List<HomeRecomCategory> lbList;//类别

    public List<BannerBean> getbList() {
        return bList;
    }

    public List<BannerBean> getzList() {
        return zList;
    }

    public List<HomeRecomCategory> getLbList() {
        return lbList;
    }

    /**
     * 轮播图/滑动图: url 不为空打开网页, 否则显示 content
     */
    public static class BannerBean {

        /**
         * All three fields are settable; this class stores url and content side by side and does
         * not choose between them itself.
         */
        private String logo;//图片
        private String url;//链接
        private String content;//图文内容

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 播报
     */
    public static class NewsBean {

        private String content;//播报内容

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 中部 banner
     */
    public static class MiddleBannerBean {
    }
}
