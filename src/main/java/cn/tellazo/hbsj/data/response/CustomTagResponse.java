/*
 * Tag id and name with a selected flag that starts false.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;

public class CustomTagResponse implements Serializable {

    /**
     * id : 343c16a96d1b40ec8a1871c7d3e296d5
     * name : Test6666
     */

    public String id, name;

    public boolean selected;
}
