/*
 * Exercises the My tab of MainActivity: a profile header read from UserSharePreferencs, a grid of
 * tiles that start screens, a notice badge and sign-out. Preferences are written before the
 * activity is built, so the fragment reads them when it is created. Clicks are checked by the
 * class name of the activity each one starts. The second test removes the fragment while the
 * sign-out reply is still pending and expects the reply to be handled anyway.
 */
package com.belleria.BCnurse.my;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.readystatesoftware.viewbadger.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends ShellTest {
    /**
     * Class names in grid order, positions 0 to 5. Position 4 is the notice list that carries the
     * badge, and position 6 is sign-out.
     */
    private static final String[] TILES = {"home.work.WatchOutActivity", "home.work.MemoActivity",
            "home.work.MedicalInformationActivity", "home.work.TrainingCenterActivity",
            "my.NotificationListActivity", "common.ChangePasswordActivity"};
    private static final String APP = "com.belleria.BCnurse.";

    @Test
    public void headerTilesBadgeAndSignOut() throws Exception {
        signIn();
        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setTel("13800138001");
        prefs.setJob("护士长");
        // A sex value of "0" is shown as the female label in the header.
        prefs.setSex("0");
        // A notice count of 3 above a last-seen count of 2 is what makes the badge on tile 4
        // visible.
        prefs.setNotice_count("3");
        prefs.setLast_Notice_count("2");
        prefs.setOnline(true);
        chat(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.rb_my));
        assertEquals("李静", text(activity, R.id.tv_name));
        assertEquals("女", text(activity, R.id.tv_gender));
        assertEquals("13800138001\t护士长", text(activity, R.id.tv_telAndPosition));
        click(activity.findViewById(R.id.ib_setting));
        assertEquals(APP + "my.PersonalSettingActivity", started(activity));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_my);
        assertTrue(hasBadge(grid.findViewHolderForAdapterPosition(4).itemView));
        for (int i = 0; i < TILES.length; i++) {
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(APP + TILES[i], started(activity));
        }
        // Once the notices are opened and the nurse comes back, the badge is gone.
        Robolectric.buildActivity(NotificationListActivity.class).setup();
        controller.pause().resume();
        assertFalse(hasBadge(grid.findViewHolderForAdapterPosition(4).itemView));

        // Position 6, one past TILES, is the sign-out tile.
        click(grid.findViewHolderForAdapterPosition(6).itemView);
        waitForToast("退出登录成功");
        assertEquals(APP + "common.LoginActivity", started(activity));
        assertTrue(activity.isFinishing());
        assertFalse(prefs.getOnline());
        assertFalse(prefs.isLogin());
        // Sign-out clears the online and login flags but keeps the username.
        assertEquals("hushi01", prefs.getUsername());
    }

    @Test
    public void signOutAnsweredAfterLeavingTheTab() throws Exception {
        signIn();
        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setOnline(true);
        chat(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity.findViewById(R.id.rb_my));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_my);
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Polls for up to 5 seconds until the main looper has work queued, which shows the
        // sign-out call has started posting back. Only then is the fragment removed, so the reply
        // arrives after it is gone.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                // commitNow applies the removal at once, before the reply is processed.
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
        }
        // The toast and the cleared online flag show that the reply was still handled without the
        // fragment.
        waitForToast("退出登录成功");
        assertFalse(prefs.getOnline());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first through every descendant and returns true on the first visible
     * BadgeView found.
     */
    private static boolean hasBadge(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasBadge(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view instanceof BadgeView && view.getVisibility() == View.VISIBLE;
    }
}
