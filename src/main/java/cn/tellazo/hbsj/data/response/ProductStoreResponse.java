/*
 * Represents one search result in a mixed list, either a store or a goods item. getItemType
 * returns resultType, so a multi-type adapter picks the layout for each row. Store fields and
 * goods fields share this one class, so fields that don't apply to a row's type may stay unset.
 */
package cn.tellazo.hbsj.data.response;

import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A search hit: resultType 1 store, 2 goods.
 */
public class ProductStoreResponse implements MultiItemEntity, Serializable {

    private int resultType;
    private String id;
    private String avatar;
    private String nameCn;
    private String nameTc;
    private String nameEn;
    private String gateNo;
    /**
     * Labels reuse the Label type nested in the store update request, so both have the same shape.
     */
    private List<UpdateStoreInfoReq.Label> labels;
    private int viewCount;
    private int fansCount;
    private int commentCount;
    private double price;
    private double originalPrice;

    public int getResultType() {
        return resultType;
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameTc() {
        return nameTc;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getGateNo() {
        return gateNo;
    }

    public List<UpdateStoreInfoReq.Label> getLabels() {
        return labels;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public int getItemType() {
        // Example: resultType 2 gives item type 2, the goods layout.
        return resultType;
    }
}
