package cn.tellazo.hbsj.data.request;

/**
 * Body of changePassword(): the new (MD5) password and its SMS code.
 */
public class ChangePasswordReq {

    private String captcha;
    /**
     * This class does no hashing; the value is sent exactly as set.
     */
    private String newPassword;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
