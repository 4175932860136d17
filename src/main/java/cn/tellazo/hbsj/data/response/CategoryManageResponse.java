/*
 * Category node with names in three language variants, child nodes for a tree, and UI flags;
 * getShowName picks the name for the current app language.
 */
package cn.tellazo.hbsj.data.response;

import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class CategoryManageResponse implements Serializable {

    /**
     * id : 6259113244290
     * categoryLevel : 1
     * categoryNameCn : 啊啊啊
     * categoryNameTc : c繁体分类
     * categoryNameEn : y英文分类
     * createdTime : 2018-05-28 15:56:00
     * childCateGoryCount : 0
     */
    public String id, categoryLevel, categoryNameCn, categoryNameTc, categoryNameEn, createdTime,
            childCateGoryCount, cityId1, provinceId1, cityId2, provinceId2, parentId, sequence,
            deleted, categoryName, categoryUrl, cityStoreCategoryId, updatedTime;

    /**
     * Reads the language on each call and treats null as cn, since a switch on a null String
     * throws. tc and en pick their own variants, and any other code, e.g. fr, returns
     * categoryNameCn. The chosen field is returned even when it is null, with no fallback to
     * another language.
     */
    public String getShowName() {
        String language = CommonUtils.getLanguage(BaseApplication.getAppContext());
        if (language == null) {
            language = "cn";
        }

        switch (language) {
            case "tc":
                return categoryNameTc;
            case "cn":
                return categoryNameCn;
            case "en":
                return categoryNameEn;
            default:
                return categoryNameCn;
        }
    }

    public boolean isAddSecondLevel;

    public List<CategoryManageResponse> children;

    public boolean showDelBtn;
    public boolean selected;
}
