/*
 * Builds a gesture-lock screen as a vertical LinearLayout that stacks an optional pattern
 * indicator, a message line, a LockPatternView grid and a clickable bottom text, reading its look
 * from XML attributes and creating the children in buildView. In SETTING mode the first drawing of
 * at least four cells is kept, and a second drawing that matches it is saved through
 * LockPatternUtil and reported to the setting listener. In LOGIN mode each drawing is checked
 * against the stored password, and a match is reported to the verify listener. Every outcome goes
 * through updateStatus, which sets the message text and color from one of five per-instance Status
 * records and then sets the grid's display mode. The fluent setters change stored fields; some
 * also update the live children, while sizes, margins, state colors and the type need another
 * buildView call.
 */
package com.ralvelor.platform.uikit.gesturelock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.uikit.R;
import com.ralvelor.platform.uikit.gesturelock.util.LockPatternUtil;
import com.ralvelor.platform.uikit.gesturelock.util.StatusIndex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends LinearLayout {
	/**
	 * Held weakly and read with get() for every dp conversion, child view creation and password
	 * load or save; it is set in the constructor before initAttrs because the attribute defaults
	 * already convert dp through it.
	 */
	private WeakReference<Context> mContextReference;

	/**
	 * The first accepted pattern in SETTING mode; null means no first drawing has been accepted,
	 * so the next drawing is treated as a first entry rather than a confirmation. Only
	 * resetLockPattern sets it back to null.
	 */
	private List<LockPatternView.Cell> mChosenPattern = null;

	private OnButtomButtonClickListener mOnButtomButtonClickListener;
	private OnGestureLockSettingSuccessListener onGestureLockSettingSuccessListener;
	private OnGestureLockVerifySuccessListener onGestureLockVerifySuccessListener;

	/**
	 * These belong to each instance, and each buildView replaces them with this instance's type
	 * and colors.
	 */
	private Status DEFAULT, CORRECT, CONFIRMCORRECT, CONFIRMERROR,
			LESSERROR;

	/**
	 * Pairs a state index from 1 to 5, read by the switch in updateStatus, with the message string
	 * and the color resource shown for that state.
	 */
	private class Status {
		@StatusIndex
		private int index;
		private int msgId;
		private int colorId;

		public Status(int index, int msgId, int colorId) {
			this.index = index;
			this.msgId = msgId;
			this.colorId = colorId;
		}
	}

	/**
	 * Chosen by the lockViewPaintStyle attribute, where 0 gives FILL and 1 gives STROKE, and
	 * passed to the grid as the matching Paint.Style.
	 */
	public enum PaintStyle {
		FILL, STROKE
	}

	/**
	 * SETTING adds the indicator and runs the draw-then-confirm flow; LOGIN checks each drawing
	 * against the stored password. The XML type attribute maps 0 to SETTING and 1 to LOGIN, and
	 * SETTING is the default.
	 */
	public enum GestureType {
		SETTING, LOGIN
	}

	private GestureLockView.GestureType mGestureType;

	private LockPatternView mLockPatternView;
	private LockPatternIndicator mLockPatternIndicator;
	private TextView mTvMessage;
	private TextView mBottomButton;

	private PaintStyle mPaintStyle;
	private String mMessage;
	private CharSequence mBottomText;

	/**
	 * Zero means no cell size was given, and the grid then keeps its own cell size.
	 */
	private int mLockViewCellSize;
	private boolean mLockViewIsLineCrossCell;
	private boolean mLockViewIsShowTriangle;
	/**
	 * These color fields hold color resource IDs, not color values; getResources().getColor turns
	 * them into colors only when they are applied.
	 */
	private int mLockViewNormalColor;
	private int mLockViewSelectColor;
	private int mLockViewErrorColor;
	private int mIndicatorWidth;
	private int mIndicatorNormalColor;
	private int mIndicatorSelectColor;
	private int mBottomButtonMarginTop;
	private int mMessageMaginBottom;
	private int mMessageMarginTop;
	private int mLockViewWidth;
	/**
	 * Text sizes are kept in the scaled-pixel units that TextView.setTextSize(float) expects,
	 * unlike the widths and margins, which are in pixels.
	 */
	private int mMessageTextSize;
	private int mBottomTextSize;
	private int mBottomTextColor;
	private int mBottomTextId;
	protected int mMessageDefaultColor;
	private int mMessageCorrectColor;
	private int mMessageLessErrorColor;
	private int mMessageConfirmErrorColor;
	private int mMessageConfirmCorrectColor;

	/**
	 * GestureLockView构造函数 参数一：上下文 参数二：属性集 参数三：xml中样式style的resourceID
	 *
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Must be set before initAttrs, whose dimension defaults call dip2px with this context.
		this.mContextReference = new WeakReference<Context>(context);
		initAttrs(context, attrs);
		// Children are created only here and in later buildView calls, so setters that only store
		// a value take effect at the next build.
		this.buildView();
	}

	/**
	 * GestureLockView构造函数 参数一：上下文<br>
	 * 如果调用此构造，则使用默认值 目前默认：lockViewWidth为270dp
	 * indicatorWidth为30dp
	 */
	public GestureLockView(Context context) {
		// With no attribute set, every styled value falls back to its default, for example a 270dp
		// grid and a 30dp indicator.
		this(context, null);
	}

	/**
	 * GestureLockView构造函数 参数一：上下文 参数二：属性集 如果调用此构造，则在xml文件中写declare-styleable样式文件
	 *
	 * @param context
	 * @param attrs
	 */
	public GestureLockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置最终解锁手势轨迹线样式
	 *
	 * @param array
	 */
	private void initPaintStyle(TypedArray array) {
		// The default of 1 selects STROKE when the attribute is absent.
		int ordinal = array.getInt(R.styleable.GestureLockView_lockViewPaintStyle, 1);
		switch (ordinal) {
			case 0:
				mPaintStyle = PaintStyle.FILL;
				break;
			case 1:
				mPaintStyle = PaintStyle.STROKE;
				break;
		}
	}

	private void initStatus() {
		// Only the first-step and confirmation messages differ by type; CORRECT and LESSERROR use
		// the same strings in both modes. Each Status copies the current color fields, so the
		// state color setters take effect only after the next buildView.
		if (mGestureType == GestureType.SETTING) {
			DEFAULT = new Status(1,
					R.string.create_gesture_default, mMessageDefaultColor);
			CONFIRMCORRECT = new Status(5,
					R.string.create_gesture_confirm_correct,
					mMessageConfirmCorrectColor);
			CONFIRMERROR = new Status(3,
					R.string.create_gesture_confirm_error,
					mMessageConfirmErrorColor);
		} else {
			DEFAULT = new Status(1,
					R.string.gesture_default, mMessageDefaultColor);
			CONFIRMCORRECT = new Status(5,
					R.string.gesture_correct, mMessageConfirmCorrectColor);
			CONFIRMERROR = new Status(3,
					R.string.gesture_error, mMessageConfirmErrorColor);
		}
		CORRECT = new Status(2,
				R.string.create_gesture_correct, mMessageCorrectColor);
		LESSERROR = new Status(4,
				R.string.create_gesture_less_error, mMessageLessErrorColor);
	}

	/**
	 * 解析xml文件获取declare-styleable属性 若xml没有传某些属性，则设置为默认值
	 *
	 * @param context
	 * @param attrs
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.GestureLockView);

		// The type is read first because initBottomTextAttrs chooses its default text color from
		// it.
		initGestureLockType(array);

		initPaintStyle(array);

		initLockPatternViewAttrs(array);
		initLockIndicatorViewAttrs(array);
		initTvMessageAttrs(array);
		initBottomTextAttrs(array);

		// The TypedArray is recycled only after every helper has finished reading from it.
		array.recycle();
	}

	private void initGestureLockType(TypedArray array) {
		int ordinal = array.getInt(R.styleable.GestureLockView_type, 0);
		switch (ordinal) {
			case 0:
				mGestureType = GestureType.SETTING;
				break;
			case 1:
				mGestureType = GestureType.LOGIN;
				break;
		}
	}

	private void initBottomTextAttrs(TypedArray array) {
		mBottomText = array.getText(R.styleable.GestureLockView_bottomText);

		mBottomTextSize = array.getDimensionPixelSize(
				R.styleable.GestureLockView_bottomTextSize,
				LockPatternUtil.dip2px(mContextReference.get(), 16.0F));
		// The pixel size is turned back into dp because setTextSize(float) takes scaled-pixel
		// units; a raw pixel count would draw larger text on dense screens.
		mBottomTextSize = LockPatternUtil.px2dp(mContextReference.get(),
				mBottomTextSize);

		// The default color resource depends on the type already parsed: one for SETTING, another
		// for LOGIN.
		mBottomTextColor = array.getResourceId(
				R.styleable.GestureLockView_bottomTextColor,
				mGestureType == GestureType.SETTING ? LockPatternUtil.BOTTOM_SETTING_TEXT_COLOR
						: LockPatternUtil.BOTTOM_LOGIN_TEXT_COLOR);

		mBottomButtonMarginTop = array.getDimensionPixelSize(
				R.styleable.GestureLockView_bottomMarginTop,
				LockPatternUtil.dip2px(mContextReference.get(), 20.0F));
	}

	private void initTvMessageAttrs(TypedArray array) {
		mMessageMarginTop = array.getDimensionPixelSize(
				R.styleable.GestureLockView_messageMarginTop,
				LockPatternUtil.dip2px(mContextReference.get(), 20.0F));
		mMessageMaginBottom = array.getDimensionPixelSize(
				R.styleable.GestureLockView_messageMarginBottom,
				LockPatternUtil.dip2px(mContextReference.get(), 20.0F));

		mMessageTextSize = array.getDimensionPixelSize(
				R.styleable.GestureLockView_messageTextSize,
				LockPatternUtil.dip2px(mContextReference.get(), 16.0F));
		// The same round trip from pixels back to dp as for the bottom text size.
		mMessageTextSize = LockPatternUtil.px2dp(mContextReference.get(),
				mMessageTextSize);

		// Each state color defaults to a resource from LockPatternUtil, and initStatus copies
		// these into the Status records.
		mMessageDefaultColor = array.getResourceId(
				R.styleable.GestureLockView_messageDefaultColor,
				LockPatternUtil.STATUS_DEFAULT_MESSAGE_COLOR);
		mMessageCorrectColor = array.getResourceId(
				R.styleable.GestureLockView_messageCorrectColor,
				LockPatternUtil.STATUS_CORRECT_MESSAGE_COLOR);
		mMessageConfirmErrorColor = array.getResourceId(
				R.styleable.GestureLockView_messageConfirmErrorColor,
				LockPatternUtil.STATUS_CONFIRMERROR_MESSAGE_COLOR);
		mMessageConfirmCorrectColor = array.getResourceId(
				R.styleable.GestureLockView_messageConfirmCorrectColor,
				LockPatternUtil.STATUS_CONFIRMCORRECT_MESSAGE_COLOR);
		mMessageLessErrorColor = array.getResourceId(
				R.styleable.GestureLockView_messageLessErrorColor,
				LockPatternUtil.STATUS_LESSERROR_MESSAGE_COLOR);
	}

	/**
	 * 从xml文件获取得到的declare-styleable样式中获取LockIndicatorView属性 初始化到GestureLockView中
	 *
	 * @param array
	 */
	private void initLockIndicatorViewAttrs(TypedArray array) {
		mIndicatorNormalColor = array.getResourceId(
				R.styleable.GestureLockView_indicatorNormalColor,
				LockPatternUtil.INDICATOR_NORMAL_CELL_COLOR);
		mIndicatorSelectColor = array.getResourceId(
				R.styleable.GestureLockView_indicatorSelectColor,
				LockPatternUtil.INDICATOR_SELECT_CELL_COLOR);
		mIndicatorWidth = array.getDimensionPixelSize(
				R.styleable.GestureLockView_indicatorWidth,
				LockPatternUtil.dip2px(mContextReference.get(), 30.0F));
	}

	/**
	 * 从xml文件获取得到的declare-styleable样式中获取LockPatternView属性 初始化到GestureLockView中
	 *
	 * @param array
	 */
	private void initLockPatternViewAttrs(TypedArray array) {
		this.mLockViewNormalColor = array.getResourceId(
				R.styleable.GestureLockView_lockViewNormalColor,
				LockPatternUtil.LOCK_VIEW_NORMAL_CELL_COLOR);
		this.mLockViewSelectColor = array.getResourceId(
				R.styleable.GestureLockView_lockViewSelectColor,
				LockPatternUtil.LOCK_VIEW_SELECT_CELL_COLOR);
		this.mLockViewErrorColor = array.getResourceId(
				R.styleable.GestureLockView_lockViewErrorColor,
				LockPatternUtil.LOCK_VIEW_ERROR_CELL_COLOR);
		this.mLockViewIsLineCrossCell = array.getBoolean(
				R.styleable.GestureLockView_isLineCrossCell, false);
		this.mLockViewIsShowTriangle = array.getBoolean(
				R.styleable.GestureLockView_isShowTriangle, true);
		this.mLockViewWidth = array.getDimensionPixelSize(
				R.styleable.GestureLockView_lockViewWidth,
				LockPatternUtil.dip2px(mContextReference.get(), 270.0F));
		// The default of 0 marks the cell size as unset.
		this.mLockViewCellSize = array.getDimensionPixelSize(
				R.styleable.GestureLockView_lockViewCellSize, 0);
	}

	/**
	 * 构建View 将手势密码相关子view加入进来
	 */
	public void buildView() {
		// The Status records are rebuilt first so they carry the current type and colors.
		this.initStatus();
		// Removing the old children lets buildView run again after setters without adding
		// duplicate views.
		this.removeAllViews();
		// Only SETTING gets the indicator, so resetLockPattern and updateLockPatternIndicator
		// depend on a SETTING build.
		if (mGestureType == GestureType.SETTING) {
			this.addAndSetLockIndicatorView();
		}
		// Children are added from top to bottom: indicator, message, grid, bottom text.
		this.addAndSetMessageTextView();
		this.addAndSetLockPatterView();
		this.addAndSetBottomTextView();
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
	}

	private void addAndSetBottomTextView() {
		// An explicit bottom text takes priority; otherwise SETTING shows a reset string and LOGIN
		// shows a string for other ways to log in.
		CharSequence bottomText = mBottomText != null ? mBottomText : getResources().getString(
				mGestureType == GestureType.SETTING ? R.string.create_gesture_reset
						: R.string.gesture_login_more_ways);
		mBottomButton = new TextView(mContextReference.get());

		mBottomButton.setText(bottomText);
		mBottomButton.setTextSize(mBottomTextSize);
		mBottomButton.setGravity(Gravity.CENTER);
		mBottomButton.setTextColor(getResources().getColor(mBottomTextColor));

		this.addView(mBottomButton);
		// The cast to LinearLayout.LayoutParams works only after addView, which gives a child that
		// has no params this layout's default params.
		LayoutParams params = (LayoutParams) mBottomButton.getLayoutParams();
		params.setMargins(0, mBottomButtonMarginTop, 0, 0);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mBottomButton.setLayoutParams(params);

		mBottomButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In SETTING the pattern is reset before the caller's listener runs, so the
				// listener sees the cleared state.
				if (mGestureType == GestureType.SETTING) {
					resetLockPattern();
				}
				if (mOnButtomButtonClickListener != null) {
					mOnButtomButtonClickListener.onClick(mBottomButton);
				}
				// Any Throwable from the click-tracking probe is swallowed so that it cannot
				// interrupt the click handling.
				try {
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				} catch (Throwable throwable) {
				}
			}
		});
	}

	private void addAndSetMessageTextView() {
		// The message starts on the same string as the DEFAULT status for the current type.
		mMessage = getResources().getString(
				mGestureType == GestureType.SETTING ? R.string.create_gesture_default
						: R.string.gesture_default);
		mTvMessage = new TextView(mContextReference.get());
		mTvMessage.setTextSize(mMessageTextSize);
		mTvMessage.setText(mMessage);
		mTvMessage.setTextColor(getResources().getColor(mMessageDefaultColor));
		mTvMessage.setGravity(Gravity.CENTER);
		this.addView(mTvMessage);

		LayoutParams params = (LayoutParams) mTvMessage.getLayoutParams();
		params.setMargins(0, mMessageMarginTop, 0, mMessageMaginBottom);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mTvMessage.setLayoutParams(params);
	}

	private void addAndSetLockIndicatorView() {
		mLockPatternIndicator = new LockPatternIndicator(mContextReference.get());
		this.addView(mLockPatternIndicator);

		LayoutParams params = (LayoutParams) mLockPatternIndicator
				.getLayoutParams();
		// The indicator is square, with both sides set to the pixel width field.
		params.height = params.width = this.mIndicatorWidth;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mLockPatternIndicator.setLayoutParams(params);

		mLockPatternIndicator.setNormalCellColor(this.mIndicatorNormalColor);
		mLockPatternIndicator.setSelectCellColor(this.mIndicatorSelectColor);
		mLockPatternIndicator.setDefaultIndicator();

	}

	private void addAndSetLockPatterView() {
		mLockPatternView = new LockPatternView(mContextReference.get());
		this.addView(mLockPatternView);

		LayoutParams params = (LayoutParams) mLockPatternView.getLayoutParams();
		// Width and height both use mLockViewWidth, so the grid is square.
		params.height = params.width = this.mLockViewWidth;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		mLockPatternView.setLayoutParams(params);

		// The shared listener sends every started and completed drawing into this class's state
		// handling.
		mLockPatternView.setOnPatternListener(mPatternListener);
		mLockPatternView.setNormalCellColor(this.mLockViewNormalColor);
		mLockPatternView.setSelectCellColor(this.mLockViewSelectColor);
		mLockPatternView.setErrorCellColor(this.mLockViewErrorColor);
		mLockPatternView.setIsLineCrossCircle(this.mLockViewIsLineCrossCell);
		mLockPatternView.setIsShowTriangle(this.mLockViewIsShowTriangle);
		mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
		// Depends on mPaintStyle having been parsed from the attributes.
		initLockPatternViewPaintStyle();
		// Only a nonzero size overrides the grid's cell size.
		if (mLockViewCellSize != 0) {
			mLockPatternView.setCellSize(mLockViewCellSize);
		}

	}

	/**
	 * Converts dp to pixels and only stores the result; the size reaches the grid at the next
	 * buildView.
	 */
	public GestureLockView setLockViewCellSize(int mLockCellSize) {
		this.mLockViewCellSize = LockPatternUtil.dip2px(mContextReference.get(),
				mLockCellSize);
		return this;
	}

	/**
	 * Public so that a style set with setLockViewPaintStyle can be applied to the existing grid;
	 * it uses mLockPatternView, so it needs a built view.
	 */
	public void initLockPatternViewPaintStyle() {
		switch (mPaintStyle) {
			case FILL:
				mLockPatternView.setPaintStyle(Paint.Style.FILL);
				break;
			case STROKE:
				mLockPatternView.setPaintStyle(Paint.Style.STROKE);
				break;
		}
	}

	/**
	 * Only stores the style; initLockPatternViewPaintStyle or buildView applies it.
	 */
	public GestureLockView setLockViewPaintStyle(PaintStyle mPaintStyle) {
		this.mPaintStyle = mPaintStyle;
		return this;
	}

	public GestureLockView setLockViewIsLineCrossCell(
			boolean mLockViewIsLineCrossCell) {
		this.mLockViewIsLineCrossCell = mLockViewIsLineCrossCell;
		if (mLockPatternView != null) {
			mLockPatternView
					.setIsLineCrossCircle(this.mLockViewIsLineCrossCell);
		}
		return this;
	}

	public GestureLockView setLockViewIsShowTriangle(
			boolean mLockViewIsShowTriangle) {
		this.mLockViewIsShowTriangle = mLockViewIsShowTriangle;
		if (mLockPatternView != null) {
			mLockPatternView.setIsShowTriangle(this.mLockViewIsShowTriangle);
		}
		return this;
	}

	/**
	 * Updates the live indicator when there is one, which happens only in SETTING mode, and keeps
	 * the value for rebuilds.
	 */
	public GestureLockView setIndicatorNormalColor(
			@ColorRes int mIndicatorNormalColor) {
		this.mIndicatorNormalColor = mIndicatorNormalColor;
		if (mLockPatternIndicator != null) {
			mLockPatternIndicator.setNormalCellColor(this.mIndicatorNormalColor);
			mLockPatternIndicator.invalidate();
		}
		return this;
	}

	public GestureLockView setIndicatorSelectColor(
			@ColorRes int mIndicatorSelectColor) {
		this.mIndicatorSelectColor = mIndicatorSelectColor;
		if (mLockPatternIndicator != null) {
			mLockPatternIndicator
					.setSelectCellColor(this.mIndicatorSelectColor);
		}
		return this;
	}

	public GestureLockView setLockViewNormalColor(
			@ColorRes int mLockViewNormalColor) {
		this.mLockViewNormalColor = mLockViewNormalColor;
		if (mLockPatternView != null) {
			mLockPatternView.setNormalCellColor(mLockViewNormalColor);
			mLockPatternView.invalidate();
		}
		return this;
	}

	public GestureLockView setLockViewSelectColor(
			@ColorRes int mLockViewSelectColor) {
		this.mLockViewSelectColor = mLockViewSelectColor;
		if (mLockPatternView != null) {
			mLockPatternView.setSelectCellColor(mLockViewSelectColor);
		}
		return this;
	}

	public GestureLockView setLockViewErrorColor(
			@ColorRes int mLockViewErrorColor) {
		this.mLockViewErrorColor = mLockViewErrorColor;
		if (mLockPatternView != null) {
			mLockPatternView.setErrorCellColor(mLockViewErrorColor);
		}
		return this;
	}

	/**
	 * Converts dp to pixels and only stores the result, which is used at the next buildView.
	 */
	public GestureLockView setIndicatorWidth(int mIndicatorWidth) {
		this.mIndicatorWidth = LockPatternUtil.dip2px(mContextReference.get(),
				mIndicatorWidth);
		return this;
	}

	/**
	 * Converts dp to pixels and only stores the result; the grid is resized at the next buildView.
	 */
	public GestureLockView setLockViewWidth(int mLockViewWidth) {
		this.mLockViewWidth = LockPatternUtil.dip2px(mContextReference.get(),
				mLockViewWidth);
		return this;
	}

	public GestureLockView setMessageDefaultColor(
			@ColorRes int mMessageDefaultColor) {
		this.mMessageDefaultColor = mMessageDefaultColor;
		if (mTvMessage != null) {
			mTvMessage.setTextColor(getResources().getColor(this.mMessageDefaultColor));
		}
		return this;
	}

	/**
	 * Only stored; initStatus copies it into the CORRECT status at the next buildView.
	 */
	public GestureLockView setMessageCorrectColor(
			@ColorRes int mMessageCorrectColor) {
		this.mMessageCorrectColor = mMessageCorrectColor;
		return this;
	}

	/**
	 * Only stored; it reaches the LESSERROR status at the next buildView.
	 */
	public GestureLockView setMessageLessErrorColor(
			@ColorRes int mMessageLessErrorColor) {
		this.mMessageLessErrorColor = mMessageLessErrorColor;
		return this;
	}

	/**
	 * Only stored; it reaches the CONFIRMERROR status at the next buildView.
	 */
	public GestureLockView setMessageConfirmErrorColor(
			@ColorRes int mMessageConfirmErrorColor) {
		this.mMessageConfirmErrorColor = mMessageConfirmErrorColor;
		return this;
	}

	/**
	 * Only stored; it reaches the CONFIRMCORRECT status at the next buildView.
	 */
	public GestureLockView setMessageConfirmCorrectColor(
			@ColorRes int mMessageConfirmCorrectColor) {
		this.mMessageConfirmCorrectColor = mMessageConfirmCorrectColor;
		return this;
	}

	/**
	 * The value is in scaled pixels and goes to setTextSize unchanged, unlike the setters that
	 * convert from dp.
	 */
	public GestureLockView setMessageTextSize(int mMessageTextSize) {
		this.mMessageTextSize = mMessageTextSize;
		if (mTvMessage != null) {
			mTvMessage.setTextSize(this.mMessageTextSize);
		}
		return this;
	}

	/**
	 * Stored so that a later buildView keeps the custom text instead of the type's default.
	 */
	public GestureLockView setBottomText(CharSequence mBottomText) {
		this.mBottomText = mBottomText;
		if (mBottomButton != null) {
			mBottomButton.setText(this.mBottomText);
		}
		return this;
	}

	/**
	 * The resource ID is turned into text and passed through the CharSequence overload.
	 */
	public GestureLockView setBottomText(@StringRes int mBottomTextId) {
		this.mBottomTextId = mBottomTextId;
		setBottomText(getResources().getText(this.mBottomTextId));
		return this;
	}

	public GestureLockView setBottomTextColor(@ColorRes int mBottomTextColor) {
		this.mBottomTextColor = mBottomTextColor;
		if (mBottomButton != null) {
			mBottomButton.setTextColor(getResources().getColor(this.mBottomTextColor));
		}
		return this;
	}

	/**
	 * The value is in scaled pixels and is passed to setTextSize unchanged.
	 */
	public GestureLockView setBottomTextSize(int mBottomTextSize) {
		this.mBottomTextSize = mBottomTextSize;
		if (mBottomButton != null) {
			mBottomButton.setTextSize(this.mBottomTextSize);
		}
		return this;
	}

	/**
	 * Converts dp to pixels and only stores the result for the next buildView.
	 */
	public GestureLockView setBottomButtonMarginTop(int mBottomButtonMarginTop) {
		this.mBottomButtonMarginTop = LockPatternUtil.dip2px(
				mContextReference.get(), mBottomButtonMarginTop);
		return this;
	}

	/**
	 * Converts dp to pixels and only stores the result for the next buildView.
	 */
	public GestureLockView setMessageMaginBottom(int mMessageMaginBottom) {
		this.mMessageMaginBottom = LockPatternUtil.dip2px(
				mContextReference.get(), mMessageMaginBottom);
		return this;
	}

	/**
	 * Converts dp to pixels and only stores the result for the next buildView.
	 */
	public GestureLockView setMessageMarginTop(int mMessageMarginTop) {
		this.mMessageMarginTop = LockPatternUtil.dip2px(
				mContextReference.get(), mMessageMarginTop);
		return this;
	}

	/**
	 * Only stores the type; buildView must run to rebuild the statuses, the message and the
	 * indicator for it.
	 */
	public GestureLockView setGestureType(GestureType mGestureType) {
		this.mGestureType = mGestureType;
		return this;
	}

	/**
	 * 根据状态更新GestureLockView
	 *
	 * @param status
	 * @param pattern
	 */
	private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
		// The message text and color come from the Status before its index decides what the grid
		// does.
		mTvMessage.setTextColor(getResources().getColor(status.colorId));
		mTvMessage.setText(status.msgId);

		switch (status.index) {
			// Index 1 falls through to 4, so both cases only return the grid to its normal
			// display.
			case 1:
				// 默认的
			case 4:
				// 少于4个错误的
				mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
				break;
			case 3:
				// 确认手势输入错误的
				mLockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
				// The error display is cleared after 600 ms; onPatternStart cancels this if the
				// user starts drawing sooner.
				mLockPatternView
						.postClearPatternRunnable(600L);
				break;
			case 5:
				// 确认手势输入正确的

				if (this.mGestureType == GestureType.SETTING) {
					// The pattern is saved before the success listener runs, so the listener can
					// already read the stored password.
					this.saveChosenPattern(pattern);
					// 第一次设置和确认成功
					this.settingGestureSuccess();
				} else {
					this.loginGestureSuccess();
				}
				mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
				break;
			case 2:
				// 第一次设置正确的
				if (this.mGestureType == GestureType.SETTING) {
					// In SETTING, CORRECT means a first drawing was accepted, so the indicator
					// shows mChosenPattern.
					this.updateLockPatternIndicator();
				} else {
					// 登录成功
					this.loginGestureSuccess();
				}
				mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
				break;
			default:
				break;
		}
	}

	/**
	 * 更新手势密码Indicator
	 */
	private void updateLockPatternIndicator() {
		// Nothing is shown while no pattern has been chosen.
		if (mChosenPattern == null)
			return;
		mLockPatternIndicator.setIndicator(mChosenPattern);
	}

	/**
	 * 重置
	 */
	void resetLockPattern() {
		// Clearing the chosen pattern makes the next drawing count as a first entry again. This
		// uses the indicator, so it works only on a SETTING build.
		mChosenPattern = null;
		mLockPatternIndicator.setDefaultIndicator();
		updateStatus(DEFAULT, null);
		mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
	}

	/**
	 * 手势设置成功（使用于设置手势）
	 */
	private void settingGestureSuccess() {
		if (onGestureLockSettingSuccessListener != null) {
			onGestureLockSettingSuccessListener.onComplete();
		}
	}

	/**
	 * 手势验证成功（使用于登录）
	 */
	private void loginGestureSuccess() {
		if (onGestureLockVerifySuccessListener != null) {
			onGestureLockVerifySuccessListener.onVerifySuccess();
		}
	}

	/**
	 * 设置页面轨迹监听
	 */
	private LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Cancels a pending clear from an earlier error so that it cannot wipe the new
			// drawing.
			mLockPatternView.removePostClearPatternRunnable();
			mLockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
		}

		@Override
		public void onPatternComplete(List<LockPatternView.Cell> pattern) {
			// 如果设置手势，第一次设置手势的时候，没有密码
			if (mGestureType == GestureType.SETTING) {
				// Example: a first drawing of 5 cells is copied and gives CORRECT, while a first
				// drawing of 3 gives LESSERROR and leaves mChosenPattern null. Once a pattern is
				// held, each later drawing is compared with List.equals, element by element in
				// order. A mismatch gives CONFIRMERROR but keeps the first pattern, so the user
				// can try the confirmation again.
				if (mChosenPattern == null && pattern.size() >= 4) {
					// 第一次输入密码成功
					mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
					updateStatus(CORRECT, pattern);
				} else if (mChosenPattern == null && pattern.size() < 4) {
					// 错误，密码太短
					updateStatus(LESSERROR, pattern);
				} else if (mChosenPattern != null) {
					// 确认密码
					if (mChosenPattern.equals(pattern)) {
						// 两次输入密码一致
						updateStatus(CONFIRMCORRECT, pattern);
					} else {
						// 两次输入密码不一致
						updateStatus(CONFIRMERROR, pattern);
					}
				}
			} else {
				// LOGIN has no minimum length: each non-null drawing is checked against the
				// password loaded from storage, giving CONFIRMCORRECT on a match and CONFIRMERROR
				// otherwise.
				if (pattern != null) {
					if (LockPatternUtil.checkPattern(pattern,
							LockPatternUtil.getGesturePassword(mContextReference
									.get()))) {
						updateStatus(CONFIRMCORRECT, pattern);
					} else {
						updateStatus(CONFIRMERROR, pattern);
					}
				}
			}
		}

	};

	/**
	 * 将手势密码保存到本地
	 *
	 * @param pattern
	 */
	private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
		// The pattern is persisted through LockPatternUtil using the held context.
		LockPatternUtil.saveGesturePassword(mContextReference.get(), pattern);
	}

	/**
	 * Receives the bottom text view; in SETTING the reset has already run when it is called.
	 */
	public interface OnButtomButtonClickListener {
		void onClick(TextView btn);
	}

	public void setOnButtomButtonClickListener(
			OnButtomButtonClickListener onButtomButtonClickListener) {
		mOnButtomButtonClickListener = onButtomButtonClickListener;
	}

	/**
	 * Called after a confirmation drawing matches the first one and has been saved.
	 */
	public interface OnGestureLockSettingSuccessListener {
		void onComplete();
	}

	public void setOnGestureLockSettingSuccessListener(
			OnGestureLockSettingSuccessListener onGestureLockSettingSuccessListener) {
		this.onGestureLockSettingSuccessListener = onGestureLockSettingSuccessListener;
	}

	/**
	 * Called when a LOGIN drawing matches the stored password.
	 */
	public interface OnGestureLockVerifySuccessListener {
		void onVerifySuccess();
	}

	public void setOnGestureLockVerifySuccessListener(
			OnGestureLockVerifySuccessListener onGestureLockVerifySuccessListener) {
		this.onGestureLockVerifySuccessListener = onGestureLockVerifySuccessListener;
	}
}
