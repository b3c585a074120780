/*
 * Checks two behaviours on a ShellTest setup. First, the longin button on Main2Activity starts
 * EaseBaiduMapActivity for a result with request code 1. Second, CallReceiver logs under its tag
 * only while chat is switched on. The same call intent is delivered after chat(false) and again
 * after chat(true), and a log count of 0 then 1 shows which delivery was handled.
 */
package com.belleria.BCnurse.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.belleria.BCnurse.Main2Activity;
import com.belleria.BCnurse.R;
import com.belleria.BCnurse.ShellTest;
import com.belleria.BCnurse.receiver.CallReceiver;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MapAndCallReceiverTest extends ShellTest {

    @Test
    public void mapOpensAndCallsHeardOnlyWhileSignedIn() throws Exception {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        activity.findViewById(R.id.longin).performClick();
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EaseBaiduMapActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals(1, map.requestCode);

        Context context = RuntimeEnvironment.getApplication();
        // getReceiverInfo throws if CallReceiver is not declared in the manifest, so this line
        // checks that the receiver is registered.
        context.getPackageManager().getReceiverInfo(new ComponentName(context, CallReceiver.class), 0);
        Intent call = new Intent().putExtra("from", "zhongjie01").putExtra("type", "voice");
        chat(false);
        new CallReceiver().onReceive(context, call);
        // With chat off, the receiver returns before logging anything.
        assertEquals(0, ShadowLog.getLogsForTag("CallReceiver").size());
        chat(true);
        new CallReceiver().onReceive(context, call);
        assertEquals(1, ShadowLog.getLogsForTag("CallReceiver").size());
    }
}
