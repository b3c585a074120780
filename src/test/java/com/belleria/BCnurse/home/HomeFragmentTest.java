package com.belleria.BCnurse.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.BCnurse.MainActivity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.application.MyApplication;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ShellTest {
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final View customers = activity.findViewById(R.id.iv_kehuliebiao);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badgeShown(customers);
            }
        });
        // The home screen comes back once more with the customers still unseen: still one badge.
        MyApplication.homeBean = null;
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MyApplication.homeBean != null;
            }
        });
        for (JsonObject customer : store().table("customers")) {
            store().markSeen("1", "reg", Store.str(customer, "user_id"));
        }
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !badgeShown(customers);
            }
        });

        int[] entries = {R.id.ll_kehuliebiao, R.id.ll_yizhu, R.id.ll_yuyue, R.id.ll_shoushuanpai};
        String[] screens = {"customer.CustomerActivity", "doctor_advice.DoctorAdviceListActivity",
                "subscribe.SubscribeActivity", "surgery.SurgeryListActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(activity.findViewById(entries[i]));
            assertEquals(HOME + screens[i], started(activity));
        }
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_navigation);
        for (int i = 0; i < TILES.length; i++) {
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(HOME + TILES[i], started(activity));
        }

        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setPermissions1("false");
        prefs.setPermissions2("0");
        prefs.setPermissions3("false");
        prefs.setPermissions4("");
        View[] gated = {grid.findViewHolderForAdapterPosition(2).itemView, grid.findViewHolderForAdapterPosition(3).itemView,
                grid.findViewHolderForAdapterPosition(4).itemView, activity.findViewById(R.id.ll_shoushuanpai)};
        for (View view : gated) {
            ShadowToast.reset();
            click(view);
            assertEquals("你没有改权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /** Whether a BadgeView shows beside the view (the badge wraps its target). */
    private static boolean badgeShown(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView && parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
