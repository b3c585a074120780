/*
 * Checks the home tab of MainActivity against the backend. The first test waits for the
 * unseen-record badges on the customer entry and on tiles 0 and 8, reopens the screen to check
 * each badge is not doubled, marks every record seen, and waits for all badges to go. It then taps
 * each entry and each of the 15 tiles to check the screen started, and clears the permissions to
 * check that the gated views show a toast and start nothing. The second test removes the home tab
 * before its reply arrives.
 */
package com.belleria.BCnurse.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.utils.HttpUtil;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.google.gson.JsonObject;
import com.readystatesoftware.viewbadger.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Store;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ShellTest {
    /**
     * Listed in grid order: index i is the tile at adapter position i, and each name is appended
     * to HOME.
     */
    private static final String[] TILES = {"medical.MedicalActivity", "doctor_advice.DiagnoseActivity",
            "statistical.EmissionsActivity", "statistical.LiningActivity", "medical.FrozenActivity",
            "statistical.PGDActivity", "work.WorkplanActivity", "statistical.DockingActivity",
            "statistical.PairListActivity", "statistical.StatCenterActivity", "work.MemoActivity",
            "work.MedicalInformationActivity", "work.WatchOutActivity", "work.TrainingCenterActivity",
            "work.CompanyListActivity"};
    private static final String HOME = "com.belleria.BCnurse.home.";

    @Test
    public void badgesEntriesTilesAndPermissionGates() throws Exception {
        signIn();
        // One unseen match row for user 1, which gives tile 8 its badge.
        JsonObject match = new JsonObject();
        match.addProperty("match_id", "1");
        store().table("matches").add(match);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final View customers = activity.findViewById(R.id.iv_kehuliebiao);
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_navigation);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled because the badges appear only after the home reply comes back on another
                // thread.
                return badgeShown(customers) && tileBadges(grid, 0) == 1 && tileBadges(grid, 8) == 1;
            }
        });
        // The home screen comes back once more with the records still unseen: still one badge each.
        MyApplication.homeBean = null;
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A requested layout means the grid has not yet redrawn the new data, so badges
                // are counted only after it settles.
                return MyApplication.homeBean != null && !grid.isLayoutRequested();
            }
        });
        // tileBadges counts every visible BadgeView beside the tile, so a badge added a second
        // time would show here as 2.
        assertEquals(1, tileBadges(grid, 0));
        assertEquals(1, tileBadges(grid, 8));
        for (JsonObject customer : store().table("customers")) {
            // Each customer, medical item and the match is marked seen for user 1, which should
            // clear all three badges.
            store().markSeen("1", "reg", Store.str(customer, "user_id"));
        }
        for (JsonObject item : store().table("medical_items")) {
            store().markSeen("1", "item", Store.str(item, "item_id"));
        }
        store().markSeen("1", "match", "1");
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !badgeShown(customers) && tileBadges(grid, 0) == 0 && tileBadges(grid, 8) == 0;
            }
        });

        int[] entries = {R.id.ll_kehuliebiao, R.id.ll_yizhu, R.id.ll_yuyue, R.id.ll_shoushuanpai};
        String[] screens = {"customer.CustomerActivity", "doctor_advice.DoctorAdviceListActivity",
                "subscribe.SubscribeActivity", "surgery.SurgeryListActivity"};
        // The entry ids and screen names are paired by index.
        for (int i = 0; i < entries.length; i++) {
            click(activity.findViewById(entries[i]));
            assertEquals(HOME + screens[i], started(activity));
        }
        for (int i = 0; i < TILES.length; i++) {
            // findViewHolderForAdapterPosition gives null for a tile not laid out, so all 15 tiles
            // must fit the test screen size.
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(HOME + TILES[i], started(activity));
        }

        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setPermissions1("false");
        // Denied permission is given as false, 0 and an empty string to cover several values other
        // than true.
        prefs.setPermissions2("0");
        prefs.setPermissions3("false");
        prefs.setPermissions4("");
        View[] gated = {grid.findViewHolderForAdapterPosition(2).itemView, grid.findViewHolderForAdapterPosition(3).itemView,
                grid.findViewHolderForAdapterPosition(4).itemView, activity.findViewById(R.id.ll_shoushuanpai)};
        for (View view : gated) {
            // Reset on every pass so the assertion sees the toast of this click, not of the one
            // before.
            ShadowToast.reset();
            click(view);
            assertEquals("你没有改权限", ShadowToast.getTextOfLatestToast());
            // A gated view must not start any screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void homeReplyAfterLeavingIsDropped() throws Exception {
        signIn();
        // The stand-in answers only once the store is free, so the reply comes after the tab left.
        synchronized (store()) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    // commitNow removes the fragment at once, while the lock still holds the reply
                    // back.
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
                }
            }
        }
        // The dispatcher counts calls in flight; none left means the delayed home reply has been
        // delivered.
        final Dispatcher dispatcher = ((OkHttpClient) HttpUtil.getRetrofit().callFactory()).dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dispatcher.runningCallsCount() == 0;
            }
        });
        // Runs the callback posted by that reply against the removed fragment; the test passes
        // when this does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a BadgeView shows beside the view (the badge wraps its target). */
    private static boolean badgeShown(View target) {
        return badges(target) > 0;
    }

    /** How many BadgeViews show beside the view. */
    private static int badges(View target) {
        // The badge is a sibling of its target inside the same parent, so the parent's children
        // are counted.
        ViewGroup parent = (ViewGroup) target.getParent();
        int shown = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView && parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    /** How many badges show on the grid tile at the position. */
    private static int tileBadges(RecyclerView grid, int position) {
        // Badges are attached to the tile's ll_container view, not to the tile itself.
        return badges(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_container));
    }
}
