/*
 * Tracks one finger over a 3x3 grid. onTouchEvent hit-tests each point with hitCell, startPattern
 * begins a drawing and notifies the listener, and addCell appends cells, adding any middle cell
 * jumped over. Lifting the finger hands a copy of the list to onPatternComplete. The pattern list
 * and the selected grid always hold the same cells and are cleared together by clearPattern.
 * onDraw reads both, with displayMode, to draw circles, connecting lines, a line to the finger and
 * direction arrows. The drawing stays after release until setPattern(DEFAULT), the posted clear
 * runnable or the next touch removes it.
 */
package com.ralvelor.platform.uikit.gesturelock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvelor.platform.uikit.gesturelock.util.LockPatternUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock. The user draws a line through the cells with one finger; a cell jumped
 * over on a straight line (e.g. the middle one from a corner to the opposite corner) is taken
 * too, and no cell is taken twice. The listener hears onPatternStart when the first cell is
 * touched and onPatternComplete with the cells in order when the finger is lifted.
 * <p>
 * setPattern(DisplayMode.DEFAULT) clears the drawing; setPattern(DisplayMode.ERROR) shows the
 * current drawing in the error colour, e.g. before postClearPatternRunnable clears it.
 */
public class LockPatternView extends View {

    /**
     * A cell of the grid; there is one instance per position, so cells compare by identity.
     */
    public static final class Cell {
        /**
         * Filled once in the static block, so Cell.of always returns the same instance for a
         * position; an index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * row * 3 + column, 0 to 8.
         */
        public int getIndex() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    /**
     * Taken cells in the order they were drawn, at most 9 because addCell is only reached for
     * unselected cells.
     */
    private final List<Cell> pattern = new ArrayList<>(9);
    /**
     * Mirrors the pattern list by position, so onTouchEvent and addCell can check membership
     * without searching the list.
     */
    private final boolean[][] selected = new boolean[3][3];
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;

    private int normalColor;
    private int selectColor;
    private int errorColor;
    private boolean isLineCrossCircle;
    private boolean isShowTriangle = true;
    private Paint.Style paintStyle = Paint.Style.STROKE;
    /** Diameter of a cell's circle in px; 0 means a third of the cell's square. */
    private int cellSize;

    /**
     * True from the first taken cell until release or cancel; it decides whether onDraw follows
     * the finger and whether release reports a pattern.
     */
    private boolean drawing;
    /**
     * Last touch position, the end of the line that follows the finger.
     */
    private float fingerX;
    private float fingerY;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Clears the drawing and its error colour; it is posted with a delay and cancelled by a new
     * touch.
     */
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears before resetting the mode, so the next frame shows empty circles in the
            // normal colour.
            clearPattern();
            setDisplayMode(DisplayMode.DEFAULT);
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = color(LockPatternUtil.LOCK_VIEW_NORMAL_CELL_COLOR);
        selectColor = color(LockPatternUtil.LOCK_VIEW_SELECT_CELL_COLOR);
        errorColor = color(LockPatternUtil.LOCK_VIEW_ERROR_CELL_COLOR);
        // Circle outlines use 2dp and connecting lines twice that width.
        float stroke = LockPatternUtil.dip2px(context, 2f);
        circlePaint.setStrokeWidth(stroke);
        linePaint.setStrokeWidth(stroke * 2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        trianglePaint.setStyle(Paint.Style.FILL);
    }

