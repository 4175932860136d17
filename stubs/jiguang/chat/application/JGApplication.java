// Stand-in for the JChat module's application (jiguang.chat): initAll starts the chat service.
package jiguang.chat.application;

import cn.jpush.im.android.api.JMessageClient;

import com.ralnoria.common.base.BaseApplication;

public class JGApplication extends BaseApplication {
    public void initAll() {
        JMessageClient.init(this);
    }
}
