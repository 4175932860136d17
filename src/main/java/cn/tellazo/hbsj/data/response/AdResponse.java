/*
 * Holds one ad record: an image, an order weight, two parallel groups of target fields prefixed
 * space and hot, a deleted value and two timestamps, all behind plain getters and setters. Each
 * group has an int type code plus product, store, content and link slots. Nothing here checks that
 * a type code matches which slots are filled.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class AdResponse implements Serializable {

    /**
     * spaceType : 1:全屏分享
     * hotType : 1:内容页面
     */

    private String id;
    private String adImg;
    /**
     * sequence and the int type codes read 0 when no value is set, so 0 can also mean unset.
     */
    private int sequence;
    private int spaceType;
    /**
     * spaceProductId, spaceContent and spaceLink are typed Object, while their hot counterparts
     * are String, so a reader must check the runtime type before casting.
     */
    private Object spaceProductId;
    private String spaceStoreId;
    private Object spaceContent;
    private Object spaceLink;
    private int hotType;
    private String hotProductId;
    private String hotStoreId;
    private String hotContent;
    private String hotLink;
    /**
     * Stored as an int; this class gives no meaning to its values.
     */
    private int deleted;
    /**
     * Both timestamps stay as raw strings; nothing parses them here.
     */
    private String createdTime;
    private String updatedTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(int spaceType) {
        this.spaceType = spaceType;
    }

    /**
     * Returns the Object as stored; cast it only after an instanceof check.
     */
    public Object getSpaceProductId() {
        return spaceProductId;
    }

    public void setSpaceProductId(Object spaceProductId) {
        this.spaceProductId = spaceProductId;
    }

    public String getSpaceStoreId() {
        return spaceStoreId;
    }

    public void setSpaceStoreId(String spaceStoreId) {
        this.spaceStoreId = spaceStoreId;
    }

    public Object getSpaceContent() {
        return spaceContent;
    }

    public void setSpaceContent(Object spaceContent) {
        this.spaceContent = spaceContent;
    }

    public Object getSpaceLink() {
        return spaceLink;
    }

    public void setSpaceLink(Object spaceLink) {
        this.spaceLink = spaceLink;
    }

    public int getHotType() {
        return hotType;
    }

    public void setHotType(int hotType) {
        this.hotType = hotType;
    }

    public String getHotProductId() {
        return hotProductId;
    }

    public void setHotProductId(String hotProductId) {
        this.hotProductId = hotProductId;
    }

    public String getHotStoreId() {
        return hotStoreId;
    }

    public void setHotStoreId(String hotStoreId) {
        this.hotStoreId = hotStoreId;
    }

    public String getHotContent() {
        return hotContent;
    }

    public void setHotContent(String hotContent) {
        this.hotContent = hotContent;
    }

    public String getHotLink() {
        return hotLink;
    }

    public void setHotLink(String hotLink) {
        this.hotLink = hotLink;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
