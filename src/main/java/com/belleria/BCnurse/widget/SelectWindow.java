/*
 * Shows an adapter's rows in a focusable drop-down popup under an anchor view. Tapping a row
 * closes the popup and hands the row position to the callback. The caller builds the window, then
 * calls show with an offset, and may close it early with dissmiss.
 */
package com.belleria.BCnurse.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belleria.BCnurse.R;
import com.belleria.BCnurse.myInterface.CallBack;

public class SelectWindow {

    private PopupWindow mPopWin;
    private String stritem = "";
    private BaseAdapter selectAdapter;
    public View parentView;

    private CallBack callBack;

    public SelectWindow(Context context, View v, BaseAdapter adapter, final CallBack callBack) {
        this.callBack = callBack;
        parentView = v;
        LayoutInflater Inflater = LayoutInflater.from(context);
        View contentView = Inflater.inflate(R.layout.selecte_window,
                null);
        contentView.measure(0, 0);
        mPopWin = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with the outside-touch and focus flags below, lets a tap
        // outside the popup or the back key dismiss it.
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.setOutsideTouchable(true);
        mPopWin.setFocusable(true);
        // The popup's width is fixed to the anchor's width as measured at this moment.
        mPopWin.setWidth(parentView.getWidth());
        ListView selectListview = (ListView) contentView
                .findViewById(R.id.select_pop_listview);
        selectListview.setAdapter(adapter);
        int h = contentView.getMeasuredHeight();
        int width = v.getWidth();
        // As tall as its rows need (the list is filled after the measure above), not the anchor's
        // width.
        mPopWin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        selectListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The popup is closed before the callback runs, so the callback sees it already
                // dismissed.
                mPopWin.dismiss();
                callBack.doCallback(position);
                Log.e("", "position" + position);
            }
        });
    }

    /**
     * The x and y offsets are relative to the anchor's bottom-left corner.
     */
    public void show(View v, int x, int y) {
        if (mPopWin != null)
            mPopWin.showAsDropDown(v, x, y);
    }

    public void dissmiss() {
        if (mPopWin != null)
            mPopWin.dismiss();
    }

    public String getString() {
        return stritem;
    }

}
