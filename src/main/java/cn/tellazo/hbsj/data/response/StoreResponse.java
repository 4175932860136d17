package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * The store card of the home page.
 */
public class StoreResponse implements Serializable {

    /**
     * Image url for the store card; this is the only field.
     */
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }
}
