/*
 * Tests the notice list against the test server. The list loads, records how many notices were
 * seen, and opens a detail screen from a row. A refresh that returns nothing then shows the empty
 * view. The second test fails the notices path and checks that the error toast appears and that
 * both the refresh spinner and the loading dialog stop.
 */
package com.belleria.BCnurse.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ServerTest;
import com.belleria.BCnurse.bean.NoticeBean;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NotificationListActivityTest extends ServerTest {

    @Test
    public void listDetailAndEmptyRefresh() throws Exception {
        signIn();
        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        // The count is set to 3 so that, once three notices have loaded, it can be compared with
        // the last-seen count.
        prefs.setNotice_count("3");
        final NotificationListActivity activity = Robolectric.setupActivity(NotificationListActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_notification);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 3;
            }
        });
        // Loading the list copies the notice count into the last-seen count, which is what clears
        // the badge on the My tab.
        assertEquals("3", prefs.getLast_Notice_count());
        NoticeBean newest = (NoticeBean) list.getAdapter().getItem(0);

        // A null view is enough, because the click goes straight to the list's item listener.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        // The detail text is the add time, two tabs, then the content.
        assertEquals(newest.getAdd_time() + "\t\t" + newest.getNotice_content(),
                ((TextView) detail.findViewById(R.id.tv_intro)).getText().toString());

        // Emptying the notices table makes the refresh below return no rows.
        store().table("notices").clear();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.srf_notice_refresh);
        // SwipeRefreshLayout has no public getter for its listener. Reflection reads the private
        // mListener field so onRefresh can be called as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        final View empty = activity.findViewById(R.id.tv_empty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold together: the empty view is shown and the list has
                // been cleared.
                return empty.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 0;
            }
        });
    }

    @Test
    public void failedReplyShowsAServerError() throws Exception {
        signIn();
        server.fail("UsersArticle/noticeInfo");
        NotificationListActivity activity = Robolectric.setupActivity(NotificationListActivity.class);
        waitForToast("服务器错误");
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.srf_notice_refresh)).isRefreshing());
        // A failed reply must stop the spinner and close the shared loading dialog as well as show
        // the toast.
        assertFalse(DialogUtil.getInstance(null).isShowing());
    }
}
