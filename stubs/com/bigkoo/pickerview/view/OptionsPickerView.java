/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView of Android-PickerView 4.x, which no
 * registry serves. A plain picker: a Dialog at the bottom of the screen holding a title bar (the
 * default one with cancel/submit texts, or the app's custom layout) and up to three linked option
 * columns, each a ListView in which a tap selects a row. returnData() hands the selected indexes
 * to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private static final int VISIBLE_ROWS = 5;
    private static final int COLOR_CENTER = 0xFF2a2a2a;
    private static final int COLOR_OUT = 0xFFa8a8a8;

    private final PickerOptions mPickerOptions;
    private final Context mContext;
    private final Dialog mDialog;
    private final ViewGroup mContentContainer;
    private final Column mColumn1;
    private final Column mColumn2;
    private final Column mColumn3;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    /** The view passed to show(View); handed back to the listener by returnData(). */
    private View mClickView;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;

        FrameLayout rootView = new FrameLayout(mContext);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mContentContainer = container;

        LinearLayout columns = new LinearLayout(mContext);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        mColumn1 = new Column(0);
        mColumn2 = new Column(1);
        mColumn3 = new Column(2);
        addColumn(columns, mColumn1);
        addColumn(columns, mColumn2);
        addColumn(columns, mColumn3);

        if (pickerOptions.layoutRes == 0) {
            container.addView(createTitleBar(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(columns, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            View custom = LayoutInflater.from(mContext).inflate(pickerOptions.layoutRes, container, false);
            container.addView(custom);
            // Like the library, the columns go into the custom layout's "optionspicker" view.
            int slotId = mContext.getResources().getIdentifier("optionspicker", "id", mContext.getPackageName());
            View slot = slotId == 0 ? null : custom.findViewById(slotId);
            if (slot instanceof ViewGroup) {
                ((ViewGroup) slot).addView(columns, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                container.addView(columns, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(custom);
            }
        }

        // Always a Dialog pinned to the bottom of the screen. By default the library adds the
        // picker to the activity's decor view instead, and creates a Dialog only when told to show
        // as one, so its getDialog() gives null otherwise.
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /** One column of options. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /**
     * Linked columns: options2Items.get(i) lists the second column for row i of the first,
     * options3Items.get(i).get(j) the third for rows i and j. The selection goes back to row 0.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mColumn1.setItems(options1Items);
        mColumn2.view.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mColumn3.view.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        select(0, 0);
    }

    public void show() {
        mDialog.show();
    }

    /** Shows the picker; v is handed back to the listener by returnData(). */
    public void show(View v) {
        mClickView = v;
        show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Calls the OnOptionsSelectListener with the selected row of each column. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mColumn1.selected, mColumn2.selected,
                    mColumn3.selected, mClickView);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /** The white panel holding the title bar and the columns (a child of a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(12);
        TextView cancel = new TextView(mContext);
        cancel.setText(mPickerOptions.textContentCancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(mContext);
        submit.setText(mPickerOptions.textContentConfirm);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        submit.setTextColor(0xFF057dff);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private void addColumn(LinearLayout columns, Column column) {
        columns.addView(column.view, new LinearLayout.LayoutParams(0, rowHeight() * VISIBLE_ROWS, 1f));
    }

    /** Selects row option1 of the first column and option2 of the second, refilling the linked columns. */
    private void select(int option1, int option2) {
        mColumn1.setSelected(option1);
        List<T> second = mOptions2Items == null || option1 >= mOptions2Items.size()
                ? null : mOptions2Items.get(option1);
        mColumn2.setItems(second);
        mColumn2.setSelected(option2);
        List<T> third = null;
        if (mOptions3Items != null && option1 < mOptions3Items.size()) {
            List<List<T>> thirds = mOptions3Items.get(option1);
            if (thirds != null && option2 < thirds.size()) {
                third = thirds.get(option2);
            }
        }
        mColumn3.setItems(third);
        mColumn3.setSelected(0);
    }

    private void onRowClicked(int column, int position) {
        if (column == 0) {
            select(position, 0);
        } else if (column == 1) {
            select(mColumn1.selected, position);
        } else {
            mColumn3.setSelected(position);
        }
    }

    private int rowHeight() {
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                mContext.getResources().getDisplayMetrics());
        return (int) (textPx * Math.max(1f, mPickerOptions.lineSpacingMultiplier) + textPx);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    private static String label(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    /** A ListView showing one option list; the selected row is drawn in the center color. */
    private class Column extends BaseAdapter {
        final ListView view;
        final int index;
        List<?> items = Collections.emptyList();
        int selected;

        Column(int index) {
            this.index = index;
            view = new ListView(mContext);
            view.setAdapter(this);
            view.setDivider(new ColorDrawable(mPickerOptions.dividerColor));
            view.setDividerHeight(1);
            view.setVerticalScrollBarEnabled(false);
            // A tap picks the row here. In the library each column is a WheelView, and the
            // selection is whichever row has been scrolled to the centre, so there is no tap to
            // select.
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onRowClicked(Column.this.index, position);
                }
            });
        }

        void setItems(List<?> list) {
            items = list == null ? Collections.emptyList() : new ArrayList<>(list);
            selected = 0;
            notifyDataSetChanged();
        }

        void setSelected(int position) {
            selected = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
            notifyDataSetChanged();
            view.setSelection(Math.max(0, selected - VISIBLE_ROWS / 2));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(mContext);
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
                row.setTypeface(mPickerOptions.font);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            }
            row.setText(label(items.get(position)));
            // Only the text colour marks the selected row. This stub reads no isCenterLabel and
            // shows no column labels, while the library can draw labels on the centre row alone or
            // on every row.
            row.setTextColor(position == selected ? COLOR_CENTER : COLOR_OUT);
            return row;
        }
    }
}
