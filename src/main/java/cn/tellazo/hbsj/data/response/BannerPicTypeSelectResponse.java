/*
 * Id-and-name option with a selected flag that starts false.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class BannerPicTypeSelectResponse implements Serializable {
    public String id, name;

    public boolean selected;
}