    private int color(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setNormalCellColor(@ColorRes int colorRes) {
        normalColor = color(colorRes);
        invalidate();
    }

    public void setSelectCellColor(@ColorRes int colorRes) {
        selectColor = color(colorRes);
        invalidate();
    }

    public void setErrorCellColor(@ColorRes int colorRes) {
        errorColor = color(colorRes);
        invalidate();
    }

    /**
     * true: lines run from centre to centre across the circles; false: they stop at the circles.
     */
    public void setIsLineCrossCircle(boolean isLineCrossCircle) {
        this.isLineCrossCircle = isLineCrossCircle;
        invalidate();
    }

    /**
     * true: a small arrow in each taken cell points to the next one.
     */
    public void setIsShowTriangle(boolean isShowTriangle) {
        this.isShowTriangle = isShowTriangle;
        invalidate();
    }

    /**
     * FILL draws the cells as discs, STROKE as rings.
     */
    public void setPaintStyle(Paint.Style paintStyle) {
        this.paintStyle = paintStyle;
        invalidate();
    }

    /**
     * Diameter of a cell's circle in px.
     */
    public void setCellSize(int cellSize) {
        this.cellSize = cellSize;
        invalidate();
    }

    /**
     * DEFAULT clears the drawing and its colours; ERROR keeps the drawing in the error colour.
     */
    public void setPattern(DisplayMode displayMode) {
        if (displayMode == DisplayMode.DEFAULT) {
            // DEFAULT also drops the drawing; ERROR only recolours what is already drawn.
            clearPattern();
        }
        setDisplayMode(displayMode);
    }

    /**
     * Colours the current drawing for the mode, keeping it.
     */
    protected void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Clears the drawing after the delay (in ms).
     */
    public void postClearPatternRunnable(long delay) {
        // Removes any pending clear first, so only the latest delay counts.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private void clearPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                selected[row][column] = false;
            }
        }
        drawing = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square of the smaller side. If one side measures 0, the other is used, e.g.
        // 600x0 becomes 600x600.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    /**
     * The grid is laid out in thirds of the inner area; centerX and centerY put each cell's centre
     * in the middle of its third.
     */
    private float squareWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float squareHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + squareWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + squareHeight() * (row + 0.5f);
    }

    private float radius() {
        // Without a cell size the diameter is two thirds of a square, e.g. 100px squares give a
        // radius of 33.3. Capping at the square side keeps circles from overlapping, so cellSize
        // 150 still gives a radius of 50.
        float size = cellSize > 0 ? cellSize : Math.min(squareWidth(), squareHeight()) * 2f / 3f;
        return Math.min(size, Math.min(squareWidth(), squareHeight())) / 2f;
    }

