// Stand-in for the JChat module's helpers (jiguang.chat): opening a conversation.
package jiguang.chat.utils;

import android.content.Context;
import android.content.Intent;

import jiguang.chat.activity.ChatActivity;

public class CommonUtils {
    public static void startChat(Context context, String targetId, String title) {
        context.startActivity(new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.TARGET_ID, targetId).putExtra(ChatActivity.CONV_TITLE, title));
    }
}
