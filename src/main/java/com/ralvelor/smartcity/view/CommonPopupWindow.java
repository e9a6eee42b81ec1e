/*
 * Base class for popup windows: a subclass supplies a layout and fills in initView and initEvent,
 * and the constructor builds a focusable PopupWindow around the inflated view. The nested
 * LayoutGravity packs one horizontal and one vertical placement flag into a bit mask. It turns
 * that mask into x and y offsets for showAsDropDown, so showBashOfAnchor can place the popup
 * beside, over or centred on an anchor view. The remaining show and dismiss methods pass straight
 * to the wrapped PopupWindow.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用PopupWindow，可用于listview中item点击弹出popupwindow的场景使用，实现该类，自定义对应的视图即可
 */
public abstract class CommonPopupWindow {
    protected PopupWindow mInstance;
    protected View contentView;
    protected Context context;

    public CommonPopupWindow(Context context, int layoutResID, int width, int height) {
        this.context = context;
        // Inflated with no parent, so the root's own layout size is not applied; the width and
        // height passed in decide the window size.
        contentView = LayoutInflater.from(context).inflate(layoutResID, null, false);
        // initView runs before mInstance exists, so it must not touch the popup; like every hook
        // here it is called from the base constructor, before subclass field initializers have
        // run.
        initView();
        // The last argument makes the window focusable, so it receives key events such as back.
        mInstance = new PopupWindow(contentView, width, height, true);
        //设置PopupWindow的View点击事件
        initEvent();
        //设置PopupWindow特性
        initWindow();
        //设置PopupWindow的Listener
        initListener();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    /**
     * 设置PopupWindow特性
     */
    protected void initWindow() {
        //设置背景
        mInstance.setBackgroundDrawable(new ColorDrawable(0));
        //是否允许在外点击消失
        mInstance.setOutsideTouchable(true);
        //是否可触摸
        mInstance.setTouchable(true);
    }

    /**
     * 设置PopupWindow的Listener
     */
    public void initListener() {
    }

    /**
     * 获取视图
     */
    protected abstract void initView();

    /**
     * 设置PopupWindow的View点击事件
     */
    protected abstract void initEvent();

    /**
     * 设置View布局位置的属性，ALIGN基于View，TO基于相对View，CENTER基于中线
     * 注释：<br>
     * 1、X轴仅可以使用 ALIGN_LEFT, ALIGN_RIGHT, TO_LEFT, TO_RIGHT, CENTER_HORI <br/>
     * 2、Y轴仅可以使用 ALIGN_ABOVE, ALIGN_BOTTOM, TO_ABOVE, TO_BOTTOM, CENTER_VERT
     */
    public static class LayoutGravity {
        /**
         * 坐标对齐
         */
        public static final int ALIGN_LEFT = 1,      // View对准左边界
                ALIGN_ABOVE = 1 << 1,   // View对准上边界
                ALIGN_RIGHT = 1 << 2,   // View对准右边界
                ALIGN_BOTTOM = 1 << 3,  // View对准下边界
                /**
                 * 相对定位
                 */
                TO_LEFT = 1 << 4,       // View相对左侧
                TO_ABOVE = 1 << 5,      // View相对上方
                TO_RIGHT = 1 << 6,      // View相对右侧
                TO_BOTTOM = 1 << 7,     // View相对下方
                /**
                 * 居中定位，相对View位置，X轴为宽度居中，Y轴为高度居中
                 */
                CENTER_HORI = 1 << 8,   // 水平居中，相对View位置，X轴为宽度居中，Y轴为高度居中
                CENTER_VERT = 1 << 9;   // 垂直居中，相对View位置，X轴为宽度居中，Y轴为高度居中

        /**
         * 参数
         */
        private int layoutGravity;

        /**
         * Horizontal flags use the even bit positions (1, 4, 16, 64, 256) and vertical ones the
         * odd positions (2, 8, 32, 128, 512), so one mask holds one of each, e.g. TO_RIGHT |
         * ALIGN_ABOVE is 66.
         */
        public LayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        public int getLayoutGravity() {
            return layoutGravity;
        }

        public void setLayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }

        public void setHoriGravity(int param) {
            // Only the vertical bits survive before the new horizontal value is ORed in.
            layoutGravity &= ALIGN_ABOVE | ALIGN_BOTTOM | TO_ABOVE | TO_BOTTOM | CENTER_VERT; // 清除水平方向的位
            // param is ORed in unmasked, so a vertical flag passed here is added too. Example:
            // ALIGN_RIGHT | TO_BOTTOM is 132, masking leaves 128, and CENTER_HORI then gives 384.
            layoutGravity |= param;
        }

        public void setVertGravity(int param) {
            // Keeps only the horizontal bits before adding param, mirroring setHoriGravity.
            layoutGravity &= ALIGN_LEFT | ALIGN_RIGHT | TO_LEFT | TO_RIGHT | CENTER_HORI; // 清除垂直方向的位
            layoutGravity |= param;
        }

        public boolean isParamFit(int param) {
            // True when any bit of param is set in the mask; every flag is positive and far below
            // the sign bit, so > 0 acts as a non-zero test.
            return (layoutGravity & param) > 0;
        }

        /**
         * 获取水平方向参数
         */
        public int getHoriParam() {
            // Shifting by two visits only 1, 4, 16, 64, 256; the first set flag wins, so
            // ALIGN_LEFT beats ALIGN_RIGHT if both are set, and with none set the result is
            // ALIGN_LEFT.
            for (int i = 1; i <= CENTER_HORI; i <<= 2) {
                if (isParamFit(i)) {
                    return i;
                }
            }
            return ALIGN_LEFT;
        }

        /**
         * 获取垂直方向参数
         */
        public int getVertParam() {
            // Visits 2, 8, 32, 128, 512 in that order; with no vertical flag set the popup
            // defaults to TO_BOTTOM, below the anchor.
            for (int i = 1 << 1; i <= CENTER_VERT; i <<= 2) {
                if (isParamFit(i)) {
                    return i;
                }
            }
            return TO_BOTTOM;
        }

        /**
         * 获得坐标偏移值
         *
         * @param parent 父控件
         * @param popUp  popUp控件
         *
         * @return 偏移值
         */
        public int[] getOffset(View parent, PopupWindow popUp) {
            int offX;
            int offY;
            int paW = parent.getWidth();
            int paH = parent.getHeight();
            int puW = popUp.getWidth();
            int puH = popUp.getHeight();

            // WRAP_CONTENT and MATCH_PARENT sizes are negative, so the content view's size is used
            // instead, which is zero until that view has been laid out.
            if (puW <= 0) {
                puW = popUp.getContentView().getWidth();
            }                      //对window坐标值和宽高进行修复

            if (puH <= 0) {
                puH = popUp.getContentView().getHeight();
            }
            //选择好参数
            int hori = getHoriParam();
            int vert = getVertParam();
            //初始化偏移量
            offX = 0;
            offY = 0;
            //处理X轴
            switch (hori){
                // Offsets are measured from the anchor's bottom-left corner, the origin of
                // showAsDropDown. With an anchor of 200 by 100 and a popup of 300 by 60:
                // ALIGN_RIGHT gives -100, TO_LEFT -300, TO_RIGHT 200, CENTER_HORI -50.
                case ALIGN_LEFT:    //View对准左边界
                    offX = 0;
                    break;
                case ALIGN_RIGHT:   //View对准右边界
                    offX = paW - puW;
                    break;
                case TO_LEFT:       //View相对左侧
                    offX -= puW;
                    break;
                case TO_RIGHT:      //View相对右侧
                    offX = paW;
                    break;
                case CENTER_HORI:   //水平居中，相对View位置，X轴为宽度居中，Y轴为高度居中
                    offX += (paW - puW) / 2;
                    break;
            }
            //处理Y轴
            switch (vert){
                // Y starts at the anchor's bottom edge, so -paH lifts the popup's top to the
                // anchor's top. With the sizes above: ALIGN_ABOVE -100, ALIGN_BOTTOM -60, TO_ABOVE
                // -160, TO_BOTTOM 0.
                case ALIGN_ABOVE:   //View对准上边界
                    offY = -paH;
                    break;
                case ALIGN_BOTTOM:  //View对准下边界
                    offY = -puH;
                    break;
                case TO_ABOVE:      //View相对上方
                    offY = -(puH + paH);
                    break;
                case TO_BOTTOM:     //View相对下方
                    offY = 0;
                    break;
                case CENTER_VERT:   //垂直居中，相对View位置，X轴为宽度居中，Y轴为高度居中
                    // Puts the popup's centre on the anchor's centre, -80 above; integer division
                    // truncates toward zero, so an odd sum such as -161 also gives -80.
                    offY = (-paH - puH) / 2;
                    break;
            }

            return new int[]{offX, offY};
        }
    }

    /**
     * 基于Anchor的定位方法
     *
     * @param anchor  基于的View
     * @param gravity LayoutGravity参数
     * @param x       偏移x坐标
     * @param y       偏移y坐标
     */
    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int x, int y) {
        int[] offsetValue = gravity.getOffset(anchor, mInstance);
        // The caller's x and y are extra shifts added on top of the computed offsets.
        mInstance.showAsDropDown(anchor, offsetValue[0] + x, offsetValue[1] + y);
    }

    /**
     * 基于Anchor的定位方法
     *
     * @param anchor
     * @param xoff   左负右正
     * @param yoff   上负下正
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 基于跟布局的定位方法
     *
     * @param anchor  基于此view定位
     * @param gravity 摆放位置 android.view.Gravity.CENTER
     * @param x
     * @param y
     */
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        // gravity here is an android.view.Gravity value applied in the anchor's window, not a
        // LayoutGravity mask.
        mInstance.showAtLocation(anchor, gravity, x, y);
    }

    public void dismiss() {
        mInstance.dismiss();
    }
}
