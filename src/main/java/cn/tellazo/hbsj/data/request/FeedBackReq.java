package cn.tellazo.hbsj.data.request;

/**
 * Body of feedbacks(); pics are the uploaded urls joined by PicManager.
 */
public class FeedBackReq {

    private String content;
    /**
     * One string, not a list. Left null, the key is omitted from the JSON body.
     */
    private String pics;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
