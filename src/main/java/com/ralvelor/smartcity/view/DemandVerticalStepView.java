/*
 * Draws a vertical timeline of StepBean entries. Each row has a bold title on the left, the reply
 * and time to its right, a separator under the time, and a vertical connector under the title down
 * to the next row. setStepBeans asks for a redraw and a new layout, because onMeasure derives the
 * wrap height from the entry count. onMeasure also records mWidth, which onDraw uses as the right
 * end of each separator. Titles are grey except the last entry's.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.smartcity.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class DemandVerticalStepView extends View {
    private int mWidth, mHeight;//总的宽高
    private Paint mTitlePaint, mContentPaint, mLinePaint;
    private int mStepTitleTextSize, mStepContentTextSize;//阶段标题，内容的字体大小
    private static int REACHED_COLOR = Color.parseColor("#333333");
    private static int UNREACHED_COLOR = Color.parseColor("#C0C0C1");
    private static int TIME_COLOR = Color.parseColor("#C0C0C1");
    //竖直间距
    private int mVerLineHeight;
    private List<StepBean> mStepBeans = new ArrayList<>();
    /**
     * Bounds of a fixed three-character sample in the title paint; its width sets the content
     * column and its height sets the row height, whatever the real titles are.
     */
    private Rect mTitleBounds;//标题文字的边界
    private int mLineMargin;//每一阶段的线和标题之间的距离

    private static int LINE_COLOR = Color.parseColor("#F0F1F2");
    private Paint mTimePaint;

    public DemandVerticalStepView(Context context) {
        super(context);
        setWillNotDraw(false);
        init(context);
    }

    public DemandVerticalStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context);
    }

    public DemandVerticalStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        mStepTitleTextSize = DensityUtil.dp2px(14);
        mStepContentTextSize = DensityUtil.dp2px(12);

        mVerLineHeight = DensityUtil.dp2px(42);
        mLineMargin = DensityUtil.dp2px(8);

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setColor(REACHED_COLOR);
        mTitlePaint.setTextSize(mStepTitleTextSize);
        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setFakeBoldText(true);

        mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setColor(REACHED_COLOR);
        mContentPaint.setTextSize(mStepContentTextSize);
        mContentPaint.setStyle(Paint.Style.FILL);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(DensityUtil.dp2px(1));

        mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setColor(TIME_COLOR);
        mTimePaint.setStyle(Paint.Style.FILL);
        mTimePaint.setTextSize(mStepContentTextSize);
        mTitleBounds = new Rect();
        // Measured only once here, so later changes to the title text size do not update the row
        // metrics.
        mTitlePaint.getTextBounds("待受理", 0, 3, mTitleBounds);

    }

    /**
     * The list is stored by reference; because the height depends on its size, a fresh measure is
     * forced as well as a redraw.
     */
    public void setStepBeans(List<StepBean> stepBeans) {
        mStepBeans = stepBeans;
        invalidate();
        forceLayout();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int h = sizeHeight;
        int w = sizeWidth;
        if (modeHeight != MeasureSpec.EXACTLY) {
            //每一阶段的标题高度+两边的间距+竖直高度
            int stepsHeight = (mTitleBounds.height() + (mLineMargin) * 2 + mVerLineHeight) * mStepBeans.size();
            h = Math.max(0, stepsHeight - mVerLineHeight / 3);//最后一段减去部分竖直高度
        }
        mWidth = w;
        mHeight = h;
        Log.d("==========", "mheight==" + mHeight);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mTitlePaint.getFontMetrics();

        for (int i = 0; i < mStepBeans.size(); i++) {
            String title = mStepBeans.get(i).getStepName();
            // Rows step by the same pitch that onMeasure used, 72px in the example.
            float offsetY = (mVerLineHeight + mTitleBounds.height() +
                    (mLineMargin * 2)) * i;
            // FontMetrics top is negative, so this centres the title baseline within the sample
            // title height.
            float startY = offsetY + (mTitleBounds.height() - fontMetrics.bottom - fontMetrics.top) / 2;
            if (i == mStepBeans.size() - 1) {
                mTitlePaint.setColor(REACHED_COLOR);
            } else {
                mTitlePaint.setColor(UNREACHED_COLOR);
            }
            // Null or empty texts are skipped rather than drawn.
            if (!TextUtils.isEmpty(title)) {
                canvas.drawText(title, 0, startY, mTitlePaint);
            }
            //content 内容
            String content = mStepBeans.get(i).getStepReply();
            // The content and time column starts 32dp past the sample title width.
            int contentStartX = mTitleBounds.width() + DensityUtil.dp2px(32);
            if (!TextUtils.isEmpty(content)) {
                canvas.drawText(content, contentStartX, startY, mContentPaint);
            }
            //开始画时间
            String stepTime = mStepBeans.get(i).getStepTime();
            // The time sits 20dp below the title baseline, and the separator 10dp below the time.
            float stepTimeY = startY + DensityUtil.dp2px(20);
            if (!TextUtils.isEmpty(stepTime)) {
                canvas.drawText(stepTime, contentStartX, stepTimeY, mTimePaint);
            }
            //绘制最下面的线
            float lineStartY = stepTimeY + DensityUtil.dp2px(10);

            if (i != mStepBeans.size() - 1) {
                //绘制前面的阶段才画线
                canvas.drawLine(contentStartX, lineStartY, mWidth, lineStartY, mLinePaint);
            }
            //绘制竖直方向
            if (i < mStepBeans.size() - 1 && i != mStepBeans.size() - 1) {
                // The connector runs down the middle of the sample title width for one connector
                // length, starting one margin below the title bounds. With rows at 0 and 72 in the
                // example, it spans 22 to 64 and leaves one margin before the next title.
                float startX = mTitleBounds.width() / 2;
                float lineStartVerY = mTitleBounds.height() + (mLineMargin) +
                        offsetY;
                canvas.drawLine(startX, lineStartVerY,
                        startX, lineStartVerY + mVerLineHeight, mLinePaint);
            }
        }

    }
}
