/*
 * onCreate finds the views, reads the partner's user id, sets the title and adapter, then loads
 * the conversation. sendMessage hands text to the chat SDK and, on success, calls refresh to
 * reload messageList from the SDK, which ChatAdapter renders. refresh runs only in onCreate and
 * after a successful send, so a message arriving later shows only after the next send or a new
 * screen.
 */
package com.belleria.BCnurse.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.base.BaseActivity;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the conversation with the user named by the "userId" extra, shown under that user's nick.
 * Typed text is sent as a text message through the chat SDK, and the list is read back from it.
 */
public class ChatActivity extends BaseActivity {
    private TextView tvTitle;
    private ListView lvChat;
    private EditText etChat;
    private Button btSend;

    private String userId;
    /**
     * The adapter reads this same list, which refresh refills in place.
     */
    private List<EMMessage> messageList = new ArrayList<EMMessage>();
    private ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etChat = (EditText) findViewById(R.id.et_chat);
        btSend = (Button) findViewById(R.id.bt_send);

        // Must be present: getView calls equals on userId.
        userId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        tvTitle.setText(getNick(userId));
        chatAdapter = new ChatAdapter();
        lvChat.setAdapter(chatAdapter);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        refresh();
    }

    /**
     * 发送文字消息
     */
    private void sendMessage() {
        // Whitespace-only input is ignored and nothing is sent.
        String text = etChat.getText().toString().trim();
        if ("".equals(text)) {
            return;
        }
        // The SDK refuses while nobody is signed in to chat.
        if (EMClient.getInstance().chatManager().sendTextMessage(userId, text)) {
            // The field is cleared only on success, so after a failure the text stays for another
            // try.
            etChat.setText("");
            refresh();
        } else {
            DisplayUtil.showShortToast(this, "发送失败");
        }
    }

    private void refresh() {
        // Each refresh copies the whole conversation again instead of appending new messages.
        messageList.clear();
        messageList.addAll(EMClient.getInstance().chatManager().getMessages(userId));
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * The nick the app's profile provider (set in MyApplication) knows for a user name, else the
     * user name itself.
     */
    private String getNick(String username) {
        // getNick is called on the result, so the provider must return a user for any name.
        EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(username);
        // A null or empty nick falls back to the name: user "nurse01" with nick "" shows
        // "nurse01".
        if (user.getNick() == null || "".equals(user.getNick())) {
            return username;
        }
        return user.getNick();
    }

    /**
     * 消息列表adapter: the sender's nick above the text; the signed-in user's own messages on the
     * right.
     */
    class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Passing the parent with false applies the row root's layout params without
                // attaching the view.
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat, parent, false);
            }
            EMMessage message = messageList.get(position);
            // Any message not sent by the partner counts as the user's own. With userId "a", a
            // message from "a" sits left and one from anyone else sits right.
            boolean mine = !userId.equals(message.getFrom());
            LinearLayout llChat = (LinearLayout) convertView.findViewById(R.id.ll_chat);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_chat_name);
            TextView tvText = (TextView) convertView.findViewById(R.id.tv_chat_text);
            // Gravity and background are set on every bind because a recycled row keeps the
            // previous message's settings.
            llChat.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            tvName.setText(getNick(message.getFrom()));
            tvText.setText(message.getText());
            tvText.setBackgroundResource(mine ? R.color.bg_chat_mine : R.color.bg_chat_other);
            return convertView;
        }
    }
}