    /**
     * The cell whose circle contains the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // Tests the cells row by row and returns the first match; since circles do not overlap, at
        // most one can match.
        float radius = radius();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // Takes the cell lying halfway on the line from the last cell, if any.
            Cell last = pattern.get(pattern.size() - 1);
            int rowDistance = cell.getRow() - last.getRow();
            int columnDistance = cell.getColumn() - last.getColumn();
            // A jump of 2 in one direction and 0 or 2 in the other has a cell halfway. E.g. (0,0)
            // to (2,2) adds (1,1), and (0,0) to (0,2) adds (0,1), while (0,0) to (2,1) adds
            // nothing.
            if (Math.abs(rowDistance) != 1 && Math.abs(columnDistance) != 1) {
                int middleRow = last.getRow() + rowDistance / 2;
                int middleColumn = last.getColumn() + columnDistance / 2;
                // A middle cell already taken is not added twice.
                if (!selected[middleRow][middleColumn]) {
                    selected[middleRow][middleColumn] = true;
                    pattern.add(Cell.of(middleRow, middleColumn));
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
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending clear, so a delayed clear cannot wipe the new
                // drawing.
                removePostClearPatternRunnable();
                clearPattern();
                // Set without setDisplayMode because the invalidate below redraws anyway.
                displayMode = DisplayMode.DEFAULT;
                fingerX = x;
                fingerY = y;
                Cell first = hitCell(x, y);
                if (first != null) {
                    startPattern(first);
                }
                invalidate();
                // Returning true keeps the move and release events of this gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                fingerX = x;
                fingerY = y;
                Cell cell = hitCell(x, y);
                // Only untaken cells count, so passing back over a cell adds nothing. A drawing
                // can still start on a move if the down missed every circle.
                if (cell != null && !selected[cell.getRow()][cell.getColumn()]) {
                    if (!drawing) {
                        startPattern(cell);
                    } else {
                        addCell(cell);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (onPatternListener != null) {
                        // Passes a copy, so later clearing of the view's list does not change what
                        // the listener holds.
                        onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    // A cancelled gesture is dropped without telling the listener.
                    clearPattern();
                }
                invalidate();
                return true;
            default:
                // Other actions, such as additional pointers, go to the base class untouched.
                return super.onTouchEvent(event);
        }
    }

    private void startPattern(Cell cell) {
        // The listener may reset the view, so it is told before the first cell is taken.
        if (onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
        drawing = true;
        addCell(cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = radius();
        // Taken cells, lines and arrows all share this colour, so ERROR recolours the whole
        // drawing at once.
        int activeColor = displayMode == DisplayMode.ERROR ? errorColor : selectColor;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean taken = selected[row][column];
                circlePaint.setColor(taken ? activeColor : normalColor);
                circlePaint.setStyle(paintStyle);
                canvas.drawCircle(centerX(column), centerY(row), radius, circlePaint);
                if (taken) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    // A taken cell also gets an inner disc of a third of the radius, drawn in the
                    // same colour.
                    canvas.drawCircle(centerX(column), centerY(row), radius / 3f, circlePaint);
                }
            }
        }

        // Lines are drawn after the circles, so they lie on top of them.
        linePaint.setColor(activeColor);
        for (int i = 1; i < pattern.size(); i++) {
            drawSegment(canvas, pattern.get(i - 1), pattern.get(i), radius);
        }
        // While drawing, a line follows the finger from the last cell's centre.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), fingerX, fingerY, linePaint);
        }

        if (isShowTriangle) {
            trianglePaint.setColor(activeColor);
            // Each arrow sits in a cell and points to the next one, so the last cell gets none.
            for (int i = 0; i + 1 < pattern.size(); i++) {
                drawTriangle(canvas, pattern.get(i), pattern.get(i + 1), radius);
            }
        }
    }

    private void drawSegment(Canvas canvas, Cell from, Cell to, float radius) {
        float startX = centerX(from.getColumn());
        float startY = centerY(from.getRow());
        float endX = centerX(to.getColumn());
        float endY = centerY(to.getRow());
        // Moves both ends one radius inward along the line, so the line meets the circle edges.
        // E.g. for a horizontal pair the start moves right by the radius and the end moves left by
        // it.
        if (!isLineCrossCircle) {
            double angle = Math.atan2(endY - startY, endX - startX);
            float offsetX = (float) (radius * Math.cos(angle));
            float offsetY = (float) (radius * Math.sin(angle));
            startX += offsetX;
            startY += offsetY;
            endX -= offsetX;
            endY -= offsetY;
        }
        canvas.drawLine(startX, startY, endX, endY, linePaint);
    }

    private void drawTriangle(Canvas canvas, Cell from, Cell to, float radius) {
        float cx = centerX(from.getColumn());
        float cy = centerY(from.getRow());
        // The arrow's direction is the angle from this cell's centre to the next cell's centre.
        double angle = Math.atan2(centerY(to.getRow()) - cy, centerX(to.getColumn()) - cx);
        float tip = radius * 0.75f;
        float base = radius * 0.5f;
        float half = radius * 0.2f;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        Path path = new Path();
        // The tip lies 0.75 radius along the direction. The two base corners lie 0.5 radius along
        // it and 0.2 radius to either side, e.g. at angle 0 the tip is (cx + 0.75r, cy) and the
        // corners are (cx + 0.5r, cy ± 0.2r).
        path.moveTo(cx + tip * cos, cy + tip * sin);
        path.lineTo(cx + base * cos - half * sin, cy + base * sin + half * cos);
        path.lineTo(cx + base * cos + half * sin, cy + base * sin - half * cos);
        path.close();
        canvas.drawPath(path, trianglePaint);
    }
}
