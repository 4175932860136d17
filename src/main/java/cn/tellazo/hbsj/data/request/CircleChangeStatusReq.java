package cn.tellazo.hbsj.data.request;

/**
 * Body of changeStatus() for one circle post: status "0" down, "1" up.
 */
public class CircleChangeStatusReq {

    private String id;
    /**
     * A string, not an int: send "0" or "1" as text, as the batch request does.
     */
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
