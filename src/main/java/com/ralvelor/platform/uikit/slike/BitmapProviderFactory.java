/*
 * Builds a BitmapProvider of heart pictures. getHDProvider draws one heart per entry of
 * HEART_COLORS up front, at 24dp turned into pixels, and keeps them in an array. The returned
 * provider then hands back one of those prebuilt bitmaps, picked uniformly at random, on each
 * call. drawHeart outlines each heart with two mirrored cubic curves that run from the bottom tip
 * to the top notch and back.
 */
package com.ralvelor.platform.uikit.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import java.util.Random;

/**
 * Providers of like pictures for SuperLikeLayout.
 */
public class BitmapProviderFactory {

    private static final int[] HEART_COLORS = {
            Color.parseColor("#FF468DFF"), Color.parseColor("#FFFF5E5E"), Color.parseColor("#FFFFB03A"),
            Color.parseColor("#FF3DD598"), Color.parseColor("#FFB07CFF")};

    private BitmapProviderFactory() {
    }

    /**
     * Hearts in a few colours, drawn at 24dp for the screen's density.
     */
    public static BitmapProvider getHDProvider(Context context) {
        // Side length in pixels, truncated by the cast; for example, density 3 gives 72 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        final Bitmap[] bitmaps = new Bitmap[HEART_COLORS.length];
        for (int i = 0; i < HEART_COLORS.length; i++) {
            // Math.max keeps the side at one pixel or more, because Bitmap.createBitmap rejects a
            // zero width or height.
            bitmaps[i] = drawHeart(Math.max(size, 1), HEART_COLORS[i]);
        }
        // The provider returns the same Bitmap objects on every call, so a caller that changes or
        // recycles one alters later pictures.
        final Random random = new Random();
        return new BitmapProvider() {
            @Override
            public Bitmap getRandomBitmap() {
                // nextInt(length) gives an index from 0 to length - 1, so every colour is equally
                // likely.
                return bitmaps[random.nextInt(bitmaps.length)];
            }
        };
    }

    private static Bitmap drawHeart(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float s = size;
        Path path = new Path();
        // For s = 72 the path starts at the tip (36, 64.8). The left curve reaches the notch (36,
        // 21.6), and the right curve mirrors it back to the tip.
        path.moveTo(s / 2f, s * 0.9f);
        path.cubicTo(s * 0.05f, s * 0.6f, s * 0.05f, s * 0.1f, s / 2f, s * 0.3f);
        path.cubicTo(s * 0.95f, s * 0.1f, s * 0.95f, s * 0.6f, s / 2f, s * 0.9f);
        path.close();
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
