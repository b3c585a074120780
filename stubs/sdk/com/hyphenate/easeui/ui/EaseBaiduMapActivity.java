/*
 * Stand-in for the Hyphenate EaseUI kit's EaseBaiduMapActivity: the map page. No map service
 * is available, so the page only says that it is a stand-in.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("Map stand-in: no map is available in this build.");
        setContentView(textView);
    }
}
