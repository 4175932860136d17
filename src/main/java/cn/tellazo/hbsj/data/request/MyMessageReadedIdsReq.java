/*
 * Holds message ids as an array; the getter and setter pass the same array reference, so edits to
 * it affect this object.
 */
package cn.tellazo.hbsj.data.request;

public class MyMessageReadedIdsReq {
    /**
     * 	myMessageIds	array
     *
     * 		消息id集合
     *
     */
    private String[] myMessageIds ;

    public String[] getMyMessageIds() {
        return myMessageIds;
    }

    public void setMyMessageIds(String[] myMessageIds) {
        this.myMessageIds = myMessageIds;
    }
}
