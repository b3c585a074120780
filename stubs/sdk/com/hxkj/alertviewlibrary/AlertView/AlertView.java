/*
 * Stand-in for the AlertView library's AlertView: a list of choices plus a cancel item, shown
 * as an android.app.AlertDialog at the bottom of the screen (Style.ActionSheet). A tap
 * reports the item's index (destructive items first, then the others) or -1 for cancel, and
 * dismisses the dialog.
 */
package com.hxkj.alertviewlibrary.AlertView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet
    }

    private final String title;
    private final String cancel;
    private final List<String> items = new ArrayList<String>();
    private final Context context;
    private final OnItemClickListener listener;

    /**
     * The message is not shown: a dialog that lists items cannot also show a message, and every
     * caller passes none.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive,
                     String[] others, Context context, Style style, OnItemClickListener listener) {
        this.title = title;
        this.cancel = cancel;
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        final int choices = items.size();
        List<String> shown = new ArrayList<String>(items);
        if (cancel != null) {
            shown.add(cancel);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(shown.toArray(new String[shown.size()]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemClick(AlertView.this, which < choices ? which : -1);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
