// Stand-in for JMessage (cn.jpush.im): result of a call, 0 on success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
