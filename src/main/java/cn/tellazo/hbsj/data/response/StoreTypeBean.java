/*
 * Holds a named entry with an id and a selected flag that starts false.
 */
package cn.tellazo.hbsj.data.response;

public class StoreTypeBean {
    public String name;
    public String id;
    public boolean selected;
}
