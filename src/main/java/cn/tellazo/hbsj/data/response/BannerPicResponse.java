/*
 * Banner picture row with display strings and a showBtns flag that starts false.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class BannerPicResponse implements Serializable {

    public boolean showBtns;
    public String img, type, status, city;

}
