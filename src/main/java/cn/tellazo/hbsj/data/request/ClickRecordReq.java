/*
 * Describes one click as a type code plus the id of the clicked object, both strings; nothing
 * checks the type code against the listed values.
 */
package cn.tellazo.hbsj.data.request;

public class ClickRecordReq {

    /**
     * clickType	String
     * 是	点击对象类型（1、热门商家3、banner4、门店）
     * <p>
     * objectId	string
     * 是	点击对象id
     */

    private String clickType, objectId;

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
