/*
 * Public fields, no accessors: Gson fills them by reflection and fragments read them directly.
 * Location and category parts reuse shared nested types. Gson leaves any missing nested object or
 * list null.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Store detail for the store editor (storeDetail); public fields as its fragments read them.
 */
public class AgentStroeDetailResponse implements Serializable {

    public String name;
    public String idCard;
    public String mobile;
    public String gender;
    public String invitationCode;
    public String contactNumber;
    public String protocolAttachment;
    public String storeNameCn;
    public String avatar;
    public String summaryCn;
    public String mainBusinessCn;
    public String gateNo;
    public String createdTime;
    public String fansCount;
    public String viewCount;
    public String commentCount;
    public String provinceId;
    public ProvinceResponse provinceDetail;
    public CityResponse cityDetail;
    public AreaResponse areaDetail;
    /**
     * The first and second category levels hold one category each, and the third is a list, so a
     * store can list several.
     */
    public StoreInfoResponse.CategoryInfo firstCategoryDetail;
    public StoreInfoResponse.CategoryInfo secondCategoryDetail;
    public List<StoreInfoResponse.CategoryInfo> thirdCategoriesDetail;
    /**
     * labels is declared as ArrayList, so Gson builds that concrete type.
     */
    public ArrayList<Label> labels;

    /**
     * Static nested class, so Gson can build it without an outer instance.
     */
    public static class Label implements Serializable {

        private String labelCn;

        public String getLabelCn() {
            return labelCn;
        }

        public void setLabelCn(String labelCn) {
            this.labelCn = labelCn;
        }
    }
}
