/*
 * Read-only report row for one store. The fans, views and collects counts arrive as Strings, so
 * numeric sorting or totals need parsing first.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * Fans, views and collects report of one store.
 */
public class DataManageStoreDataReportResponse implements Serializable {

    private String id;
    private String storeNameCn;
    private String fansNum;
    private String viewNum;
    private String collectNum;

    public String getId() {
        return id;
    }

    public String getStoreNameCn() {
        return storeNameCn;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getCollectNum() {
        return collectNum;
    }
}
