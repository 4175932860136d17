package cn.tellazo.hbsj.data.request;

/**
 * Request body naming one store category by id.
 */
public class AddCategoryReq {

    /**
     * storeCategoryId	string
     * 是	分类id
     */
    public String storeCategoryId;
}
