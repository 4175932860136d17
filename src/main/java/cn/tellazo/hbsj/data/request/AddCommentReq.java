package cn.tellazo.hbsj.data.request;

/**
 * Body of comments(): a comment or reply on a store, goods or post (commentType, Constant.CommentType).
 */
public class AddCommentReq {

    /**
     * This object is only serialized as the request body, so field names are the JSON keys.
     * commentType is a primitive and is always sent, as 0 when never set.
     */
    private int commentType;
    private String content;
    private String objectId;
    private String parentId;
    private String title;

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
