/*
 * Stand-in for the Hyphenate EaseUI kit's EaseImageView: the avatar image view, used in layouts
 * and as a Glide target. A plain ImageView here.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
