/*
 * Logs a debug line for each incoming-call broadcast, but only while HxHelper reports a logged-in
 * session; otherwise the broadcast is ignored.
 */
package com.belleria.BCnurse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belleria.BCnurse.message.HxHelper;
import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (HxHelper.getInstance().isLoggedIn()) {
			String from = intent.getStringExtra("from");
			String type = intent.getStringExtra("type");
			EMLog.d("CallReceiver", "app received a incoming call");
		}
	}
}
