/*
 * Animates like pictures over the layout's children. launch adds six Flying entries to the shared
 * flyings list; all share one start point and start time, and each gets its own random offset. It
 * then requests a frame. On each frame dispatchDraw draws the children first, then moves each
 * entry along its offset by the elapsed share of DURATION and fades it. It removes finished
 * entries and keeps requesting frames while any remain.
 */
package com.ralvelor.platform.uikit.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * An overlay for the like animation: launch(x, y) throws a few pictures of the provider up and
 * out from that point (in this view's coordinates); they rise, spread and fade out within
 * 800 ms, drawn above any child views. Without a provider launch shows nothing.
 */
public class SuperLikeLayout extends FrameLayout {

    /**
     * Each picture's lifetime in milliseconds, counted from its launch.
     */
    private static final long DURATION = 800L;
    private static final int PICTURES_PER_LAUNCH = 6;

    private final List<Flying> flyings = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Random random = new Random();
    private BitmapProvider provider;

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProvider(BitmapProvider provider) {
        this.provider = provider;
    }

    public void launch(int x, int y) {
        if (provider == null) {
            return;
        }
        // Travel scale in pixels; for example, density 2 gives 160 px.
        float rise = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < PICTURES_PER_LAUNCH; i++) {
            Flying flying = new Flying();
            flying.bitmap = provider.getRandomBitmap();
            flying.startX = x;
            flying.startY = y;
            // Sideways offset in [-rise/2, rise/2); with rise 160 that is -80 to 80 px.
            flying.dx = (random.nextFloat() - 0.5f) * rise;
            // Negative, so the picture moves upward, by 0.6 to 1.0 of rise; with rise 160 that is
            // -96 to -160 px.
            flying.dy = -rise * (0.6f + 0.4f * random.nextFloat());
            // One shared start time, so all six pictures fade together.
            flying.startTime = now;
            flyings.add(flying);
        }
        // Starts the frame loop; without it nothing is drawn until something else invalidates the
        // view.
        postInvalidateOnAnimation();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the pictures land on top of them.
        super.dispatchDraw(canvas);
        long now = SystemClock.uptimeMillis();
        Iterator<Flying> iterator = flyings.iterator();
        while (iterator.hasNext()) {
            Flying flying = iterator.next();
            // Linear progress; for example, 400 ms after launch gives 0.5.
            float fraction = (now - flying.startTime) / (float) DURATION;
            if (fraction >= 1f || flying.bitmap == null) {
                iterator.remove();
                continue;
            }
            // Centres the bitmap on its path point; startX 100, dx 80, fraction 0.5 and width 72
            // give 100 + 40 - 36 = 104.
            float left = flying.startX + flying.dx * fraction - flying.bitmap.getWidth() / 2f;
            float top = flying.startY + flying.dy * fraction - flying.bitmap.getHeight() / 2f;
            // Alpha falls from 255 to 0; at fraction 0.5 it is 127.
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawBitmap(flying.bitmap, left, top, paint);
        }
        // Once the list is empty, frames are no longer requested, and the loop stops until the
        // next launch.
        if (!flyings.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static class Flying {
        Bitmap bitmap;
        float startX;
        float startY;
        float dx;
        float dy;
        long startTime;
    }
}
