// Stand-in for the JChat module's conversation screen (jiguang.chat): the title, the messages kept by
// JMessageClient for the current user and the peer, an input and a send button.
package jiguang.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import java.util.List;

public class ChatActivity extends Activity {
    public static final String TARGET_ID = "targetId";
    public static final String CONV_TITLE = "conv_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> messages = JMessageClient.getMessages(getIntent().getStringExtra(TARGET_ID));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(CONV_TITLE));
        title.setTextSize(18);
        root.addView(title);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        // Sending only appends "user name: text" to this screen's list and clears the input, so
        // nothing is handed to JMessageClient; the JChat chat screen instead sends the message
        // through JMessage.
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                messages.add(JMessageClient.getMyInfo().getUserName() + ": " + text);
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }
}
