package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 3 x 3 gesture lock pad. The user draws a pattern through the dots; the listener hears when a
 * pattern starts and gets the cells when the finger is lifted. The screen then shows the result
 * with setPattern(DisplayMode) and can clear it after a delay with postClearPatternRunnable.
 */
public class LockPatternView extends View {
    private static final int SIZE = 3;
    private static final int COLOR_NORMAL = Color.rgb(0xd7, 0xd7, 0xdc);
    private static final int COLOR_SELECT = Color.rgb(0x33, 0x72, 0xdc);
    private static final int COLOR_ERROR = Color.rgb(0xff, 0x26, 0x26);

    /**
     * One dot of the pad.
     */
    public static final class Cell {
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * How the drawn pattern is coloured: DEFAULT while drawing or accepted, ERROR when wrong.
     */
    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> cells);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private boolean drawing = false;
    private float touchX;
    private float touchY;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Colours the current pattern for the given mode.
     */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Clears the pattern after delayMillis (e.g. after showing an error).
     */
    public void postClearPatternRunnable(long delayMillis) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delayMillis);
    }

    /**
     * Cancels a pending clear, e.g. when the user starts a new pattern.
     */
    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.DEFAULT;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(width, height);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = side;
        }
        setMeasuredDimension(width, height);
    }

    private float side() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float cellSize() {
        return side() / SIZE;
    }

    private float centerX(int column) {
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side()) / 2f;
        return left + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side()) / 2f;
        return top + cellSize() * (row + 0.5f);
    }

    /**
     * The not yet selected cell under (x, y), or null.
     */
    private Cell hitCell(float x, float y) {
        float hitRadius = cellSize() * 0.35f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                if (selected[r][c]) {
                    continue;
                }
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A straight move over a middle dot (e.g. corner to corner) selects that dot too.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.getRow() - last.getRow();
            int dc = cell.getColumn() - last.getColumn();
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
                int midRow = last.getRow() + dr / 2;
                int midCol = last.getColumn() + dc / 2;
                if (!selected[midRow][midCol]) {
                    selected[midRow][midCol] = true;
                    pattern.add(Cell.of(midRow, midCol));
                }
            }
        }
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removePostClearPatternRunnable();
                clearPattern();
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                Cell first = hitCell(x, y);
                if (first != null) {
                    addCell(first);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    Cell cell = hitCell(x, y);
                    if (cell != null) {
                        addCell(cell);
                    }
                    touchX = x;
                    touchY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (onPatternListener != null && !pattern.isEmpty()) {
                        onPatternListener.onPatternComplete(Collections.unmodifiableList(new ArrayList<>(pattern)));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int activeColor = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECT;
        float ringRadius = cellSize() * 0.3f;
        float dotRadius = cellSize() * 0.1f;

        if (!pattern.isEmpty()) {
            linePath.reset();
            Cell first = pattern.get(0);
            linePath.moveTo(centerX(first.getColumn()), centerY(first.getRow()));
            for (int i = 1; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                linePath.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
            if (drawing) {
                linePath.lineTo(touchX, touchY);
            }
            linePaint.setColor(activeColor);
            canvas.drawPath(linePath, linePaint);
        }

        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float cx = centerX(c);
                float cy = centerY(r);
                int color = selected[r][c] ? activeColor : COLOR_NORMAL;
                ringPaint.setColor(color);
                canvas.drawCircle(cx, cy, ringRadius, ringPaint);
                dotPaint.setColor(color);
                canvas.drawCircle(cx, cy, selected[r][c] ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removePostClearPatternRunnable();
        super.onDetachedFromWindow();
    }
}
