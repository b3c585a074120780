package com.belleria.BCnurse.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.belleria.BCnurse.bean.WorkPlan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar for the work plan. It draws a week-name row (Sunday first) and the days of the
 * shown month; the selected day sits on a filled circle, today's number is coloured, and a day
 * that has a plan entry (WorkPlan.day_time equal to the plain day number) gets a dot under its
 * number. Tapping a day selects it and calls DateClick.onClickOnDate(); read the day with
 * getmSelDay(). The month is 1-based in getmSelMonth(). The month label goes to the TextView given
 * to setTextView().
 */
public class MonthView extends View {
    private static final int NUM_COLUMNS = 7;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_TODAY = Color.parseColor("#FF6C8D");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6C8D");
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;
    private static final int COLOR_PLAN = Color.parseColor("#FF9900");

    private int mSelYear;
    /**
     * 1 to 12.
     */
    private int mSelMonth;
    private int mSelDay;
    private int mCurrYear;
    private int mCurrMonth;
    private int mCurrDay;

    private TextView tvDate;
    private DateClick dateClick;
    /**
     * Plan entries of the shown month; emptied when the month changes.
     */
    private List<WorkPlan> workPlans = new ArrayList<>();

    private Paint paint;
    private float textSize;
    private float weekTextSize;
    private float planRadius;
    private int columnSize;
    private int rowSize;
    private int weekRowSize;
    private int touchSlop;
    private float downX;
    private float downY;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        weekTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        planRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        mCurrMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        mSelYear = mCurrYear;
        mSelMonth = mCurrMonth;
        mSelDay = mCurrDay;
    }

    /**
     * Called after the user taps a day of the shown month.
     */
    public interface DateClick {
        void onClickOnDate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * The view that shows the month label, e.g. "2017年3月". It is updated on every month change.
     */
    public void setTextView(TextView textView) {
        this.tvDate = textView;
        setDateText();
    }

    /**
     * Marks the days that have an entry in workPlans. The list is copied.
     */
    public void setWorkplan(List<WorkPlan> workPlans) {
        this.workPlans = new ArrayList<>(workPlans);
        invalidate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * Shows the previous month.
     */
    public void onLeftClick() {
        if (mSelMonth == 1) {
            mSelYear--;
            mSelMonth = 12;
        } else {
            mSelMonth--;
        }
        onMonthChanged();
    }

    /**
     * Shows the next month.
     */
    public void onRightClick() {
        if (mSelMonth == 12) {
            mSelYear++;
            mSelMonth = 1;
        } else {
            mSelMonth++;
        }
        onMonthChanged();
    }

    private void onMonthChanged() {
        // The selected day stays, cut to the last day of a shorter month.
        mSelDay = Math.min(mSelDay, getMonthDays());
        workPlans = new ArrayList<>();
        setDateText();
        // The number of week rows can change, and with it the height.
        requestLayout();
        invalidate();
    }

    private void setDateText() {
        if (tvDate != null) {
            tvDate.setText(mSelYear + "年" + mSelMonth + "月");
        }
    }

    private int getMonthDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the 1st of the month, 0 for Sunday.
     */
    private int getFirstDayColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelYear, mSelMonth - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int getRowCount() {
        return (getFirstDayColumn() + getMonthDays() + NUM_COLUMNS - 1) / NUM_COLUMNS;
    }

    private boolean hasPlan(int day) {
        for (WorkPlan each : workPlans) {
            if (("" + day).equals(each.getDay_time())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / NUM_COLUMNS;
        int height = cell * 2 / 3 + cell * getRowCount();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private void computeSizes() {
        columnSize = getWidth() / NUM_COLUMNS;
        // The week-name row takes two thirds of a day row.
        rowSize = getHeight() * 3 / (2 + 3 * getRowCount());
        weekRowSize = getHeight() - rowSize * getRowCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeSizes();
        Paint.FontMetrics metrics;

        paint.setTextSize(weekTextSize);
        paint.setColor(COLOR_WEEK);
        metrics = paint.getFontMetrics();
        float weekBaseline = weekRowSize / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < NUM_COLUMNS; i++) {
            canvas.drawText(WEEK_NAMES[i], columnSize * i + columnSize / 2f, weekBaseline, paint);
        }

        paint.setTextSize(textSize);
        metrics = paint.getFontMetrics();
        int firstColumn = getFirstDayColumn();
        int monthDays = getMonthDays();
        float radius = Math.min(columnSize, rowSize) * 0.4f;
        for (int day = 1; day <= monthDays; day++) {
            int index = firstColumn + day - 1;
            float centerX = columnSize * (index % NUM_COLUMNS) + columnSize / 2f;
            float centerY = weekRowSize + rowSize * (index / NUM_COLUMNS) + rowSize / 2f;
            boolean selected = day == mSelDay;
            if (selected) {
                paint.setColor(COLOR_SELECTED);
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setColor(COLOR_SELECTED_TEXT);
            } else if (mSelYear == mCurrYear && mSelMonth == mCurrMonth && day == mCurrDay) {
                paint.setColor(COLOR_TODAY);
            } else {
                paint.setColor(COLOR_DAY);
            }
            canvas.drawText(String.valueOf(day), centerX, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
            if (hasPlan(day)) {
                paint.setColor(selected ? COLOR_SELECTED_TEXT : COLOR_PLAN);
                canvas.drawCircle(centerX, centerY + radius * 0.65f, planRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a tap selects; a move beyond the touch slop is ignored.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    onTap(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    private void onTap(float x, float y) {
        computeSizes();
        if (y < weekRowSize || columnSize == 0 || rowSize == 0) {
            return;
        }
        int column = Math.min((int) (x / columnSize), NUM_COLUMNS - 1);
        int row = (int) ((y - weekRowSize) / rowSize);
        int day = row * NUM_COLUMNS + column - getFirstDayColumn() + 1;
        // Taps on the blank cells before the 1st or after the last day do nothing.
        if (day < 1 || day > getMonthDays()) {
            return;
        }
        mSelDay = day;
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }
}
