package cn.tellazo.hbsj.data.request;

/**
 * Body of the batch changeStatus(): status "0" takes the posts down, "1" puts them back.
 */
public class CircleChangeStatusBatchReq {

    /**
     * Gson writes this as a JSON array; a null array leaves the key out.
     */
    private String[] ids;
    private String status;

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
