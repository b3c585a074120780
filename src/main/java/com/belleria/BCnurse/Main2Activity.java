/*
 * Shows a screen whose button btOpenMap opens the map activity from the easeui library. onCreate
 * inflates the layout, binds the button through ButterKnife and attaches a click listener that
 * calls go. go then starts the map activity for a result under request code 1.
 */
package com.belleria.BCnurse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

public class Main2Activity extends Activity {
    @Bind(R.id.longin)
    Button btOpenMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding must follow setContentView, because btOpenMap is looked up in that layout and
        // used on the next line.
        ButterKnife.bind(this);
        btOpenMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go();
            }
        });
    }

    public void go() {
        // 打开地图页面，等待返回结果
        Intent intent = new Intent(this,EaseBaiduMapActivity.class);
        startActivityForResult(intent,1);
    }
}
