/*
 * Shows a dropdown PopupWindow next to an anchor view. It lists pen or eraser attribute items,
 * adds a row of three size circles in pen mode and reports picks through CircularPopupListener.
 * showPopup reuses the window while the anchor stays the same and rebuilds it when the anchor
 * changes, sizing it from the longest item name. Pen and eraser keep separate selected row
 * indexes, shared with the inner adapter that highlights the row. selectedColumn keeps the chosen
 * circle between showings. Picking a row or a circle notifies the listener and dismisses the
 * window.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.CircularAttributeBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.view.tool.SizeColorCircular;

import java.util.List;

/**
 * Description: 弹出框
 */
@SuppressLint("InflateParams")
class CircularPopup implements AdapterView.OnItemClickListener {
    /**
     * This is the anchor of the current window; passing a different anchor to showPopup discards
     * the window and builds a new one.
     */
    private View anchorView;
    private Context context;
    private PopupWindow popupWindow;
    private CircularPopupAdapter adapter;

    private View contentView;
    private CircularPopupListener listener;
    /**
     * Holds the index of the highlighted size circle, from 0 to 2. It outlives rebuilds because
     * fillColorCircles reads it each time.
     */
    private int selectedColumn = 0;
    /**
     * This is set only in createPopup, so a later showPopup with the same anchor keeps the mode of
     * the first call for the list rows.
     */
    private boolean isPenMode;
    /**
     * A value of 0 means not yet resolved; fillColorCircles fills it with cl_Gray on first use.
     */
    private int circleColor = 0;
    /**
     * Both indexes start at -1, meaning no row is highlighted in that mode.
     */
    private int penIndex = -1;
    private int eraserIndex = -1;

    CircularPopup(Context context) {
        this.context = context;
    }

    /**
     * Creates a new anti-aliased Paint for each call, with textSize taken as pixels, and returns
     * the width of the text's tight bounds.
     */
    private static int measureTextWidth(int textSize, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return measureTextWidthWithPaint(paint, text);
    }

