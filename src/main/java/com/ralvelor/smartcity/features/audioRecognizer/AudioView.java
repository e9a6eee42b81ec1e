/*
 * Draws a mirrored bar "voice wave" that redraws itself on a timer. Each frame gives the bars on
 * both sides of the horizontal centre random heights, bounded by a repeating 14-bar envelope. Bar
 * width, gap, redraw delay and the two gradient colours come from XML attributes read once in the
 * constructor, and onSizeChanged derives the bar count and height from the laid-out size.
 * playVolume and pauseVolume only flip a flag that the next frame reads, which switches the height
 * bound between the full view height and a fifth of it.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.socks.library.KLog;
import com.ralvelor.smartcity.R;

import java.util.Random;

public class AudioView extends View {

    private Paint mPaint;
    private int mViewWidth;
    private int mRectHeight;
    /**
     * Starting count before any size is known. onMeasure and onSizeChanged replace it with width /
     * (2 × bar width + gap), e.g. 1080 / (2×5 + 5) = 72.
     */
    private int mRectCount = 100;
    private int mRectWidth;
    /**
     * Gap between bars in pixels. The drawing step from one bar to the next is mRectWidth +
     * mOffset.
     */
    private float mOffset;
    /**
     * Milliseconds between frames; each draw posts the next one with this delay.
     */
    private int mDelayTime;
    private int mRectColor;
    private int mRectCenterColor;
    /**
     * Read by onDraw on every frame: true bounds bars by the full view height, false by a fifth of
     * it.
     */
    private Boolean isPlay = false;

    /**
     * All three constructors chain into the three-argument one, so attributes and paint are set up
     * on every path.
     */
    public AudioView(Context context) {
        this(context, null);
        KLog.d("AudioView", "super(context)---------------------");
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        KLog.d("AudioView", "super(context, attrs)---------------------");
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        KLog.d("AudioView", "super(context, attrs, defStyleAttr)---------------------");
        //获取存在attr文件的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioView, defStyleAttr, 0);
        //矩形宽度
        mRectWidth = typedArray.getInt(R.styleable.AudioView_rectWidth, 5);
        //矩形间隔宽度
        mOffset = typedArray.getFloat(R.styleable.AudioView_rectOffset, 5f);
        //动画间隔时间
        mDelayTime = typedArray.getInt(R.styleable.AudioView_delayTime, 500);
        //矩形颜色
        mRectColor = typedArray.getColor(R.styleable.AudioView_rectColor, Color.BLUE);
        //波形中间颜色
        mRectCenterColor = typedArray.getColor(R.styleable.AudioView_rectCenterColor, Color.BLUE);
        // Recycled once every value is copied out. initPaint runs after this because it reads
        // mRectColor.
        typedArray.recycle();
        initPaint();
    }

    /**
     * One paint is shared by all bars. Drawing sets a gradient shader on it for each bar, so the
     * plain colour set here is not what the bars show.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //设置为填充
        mPaint.setStyle(Paint.Style.FILL);
        //设置圆角
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置矩形初始化颜色
        mPaint.setColor(mRectColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Any mode other than EXACTLY, such as wrap_content or unspecified, falls back to 200×200
        // pixels regardless of the parent's limit.
        int width = 200;
        int height = 200;

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        setMeasuredDimension(width, height);
        //根据View控件宽度求出需要绘制的波形矩形个数
        mRectCount = (int) (mViewWidth / (mRectWidth * 2 + mOffset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mViewWidth is only assigned here, so the bar count computed in this callback is the one
        // drawing relies on. The bar height bound is the full measured height.
        mViewWidth = getMeasuredWidth();
        mRectHeight = getMeasuredHeight();
        //根据View控件宽度求出需要绘制的波形矩形个数
        mRectCount = (int) (mViewWidth / (mRectWidth * 2 + mOffset));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws one frame with the current flag, then schedules another invalidate. The view keeps
        // animating every mDelayTime ms while it is drawn, whether playing or paused.
        randomWaveTrue(canvas, isPlay);
        //延时更新重绘
        postInvalidateDelayed(mDelayTime);
    }

    public void playVolume() {
        this.isPlay = true;
    }

    public void pauseVolume() {
        this.isPlay = false;
    }

    private void randomWaveTrue(Canvas canvas, Boolean isPlay) {
        float random;
        // Playing uses the full height; paused uses integer mRectHeight / 5, e.g. 200 gives 40.
        float waveHeightMax = isPlay ? mRectHeight : (mRectHeight / 5);

        for (int i = 0; i < mRectCount; i++) {
            // For i % 14 from 0 to 6 the divisor is 1..7, and from 7 to 13 it is 8 down to 2, so
            // bars 0, 14, 28 are tallest. random is a half height in [0, bound/2/divisor): with
            // height 200 while playing, bar 0 can reach 100 above and below the centre, filling
            // the view.
            int waveHeightCount = i % 14;
            if (waveHeightCount < 7) {
                random = (new Random().nextFloat() * waveHeightMax) / 2 / (waveHeightCount + 1) / (float) Math.pow(i + 1, 0);
            } else {
                random = (new Random().nextFloat() * waveHeightMax) / 2 / (14 - waveHeightCount + 1) / (float) Math.pow(i + 1, 0);
            }

            // 兼容Android 5.0以下的绘图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //绘制左边波形
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + random, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                // The corner radius is half the bar width in integer pixels, e.g. 2 for width 5.
                canvas.drawRoundRect(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + random, mRectWidth / 2, mRectWidth / 2, mPaint);

                //绘制右边波形
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 + random, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 + random, mRectWidth / 2, mRectWidth / 2, mPaint);
            } else {
                //绘制左边波形
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + random, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                canvas.drawRect(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + random, mPaint);

                //绘制右边的波形
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 + random, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                canvas.drawRect(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - random, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 + random, mPaint);
            }
        }
    }
}
