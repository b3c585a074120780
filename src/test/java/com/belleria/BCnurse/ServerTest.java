package com.belleria.BCnurse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belleria.BCnurse.application.MyApplication;
import com.belleria.BCnurse.bean.HomeBean;
import com.belleria.BCnurse.myInterface.ApiService;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.HttpUtil;
import com.belleria.BCnurse.utils.ServerKey;
import com.belleria.BCnurse.utils.UserSharePreferencs;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        ServerKey.SERVER = server.getUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        MyApplication.homeBean = null;
    }

    protected Store store() {
        return server.getStore();
    }

    /** Stores the seeded nurse hushi01 (uid 1, all permissions) as signed in. */
    protected void signIn() {
        UserSharePreferencs prefs = UserSharePreferencs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUid("1");
        prefs.setUsername("hushi01");
        prefs.setPassword("123456");
        prefs.setNickname("李静");
        prefs.setPermissions1("true");
        prefs.setPermissions2("true");
        prefs.setPermissions3("true");
        prefs.setPermissions4("true");
    }

    /** The home badges as HomeFragment keeps them: Users/breaks parsed into MyApplication.homeBean. */
    protected static void loadHome() throws Exception {
        String body = HttpUtil.getRetrofit().create(ApiService.class).getHome("1").execute().body();
        MyApplication.homeBean = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("result"), HomeBean.class);
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the toast 服务器错误 of a reply with no body, and checks no progress dialog is left. */
    protected static void waitForServerError() throws Exception {
        waitForToast("服务器错误");
        assertFalse(DialogUtil.getInstance(null).isShowing());
    }

    protected static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
