/*
 * Name-and-id option with a selected flag that starts false.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class GoodsManageTypeFilterResponse implements Serializable {

    public String name, id;

    public boolean selected;
}
