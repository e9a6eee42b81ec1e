/*
 * Draws a fixed three-stage horizontal progress bar, with each stage label above a dot and
 * connecting lines between the dots. init creates the labels and paints and sizes the highlight
 * bubble from the first label's bounds. onMeasure uses that bubble for the wrap height, and
 * onSizeChanged splits the width into connector length and label spacing. onDraw uses those values
 * and mCurStep to colour each stage: earlier stages are blue, the current one is white on a blue
 * bubble, and later ones are grey.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.smartcity.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class DemandHorizontalStepView extends View {
    /**
     * Stage labels, filled in init; its size is the node count that every layout and draw step
     * uses.
     */
    private List<String> mAllNodeTexts;
    private List<StepBean> mReachedStepInfos = new ArrayList<>();
    private int mTextMargin;
    private Paint mDefaultTextPaint, mCurStepTextPaint, mReachTextPaint;
    private int mTextSize;
    private int mDefaultTextColor = DEFAULT_COLOR;
    private int mCurStepTextColor = Color.WHITE;
    private int mReachedTextColor = REACHED_COLOR;

    private Paint mNodePaint;
    private int mNodeRadius = DEFAULT_NODE_RADIUS;
    private int mLineLength;
    private Paint mLinePaint;
    /**
     * mLineHeight is the connector stroke width; mLineMargin is the gap between each end of a
     * connector and the edge of the neighbouring dot.
     */
    private int mLineHeight, mLineMargin;

    private int mMarginTop;
    private int mTextPaddingLeftRight;

    private int mLineColor = mDefaultTextColor;
    private int mNodeColor = mLineColor;
    private List<Rect> mTextBounds = new ArrayList<>();
    private Paint mCurStepBgPaint;
    private int mCurStepTextBgColor = REACHED_COLOR;
    /**
     * Every label slot is as wide as the bubble, so this width also sets the horizontal pitch of
     * the nodes.
     */
    private int mCurStepBgHeight, mCurStepBgWidth;
    /**
     * Index of the highlighted stage; lower indices draw as reached, higher as pending, and -1
     * leaves every stage grey.
     */
    private int mCurStep = 0;

    public DemandHorizontalStepView(Context context) {
        super(context);
        init();
    }

    public DemandHorizontalStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DemandHorizontalStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static final int DEFAULT_NODE_RADIUS = DensityUtil.dp2px(4);
    private static final int DEFAULT_COLOR = Color.parseColor("#C0C0C1");
    private static final int REACHED_COLOR = Color.parseColor("#437EEB");
    private int width;
    private int height;

    /**
     * The current step becomes the last index of the list, so three entries highlight the third
     * stage and an empty list gives -1.
     */
    public void setStepInfos(List<StepBean> stepInfos) {
        mReachedStepInfos = stepInfos;
        mCurStep = mReachedStepInfos.size() - 1;
        invalidate();
    }

    public void setCurStep(int curStep) {
        this.mCurStep = curStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int h = sizeHeight;
        int w = sizeWidth;
        // Width always follows the parent spec; only a non-exact height is computed, as bubble
        // height plus top margin plus one dot diameter.
        if (modeHeight != MeasureSpec.EXACTLY) {
            //文字背景高度 + 间距 + 节点直径
            h = mMarginTop + mCurStepBgHeight + mNodeRadius * 2;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        //按节点数量平分剩余宽度，得到连线长度
        float lineLength = width - (mCurStepBgWidth / 2 - mNodeRadius) * 2 - mNodeRadius * 2 * mAllNodeTexts.size();
        mLineLength = (int) ((lineLength - mLineMargin * ((mAllNodeTexts.size() - 2) * 2 + 2)) / (mAllNodeTexts.size() - 1));
        //文字之间的间距
        int restWidth = getWidth() - mCurStepBgWidth * mAllNodeTexts.size();
        mTextMargin = restWidth / (mAllNodeTexts.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mAllNodeTexts.size(); i++) {
            Paint.FontMetrics fontMetrics = mDefaultTextPaint.getFontMetrics();
            // FontMetrics top is negative, so this baseline centres the text inside the bubble
            // height; the x position starts one padding inside the slot, matching the padding in
            // the bubble width.
            float offset = (mCurStepBgHeight - (fontMetrics.bottom) - (fontMetrics.top)) / 2;
            int startX = mTextPaddingLeftRight + (mTextMargin + mCurStepBgWidth) * i;

            if (i > mCurStep) {
                canvas.drawText(mAllNodeTexts.get(i), startX, offset, mDefaultTextPaint);
            } else if (mCurStep == i) {
                //当前步骤：圆角背景加底部小三角
                int curLeft = startX - mTextPaddingLeftRight;
                float bubbleBottom = 0 + mCurStepBgHeight;

                // The rounded bubble covers the whole slot; the path below adds a 4dp-wide
                // pointer, 3dp deep, under its centre, using the same paint.
                canvas.drawRoundRect(new RectF(curLeft, 0, curLeft + mCurStepBgWidth, bubbleBottom),
                        DensityUtil.dp2px(2), DensityUtil.dp2px(2), mCurStepBgPaint);
                Path path = new Path();
                path.moveTo(curLeft + mCurStepBgWidth / 2 - DensityUtil.dp2px(2), bubbleBottom);
                path.lineTo(curLeft + mCurStepBgWidth / 2, bubbleBottom + DensityUtil.dp2px(3));
                path.lineTo(curLeft + mCurStepBgWidth / 2 + DensityUtil.dp2px(2), bubbleBottom);
                path.close();
                canvas.drawPath(path, mCurStepBgPaint);
                canvas.drawText(mAllNodeTexts.get(i), startX, offset, mCurStepTextPaint);
            } else {
                canvas.drawText(mAllNodeTexts.get(i), startX, offset, mReachTextPaint);
            }
            //节点圆心横坐标
            int cx = mCurStepBgWidth / 2 + (mTextMargin + mCurStepBgWidth) * i;
            if (i > mCurStep) {
                mNodePaint.setColor(mNodeColor);
                canvas.drawCircle(cx, mCurStepBgHeight + mMarginTop + mNodeRadius, mNodeRadius, mNodePaint);
            } else {
                mNodePaint.setColor(REACHED_COLOR);
                canvas.drawCircle(cx, mCurStepBgHeight + mMarginTop + mNodeRadius, mNodeRadius, mNodePaint);
            }
            //最后一个节点后面不画连线
            if (i != mAllNodeTexts.size() - 1) {
                // In the example the first connector runs from 30 to 140, leaving the same margin
                // before the next dot's edge at 146.
                int x = cx + mNodeRadius + mLineMargin;
                int y = mCurStepBgHeight + mMarginTop + mNodeRadius;
                // A connector is blue only when the stage on its left lies before the current one.
                if (i < mCurStep) {
                    mLinePaint.setColor(REACHED_COLOR);
                } else {
                    mLinePaint.setColor(DEFAULT_COLOR);
                }
                canvas.drawLine(x, y, x + mLineLength, y, mLinePaint);
            }
        }


    }

    /**
     * Labels are added first because measureTexts and the bubble size read them, and
     * mDefaultTextPaint must exist before measureTexts runs.
     */
    private void init() {
        mAllNodeTexts = new ArrayList<>();
        mAllNodeTexts.add("待处理");
        mAllNodeTexts.add("处理中");
        mAllNodeTexts.add("已办结");
        mTextSize = DensityUtil.dp2px(10);
        mDefaultTextPaint = new Paint();
        mDefaultTextPaint.setTextSize(mTextSize);
        mDefaultTextPaint.setColor(mDefaultTextColor);
        mDefaultTextPaint.setAntiAlias(true);
        mDefaultTextPaint.setStyle(Paint.Style.FILL);

        mReachTextPaint = new Paint();
        mReachTextPaint.setTextSize(mTextSize);
        mReachTextPaint.setColor(mReachedTextColor);
        mReachTextPaint.setAntiAlias(true);
        mReachTextPaint.setStyle(Paint.Style.FILL);

        mCurStepTextPaint = new Paint();
        mCurStepTextPaint.setTextSize(mTextSize);
        mCurStepTextPaint.setColor(mCurStepTextColor);
        mCurStepTextPaint.setAntiAlias(true);
        mCurStepTextPaint.setStyle(Paint.Style.FILL);

        mNodePaint = new Paint();
        mNodePaint.setStyle(Paint.Style.FILL);
        mNodePaint.setAntiAlias(true);
        mNodePaint.setColor(mNodeColor);

        mLineHeight = DensityUtil.dp2px(1);
        mLineMargin = DensityUtil.dp2px(6);
        mLinePaint = new Paint();
        mLinePaint.setColor(mLineColor);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(mLineHeight);
        mLinePaint.setStyle(Paint.Style.FILL);

        mMarginTop = DensityUtil.dp2px(5);
        measureTexts();
        mTextPaddingLeftRight = DensityUtil.dp2px(6);
        if (mTextBounds.size() > 0) {
            // Bubble size comes from the first label's bounds alone, plus padding on both sides
            // and 6dp of height.
            mCurStepBgWidth = mTextBounds.get(0).width() + mTextPaddingLeftRight * 2;
            mCurStepBgHeight = mTextBounds.get(0).height() + DensityUtil.dp2px(6);
        }
        mCurStepBgPaint = new Paint();
        mCurStepBgPaint.setColor(REACHED_COLOR);
        mCurStepBgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Appends one bounds rect per label, in label order, so index 0 matches the first label.
     */
    private void measureTexts() {
        for (int i = 0; i < mAllNodeTexts.size(); i++) {
            Rect rect = new Rect();
            mDefaultTextPaint.getTextBounds(mAllNodeTexts.get(i), 0, mAllNodeTexts.get(i).length(), rect);
            mTextBounds.add(rect);
        }

    }

}