    private static int measureTextWidthWithPaint(Paint paint, String text) {
        int textWidth = 0;
        // Null or empty text measures 0.
        if (!TextUtils.isEmpty(text)) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            textWidth = rect.width();
        }
        return textWidth;
    }

    /**
     * Has three branches. With a new or different anchor, any showing window is dismissed and
     * replaced. With the same anchor and no window, one is created. With the same anchor and a
     * showing window, it is only dismissed and then shown again below.
     */
    void showPopup(boolean isPenMode, @NonNull View anchorView, boolean center,
        @NonNull List<CircularAttributeBean> bookInfoList, @NonNull CircularPopupListener listener) {
        if (this.anchorView == null || !this.anchorView.equals(anchorView)) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
            // The width is computed only when the window is created, so a reused window keeps the
            // width of its first item list.
            this.createPopup(isPenMode, anchorView, this.measurePopupWidth(bookInfoList), listener);
        } else if (this.popupWindow == null) {
            this.createPopup(isPenMode, anchorView, this.measurePopupWidth(bookInfoList), listener);
        } else if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        if (isPenMode) {
            // Uses this call's isPenMode, while the list rows use the mode stored at creation.
            this.fillColorCircles();
        }
        // For a non-empty list, updateItems already shows the window, and showAt then dismisses
        // and shows it again at the same place.
        updateItems(bookInfoList, center);
        showAt(center);
    }

    /**
     * createPopup
     */
    private void createPopup(boolean isPenMode, View anchorView, int width, CircularPopupListener listener) {
        this.anchorView = anchorView;
        this.isPenMode = isPenMode;
        this.listener = listener;
        // Inflates with the anchor's context, while the circles and dimensions use the
        // constructor's context.
        LayoutInflater inflater = (LayoutInflater) anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.popup_window, null, false);
        ListView listView = contentView.findViewById(R.id.listview_popup_window);
        // The circle row and its divider line are visible only in pen mode.
        if (isPenMode) {
            contentView.findViewById(R.id.linear_layout_circular).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.linear_layout_circular).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_line).setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(this);
        adapter = new CircularPopupAdapter(anchorView.getContext());
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty ColorDrawable background lets outside touches close the focusable,
        // outside-touchable window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        listView.setAdapter(adapter);
    }

    /**
     * Rebuilds all three circles on every call, removing any old ones first.
     */
    private void fillColorCircles() {
        LinearLayout linearLayoutCircular = contentView.findViewById(R.id.linear_layout_circular);
        if (linearLayoutCircular != null) {
            linearLayoutCircular.removeAllViews();
        }
        if (circleColor == 0) {
            circleColor = ContextCompat.getColor(context, R.color.cl_Gray);
        }
        // The radius in dp is i*3+2, so the circles measure 2, 5 and 8 dp.
        for (int i = 0; i < 3; i++) {
            final SizeColorCircular colorCircular = new SizeColorCircular(context, circleColor);
            colorCircular.setPosition(0, i);
            // Only the circle whose index equals selectedColumn is drawn selected, so the last
            // pick stays highlighted on the next showing.
            colorCircular.setSelected(i == selectedColumn);
            colorCircular.setCircleRadius(AppTools.dpToPx(context, i * 3 + 2));
            linearLayoutCircular.addView(colorCircular);
            colorCircular.setOnClickListener(v -> onColorCircleClick(colorCircular, v));
        }
    }

    //处理点球点击事件
    void onColorCircleClick(SizeColorCircular circularView, View view) {
        selectedColumn = circularView.getColumn();
        if (listener != null) {
            listener.onColumnSelected(circularView.getColumn());
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter records the index before the listener runs, so the listener sees the new
        // highlight state.
        adapter.onItemSelected(position);
        if (listener != null) {
            listener.onItemChosen(parent, view, position, id);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * calc popWindow contentView width
     */
    private int measurePopupWidth(List<CircularAttributeBean> bookInfoModels) {
        String maxLenText = "";
        for (CircularAttributeBean model : bookInfoModels) {
            maxLenText = model.getName().length() > maxLenText.length() ? model.getName() : maxLenText;
        }
        // 包住xml中tv字数,每个字18dp
        int tvWidth = measureTextWidth(18, context.getResources().getString(R.string.word_tag)) * maxLenText.length();
        int itemWidth = (int) context.getResources().getDimension(R.dimen.x189);
        return itemWidth + AppTools.dpToPx(context, tvWidth);
    }

    public void updateItems(List<CircularAttributeBean> appendixResourceList, boolean center) {
        // A null or empty list returns without touching the adapter or showing the window.
        if (null == appendixResourceList || appendixResourceList.size() == 0) {
            return;
        }
        this.adapter.setItems(appendixResourceList);
        this.adapter.notifyDataSetChanged();
        this.showAt(center);
    }

    /**
     * showAtLocation
     */
    public void showAt(boolean center) {
        if (this.popupWindow == null) {
            return;
        }
        if (this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        this.adapter.notifyDataSetChanged();
        final int horizontalOffset = (int) context.getResources().getDimension(R.dimen.x22);
        // Centered mode shifts x by (anchor width - popup width)/2. For example, a 200 px anchor
        // and a 300 px popup give -50, which centers the popup below the anchor.
        if (center) {
            this.popupWindow.showAsDropDown(anchorView,
                (this.anchorView.getWidth() - this.popupWindow.getWidth()) / 2, 0);
        } else {
            // Otherwise the popup sits x22 to the right of the anchor's right edge. The y offset
            // of minus the anchor height moves it from below the anchor up to the anchor's top.
            this.popupWindow.showAsDropDown(anchorView, horizontalOffset + this.anchorView.getWidth(),
                -this.anchorView.getHeight());
        }

    }

    /**
     * These private accessors are used by the inner adapter; -1 means no selection.
     */
    private int getEraserIndex() {
        return eraserIndex;
    }

    private void setEraserIndex(int eraserIndex) {
        this.eraserIndex = eraserIndex;
    }

    private int getPenIndex() {
        return penIndex;
    }

    private void setPenIndex(int penIndex) {
        this.penIndex = penIndex;
    }

    /**
     * popupWindow callback
     */
    interface CircularPopupListener {
        /**
         * 颜色盘点击
         */
        void onColumnSelected(int column);

        void onItemChosen(AdapterView<?> parent, View view, int position, long id);

    }


    /**
     * popup adapter
     */
    class CircularPopupAdapter extends BaseAdapter {
        private List<CircularAttributeBean> items;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        CircularPopupAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setItems(List<CircularAttributeBean> bookInfoModels) {
            this.items = bookInfoModels;
        }

        /**
         * Updates only the index for the current mode and redraws only on a change. It runs on
         * touch-up and again from onItemClick with the same index, so the second call does
         * nothing.
         */
        void onItemSelected(int index) {
            int selectedIndex = isPenMode ? getPenIndex() : getEraserIndex();
            if (index != selectedIndex) {
                if (isPenMode) {
                    setPenIndex(index);
                } else {
                    setEraserIndex(index);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // Reports 0 until setItems is called, so getView is not asked for rows while items is
            // null.
            return this.items == null ? 0 : this.items.size();
        }

        public CircularAttributeBean getItemAt(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.popup_list_item_lay, null, true);
                viewHolder.icon = convertView.findViewById(R.id.pop_item_iv);
                viewHolder.label = convertView.findViewById(R.id.pop_item_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CircularAttributeBean model = getItemAt(position);
            // A null entry returns the view without rebinding it.
            if (model == null) {
                return convertView;
            }
            viewHolder.icon.setVisibility(model.isHaveImg() ? View.VISIBLE : View.GONE);
            if (isPenMode) {
                // The pressed picture is used only for the selected row when it has an image; all
                // other rows get the normal picture.
                viewHolder.icon.setImageResource(model.isHaveImg() && (position == getPenIndex())
                    ? model.getColorPicDown()
                    : model.getColorPicUp());
                convertView.setBackgroundResource(position == getPenIndex() ? R.color.pen_item_h
                    : R.color.pen_item_n);
            } else {
                viewHolder.icon.setImageResource(model.isHaveImg() && (position == getEraserIndex())
                    ? model.getColorPicDown()
                    : model.getColorPicUp());
                convertView.setBackgroundResource(position == getEraserIndex() ? R.color.eraser_item_h
                    : R.color.eraser_item_n);
            }
            // 点击手势
            convertView.setOnTouchListener((final View v, final MotionEvent event) -> onItemTouch(
                position, v, event));
            // The label is centered when there is no icon and only vertically centered beside an
            // icon.
            viewHolder.label.setGravity(model.isHaveImg() ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
            viewHolder.label.setText(model.getName());
            return convertView;
        }

        boolean onItemTouch(int position, View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onItemSelected(position);
            }
            return false;
        }

        private class ViewHolder {
            ImageView icon;
            TextView label;
        }
    }

}
