/*
 * Opens the contacts tab of MainActivity after chatSignIn, then checks the two contact groups, a
 * keyword search, and that tapping a contact opens ChatActivity, where a sent message shows as the
 * last row and is stored as sent by hushi01.
 */
package com.belleria.BCnurse.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.message.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ContactsFragmentTest extends ShellTest {

    @Test
    public void groupsSearchAndChat() throws Exception {
        signIn();
        // Must come before MainActivity is built, since the contacts tab reads the lists
        // chatSignIn fills.
        chatSignIn();
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        click(host.findViewById(R.id.rb_contacts));
        ExpandableListView tree = (ExpandableListView) host.findViewById(R.id.el_contact);
        // Group 0 holds the two agencies and group 1 the two other nurses.
        assertEquals(2, tree.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, tree.getExpandableListAdapter().getChildrenCount(1));
        // The header is built straight from the adapter with no recycled view, so it can be read
        // without scrolling the list.
        View header = tree.getExpandableListAdapter().getGroupView(1, false, null, tree);
        assertEquals("护士", ((TextView) header.findViewById(R.id.tv_group_contacts)).getText().toString());

        View hunt = host.findViewById(R.id.tv_hunt);
        // An empty keyword is refused with a toast and nothing changes.
        click(hunt);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.hunt)).setText("福瑞");
        // With a keyword, the search results list replaces the tree and holds the one matching
        // contact.
        click(hunt);
        ListView found = (ListView) host.findViewById(R.id.sh_contact);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        // A further tap while results show switches back to the tree.
        click(hunt);
        assertEquals(View.VISIBLE, tree.getVisibility());

        // The group must be open, or its child has no flat position in the list.
        tree.expandGroup(0);
        // The packed position of group 0, child 0 is turned into a flat list position before the
        // tap.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("zhongjie01", intent.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("安康中介", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.et_chat)).setText("明天上午来复查");
        chat.findViewById(R.id.bt_send).performClick();
        ListView messages = (ListView) chat.findViewById(R.id.lv_chat);
        // The newest message is the last row in the adapter.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertEquals("明天上午来复查", ((TextView) row.findViewById(R.id.tv_chat_text)).getText().toString());
        List<EMMessage> sent = EMClient.getInstance().chatManager().getMessages("zhongjie01");
        // The chat client records the message as sent by the signed-in user.
        assertEquals("hushi01", sent.get(sent.size() - 1).getFrom());
    }
}
