/*
 * Goods model in two parts. The private fields with getters come from the server. The public
 * fields are changed in place by screens, which covers the like and collect state, the loaded
 * comments and the expand, menu and checkbox flags.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * A today's-special goods; status "0" is off sale. The last five fields are screen state.
 */
public class FastGoodsResponse implements Serializable {

    private String id;
    private String productDetail;
    private String price;
    private String pics;
    /**
     * status is a String, so compare it as text with equals.
     */
    private String status;
    private String createdTime;
    private String collectCount;
    private String commentCount;
    private String storeNameCn;
    private String inStock;
    private String viewCount;
    /**
     * likeCount is a String here, unlike the int counts in CircleResponse.
     */
    public String likeCount;
    public boolean liked;
    public boolean collected;
    /**
     * commentList stays null when the JSON has no list.
     */
    public List<CommentResponse> commentList;
    public boolean selected;
    public boolean showAllContent;
    public boolean showAllComment;
    public boolean showRightMenu;
    public boolean showLeftCheckBtn;

    public String getId() {
        return id;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public String getPrice() {
        return price;
    }

    public String getPics() {
        return pics;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCollectCount() {
        return collectCount;
    }

    /**
     * setCollectCount is the only setter, so a screen can show a new collect total without
     * reloading.
     */
    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getStoreNameCn() {
        return storeNameCn;
    }

    public String getInStock() {
        return inStock;
    }

    public String getViewCount() {
        return viewCount;
    }
}
