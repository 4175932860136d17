/*
 * Read-only report row; clickCount is a String, so sorting or summing needs it parsed first.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Click report of one banner.
 */
public class DataManageAdReportDataResponse implements Serializable {

    private String bannerType;
    private String bannerUrl;
    private String clickCount;

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getClickCount() {
        return clickCount;
    }
}
