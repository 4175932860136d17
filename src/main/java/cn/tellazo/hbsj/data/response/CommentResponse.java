/*
 * Comment node that nests replies of its own type in children. Most fields are read-only, but
 * setContent and setChildren let a screen change the text and the replies in place without
 * reloading.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment with its replies (children); toUser is screen state.
 */
public class CommentResponse implements Serializable {

    private String id;
    private String userId;
    private String objectId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * The three timestamps are separate Strings, and none is parsed here.
     */
    private String commentTime;
    private String createdTime;
    private String updatedTime;
    private boolean liked;
    private int likeCount;
    /**
     * children is declared as ArrayList and stays null when the JSON has no replies key.
     */
    private ArrayList<CommentResponse> children;
    /**
     * toUser is public and not transient, so Java serialization keeps it; no accessor wraps it.
     */
    public String toUser;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public ArrayList<CommentResponse> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CommentResponse> children) {
        this.children = children;
    }
}
