package cn.tellazo.hbsj.data.request;

/**
 * Body of updateAvatar(): the uploaded avatar url.
 */
public class UpdateAvatarReq {

    /**
     * This class does no upload; it only carries the URL of an image already uploaded.
     */
    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
