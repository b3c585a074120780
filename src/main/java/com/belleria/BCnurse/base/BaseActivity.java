/*
 * Base class for the app's screens. Each one gets an ApiService built from the shared Retrofit
 * instance, a Calendar set to the moment the activity object was made, and helpers for the
 * progress dialog and the network-failure toast.
 */
package com.belleria.BCnurse.base;

import android.support.v4.app.FragmentActivity;

import com.belleria.BCnurse.myInterface.ApiService;
import com.belleria.BCnurse.utils.DialogUtil;
import com.belleria.BCnurse.utils.DisplayUtil;
import com.belleria.BCnurse.utils.HttpUtil;

import java.util.Calendar;

public class BaseActivity extends FragmentActivity {
    /**
     * Made once per activity instance, when the field initializers run during construction.
     */
    protected ApiService apiService = HttpUtil.getRetrofit().create(ApiService.class);
    protected Calendar calendar = Calendar.getInstance();

    public void showProgessDialog() {
        DialogUtil.getInstance(this).showDialog(this, "");
    }

    public void dialogDissmiss() {
        DialogUtil.getInstance(this).dismissDialog();
    }

    public void showDisplayIntel() {
        DisplayUtil.showShortToast(this, "网络连接失败");
    }

    /** Pictures tapped in a shared adapter; screens that show a big picture override it. */
    public void showImage(String img) {
    }
}
