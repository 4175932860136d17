/*
 * Read-only card model with a banner image, titles in three languages and one detail.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A card banner of the home page; detail is rich text.
 */
public class CardBannersResponse implements Serializable {

    private String bannerUrl;
    private String titleCn;
    private String titleTc;
    private String titleEn;
    /**
     * detail has no language suffix, unlike the titles, and holds rich text, so it needs an
     * HTML-capable view and not plain text.
     */
    private String detail;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleTc() {
        return titleTc;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getDetail() {
        return detail;
    }
}
