package com.belleria.BCnurse.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.belleria.BCnurse.R;

/**
 * 基于RadioButton扩展的自定义View，对position为1，也就是上边图片进行扩展。
 * <p/>
 * 可以权设置图片的大小
 */
public class MyDrawableRadioButton extends RadioButton {

    private boolean needCenter;     // 该标识符用于标注 图片是否放在中心位置，默认为false

    private int mDrawableSize;      // 保存图片的大小
    private int Width;
    private int Height;

    public MyDrawableRadioButton(Context context) {
        this(context, null, 0);
    }

    public MyDrawableRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 获取到当前控件的宽度和高度
        super.onSizeChanged(w, h, oldw, oldh);
        Width = w;
        Height = h;
    }

    /**
     * All constructors end here. Index 0 of the styleable gives the size, defaulting to 50 raw
     * pixels. Index 1 gives needCenter, defaulting to false. The top drawable, index 1, if any, is
     * then made a square of that side.
     */
    public MyDrawableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Extract custom attributes
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyDrawableRadioButton);

        // 获取每一个自定义控件属性对象，并设置默认值
        mDrawableSize = arr.getDimensionPixelSize(R.styleable.MyDrawableRadioButton_drawableSize, 50);
        needCenter = arr.getBoolean(R.styleable.MyDrawableRadioButton_needCenter, false);

        Drawable[] drawables = getCompoundDrawables(); // 获取到该控件索引为0 - 3 的图片drawable

        if (needCenter && drawables[1] != null) {
            Rect rect = new Rect(Width / 2 - mDrawableSize, Height / 2 - mDrawableSize, Width / 2 + mDrawableSize, Height / 2 + mDrawableSize);
            drawables[1].getPadding(rect);
        }
        // 其实第一个参数是左上角的x，第二个参数是y，第三个是右下角x , 第四个是y
        if (drawables[1] != null) {    // a view with no top picture keeps none
            drawables[1].setBounds(0, 0, mDrawableSize, mDrawableSize);   // 控制图片的大小
        }
        // setCompoundDrawables keeps each drawable's current bounds, so the setBounds call above
        // takes effect. Left, right and bottom are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setDrawableSize(int drawableSize) {
        mDrawableSize = drawableSize;
    }

}
