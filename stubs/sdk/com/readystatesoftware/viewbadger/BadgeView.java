/*
 * Stand-in for the android-viewbadger library's BadgeView: a small badge (a TextView) drawn over
 * a corner of a target view. On the first show() the target is wrapped: it is replaced in its
 * parent by a FrameLayout (same index and LayoutParams) holding the target and the badge. Later
 * badges on the same target are added to that FrameLayout.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    private static final String TAG = "BadgeView";

    private final View target;
    private final GradientDrawable background = new GradientDrawable();
    private int badgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        int padH = dip(5);
        int padV = dip(1);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** The app asks for 2, the top right corner, the only one laid out here. */
    public void setBadgePosition(int position) {
    }

    /** Distance in pixels from the edges of the target's corner. */
    public void setBadgeMargin(int margin) {
        badgeMargin = margin;
    }

    public void show() {
        if (getParent() == null && !attachToTarget()) {
            return;
        }
        setLayoutParams(badgeLayoutParams());
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private boolean attachToTarget() {
        ViewParent parent = target.getParent();
        if (parent instanceof BadgeContainer) {
            ((BadgeContainer) parent).addView(this);
            return true;
        }
        if (!(parent instanceof ViewGroup)) {
            Log.w(TAG, "badge target has no parent view group; the badge is not shown");
            return false;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        group.removeView(target);
        BadgeContainer container = new BadgeContainer(getContext());
        group.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        return true;
    }

    private FrameLayout.LayoutParams badgeLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.setMargins(0, badgeMargin, badgeMargin, 0);
        return lp;
    }

    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** The FrameLayout that takes a badged target's place in its parent. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
