/*
 * Tree node for Gson: each node holds nodes of its own type, so the depth from province down to
 * area is set by the JSON, not by the class.
 */
package cn.tellazo.hbsj.data.local;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or area of assets/province1.json.
 */
public class ProvinceJson implements Serializable {

    private String code;
    private String name;
    /**
     * Gson leaves children null when the key is missing, so check it before walking down a level.
     */
    private List<ProvinceJson> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ProvinceJson> getChildren() {
        return children;
    }
}
