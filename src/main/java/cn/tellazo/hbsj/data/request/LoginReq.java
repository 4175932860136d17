/*
 * Write-only body: every field has only a setter. With the default Gson converter set up in
 * TellaZoApiClient, any field left null is left out of the JSON, so only the fields set for the
 * chosen loginType are sent.
 */
package cn.tellazo.hbsj.data.request;

/**
 * Body of login(); which fields are filled depends on loginType.
 */
public class LoginReq {

    /**
     * loginType and deviceType are plain Strings; no value is checked here.
     */
    private String loginType;
    private String deviceType;
    private String userName;
    private String password;
    private String captcha;
    private String code;
    private String mobile;
    private String unionId;
    private String shanyanToken;

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setShanyanToken(String shanyanToken) {
        this.shanyanToken = shanyanToken;
    }
}
