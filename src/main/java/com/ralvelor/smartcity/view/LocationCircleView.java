/*
 * Draws a fixed-size location dot, a blue filled circle inside a white ring. Its size comes only
 * from the stroke width and inner radius, and setInnerColor recolors the fill and redraws.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 定位点位
 */
public class LocationCircleView extends View {
    private Paint mOuterPaint;//白色圆点画笔
    private Paint mInnerPaint;//内部圆点画笔

    private int mStrokeWidth;//白色描边宽度
    private int mInnerRadius;//内部圆点的半径
    private int mInnerColor;//内部圆点的颜色

    public LocationCircleView(Context context) {
        super(context);
        init();
    }

    public LocationCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        mInnerColor=Color.parseColor("#4286FE");
        // Both are 5dp. With a 5dp stroke centered on the 5dp radius, the ring spans from 2.5dp to
        // 7.5dp from the center.
        mStrokeWidth=DensityUtil.dp2px(5);
        mInnerRadius=DensityUtil.dp2px(5);
        mOuterPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(mStrokeWidth);
        mOuterPaint.setColor(Color.parseColor("#ffffff"));

        mInnerPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(mInnerColor);
    }

    /**
     * 设置内圆颜色
     */
    public void setInnerColor(int color){
        mInnerColor=color;
        mInnerPaint.setColor(mInnerColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored. Stroke plus diameter gives 5 + 10 = 15dp, which equals
        // twice the ring's 7.5dp outer edge, so the ring just fits.
        int size=(mStrokeWidth+(mInnerRadius*2));
        setMeasuredDimension(size,size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn first and the fill on top. The fill covers the ring's inner half,
        // leaving a white band from 5dp to 7.5dp.
        canvas.drawCircle(getWidth()/2,getHeight()/2,mInnerRadius,mOuterPaint);
        canvas.drawCircle(getWidth()/2,getHeight()/2,mInnerRadius,mInnerPaint);
    }
}
