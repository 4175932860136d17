/*
 * Read-only banner model apart from showBtns. It carries the ids and names of both a product and a
 * store, and the numeric linkType marks which target applies. The display dates are Strings that
 * screens must parse themselves.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

/**
 * A banner: picture, display period and link (linkType, Constant.LinkType); showBtns is screen state.
 */
public class BannerResponse implements Serializable {

    private String id;
    private String bannerUrl;
    private String content;
    private String displayBeginDate;
    private String displayEndDate;
    private String productId;
    private String productNameCn;
    private String storeId;
    private String storeNameCn;
    private String cityNameCn;
    /**
     * linkTypeStr is a separate text field; the int linkType is the one matched against the link
     * constants.
     */
    private String linkTypeStr;
    private String bannerStatus;
    private int linkType;
    private int displayType;
    /**
     * Unset int fields such as sequence and displayType come out as 0 when the JSON omits them.
     */
    private int sequence;
    /**
     * showBtns is public and not transient, so it survives Java serialization and defaults to
     * false.
     */
    public boolean showBtns;

    public String getId() {
        return id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDisplayBeginDate() {
        return displayBeginDate;
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNameCn() {
        return productNameCn;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreNameCn() {
        return storeNameCn;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public String getLinkTypeStr() {
        return linkTypeStr;
    }

    public String getBannerStatus() {
        return bannerStatus;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getSequence() {
        return sequence;
    }
}
