package cn.tellazo.hbsj.data.request;

/**
 * Body of doChangeMobile(): the new mobile and its SMS code.
 */
public class ChangeMobileReq {

    /**
     * Serialized by field name, so renaming a field changes the request key.
     */
    private String captcha;
    private String mobile;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
