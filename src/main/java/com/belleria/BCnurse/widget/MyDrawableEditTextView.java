package com.belleria.BCnurse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belleria.BCnurse.R;

/**
 * 基于EditText扩展的自定义View，对position为2，也就是右边图片进行扩展。
 * <p/>
 * 可以权设置图片的大小
 */

public class MyDrawableEditTextView extends EditText {


    private boolean needCenter;     // 该标识符用于标注 图片是否放在中心位置，默认为false

    private int mDrawableSize;      // 保存图片的大小
    private int Width;
    private int Height;

    public MyDrawableEditTextView(Context context) {
        this(context, null, 0);
    }

    public MyDrawableEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 获取到当前EditText的宽度和高度
        super.onSizeChanged(w, h, oldw, oldh);
        Width = w;
        Height = h;
    }


    /**
     * All constructors end here. The size comes from index 0 of the styleable, defaulting to 50
     * raw pixels (not dp). The right drawable, index 2, if any, is then made a square of that side.
     */
    public MyDrawableEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Extract custom attributes
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyDrawableEditTextView);

        // 获取自定义的图片大小属性，并设置默认值
        mDrawableSize = arr.getDimensionPixelSize(R.styleable.MyDrawableEditTextView_drawableSize, 50);

        Drawable[] drawables = getCompoundDrawables(); // 获取到该控件索引为0 - 3 的图片drawable

        if (needCenter && drawables[2] != null) {
            Rect rect = new Rect(Width / 2 - mDrawableSize, Height / 2 - mDrawableSize, Width / 2 + mDrawableSize, Height / 2 + mDrawableSize);
            drawables[2].getPadding(rect);
        }
        // 其实第一个参数是左上角的x，第二个参数是y，第三个是右下角x , 第四个是y
        if (drawables[2] != null) {    // a view with no right picture keeps none
            drawables[2].setBounds(0, 0, mDrawableSize, mDrawableSize);   // 控制图片的大小
        }
        // setCompoundDrawables keeps each drawable's current bounds, so the setBounds call above
        // is what sets the size. The other three drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableSize(int drawableSize) {
        mDrawableSize = drawableSize;
    }


}
