/*
 * Shows a dropdown PopupWindow listing pen or eraser options; for the pen only, it adds a row of
 * three size circles. show builds the window when asked to or when none exists, sizing it from the
 * longest item name, then fills the size row and hands the items to the inner ItemAdapter. A row
 * tap reaches onItemClick, which marks the row selected, reports it to the OnItemSelectListener
 * and closes the window. A size-circle tap goes through SizeClickListener to onSizeClick in the
 * same way. The adapter reads selectedItem, highlightEnabled and isPen from the outer class, so
 * rows are redrawn from that state whenever the adapter is notified.
 */
package com.pelvalix.wlkt.view.tool;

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

import java.util.List;

public class PenEraserPopup implements AdapterView.OnItemClickListener {

    /**
     * Width in pixels from the last computePopupWidth; it only changes when the window is rebuilt.
     */
    private int popupWidth = 0;

    /**
     * Column of the chosen size circle, 0 to 2; the default 1 marks the middle circle.
     */
    private int selectedSize = 1;

    /**
     * 0 means not yet loaded; fillSizeCircles then reads the gray colour resource once and keeps
     * it.
     */
    private int defaultColor = 0;

    /**
     * Row drawn as selected; -1 matches no row.
     */
    private int selectedItem = -1;

    /**
     * When false, the selected row keeps its normal background and only its icon changes.
     */
    private boolean highlightEnabled = true;

    /**
     * Set when the window is built, and read by the adapter to pick the pen or eraser row colours.
     */
    private boolean isPen;

    private PopupWindow popupWindow;

    private ItemAdapter itemAdapter;

    private OnItemSelectListener selectListener;

    private View contentView;

    private Context context;

    PenEraserPopup(Context context) {
        this.context = context;
    }

    /**
     * Measures text drawn with anti-aliasing at the given size; computePopupWidth uses it for the
     * width of one character.
     */
    private static int textWidthAtSize(int textSize, String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        return measureTextWidth(paint, text);
    }

    /**
     * Returns the tight bounds width from getTextBounds, or 0 when the text consists only of
     * digits.
     */
    private static int measureTextWidth(Paint paint, String text) {
        int width = 0;
        if (!TextUtils.isDigitsOnly(text)) {
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            width = rect.width();
        }
        return width;
    }

    void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    /**
     * Clears the selection, closes the window and drops it; afterwards isShowing is false and
     * toggleAtLocation does nothing until show builds a new window.
     */
    void release() {
        context = null;
        setSelectedItem(-1);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        contentView = null;
        popupWindow = null;
    }

    /**
     * @param needToLayout 布局是否要重新创建
     * @param isPen        是否为画笔，画笔才显示粗细选择
     */
    void show(boolean needToLayout, boolean isPen, @NonNull List<CircularAttributeBean> items,
              @NonNull OnItemSelectListener selectListener) {
        // The width is computed only when the window is rebuilt, so a later list with longer names
        // keeps the old width until needToLayout is true.
        if (needToLayout || popupWindow == null) {
            createPopup(isPen, computePopupWidth(items), selectListener);
        }
        // The size row is rebuilt on each pen call so that it reflects the current selectedSize.
        if (isPen) {
            fillSizeCircles(); // 只有画笔需要粗细
        }
        // setItems ignores an empty list, in which case the rows already shown stay.
        setItems(items);
    }

    void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    int getPopupWidth() {
        return popupWidth;
    }

    @SuppressLint("InflateParams")
    private void createPopup(boolean isPen, int popupWidth, OnItemSelectListener selectListener) {
        this.isPen = isPen;
        this.selectListener = selectListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_window, null, false);
        ListView listview = (ListView) contentView.findViewById(R.id.listview_popup_window);

        // Only the pen shows the size row and the tv_line view; GONE also removes the space they
        // take, so the eraser list starts at the top.
        if (isPen) {
            contentView.findViewById(R.id.linear_layout_circular).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_line).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.linear_layout_circular).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_line).setVisibility(View.GONE);
        }

        // Row clicks go to this outer class, so selection, callback and dismissal all happen in
        // onItemClick.
        listview.setOnItemClickListener(this);

        itemAdapter = new ItemAdapter(context);

        // Fixed width from computePopupWidth with wrap-content height; focus, outside touch and
        // the background drawable let a tap outside or Back close the window.
        popupWindow = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        listview.setAdapter(itemAdapter);
    }

    private void fillSizeCircles() {
        LinearLayout circularLayout = (LinearLayout) contentView.findViewById(R.id.linear_layout_circular);

        // Returns quietly if the inflated layout has no size row.
        if (circularLayout == null) {
            return;
        }
        // Old circles are removed first, so repeated show calls don't add three more each time.
        circularLayout.removeAllViews();
        if (defaultColor == 0) {
            defaultColor = ContextCompat.getColor(context, R.color.cl_Gray);
        }
        // Builds three sizes with radii of 2, 5 and 8 dp (i × 3 + 2 for i = 0, 1, 2), each placed
        // at row 0, column i; only the one at selectedSize is marked.
        for (int i = 0; i < 3; i++) {
            SizeColorCircular mSizeColorCircular = new SizeColorCircular(context, defaultColor);
            mSizeColorCircular.setPosition(0, i);
            mSizeColorCircular.setSelected(i == selectedSize);
            mSizeColorCircular.setCircleRadius(AppTools.dpToPx(context, (i * 3) + 2));

            circularLayout.addView(mSizeColorCircular);
            mSizeColorCircular.setOnClickListener(SizeClickListener.create(this, mSizeColorCircular));
        }
    }

    /**
     * Records the tapped circle's column as the new size, reports it, then closes the window; the
     * circles are redrawn only at the next show.
     */
    void onSizeClick(SizeColorCircular circular, View v) {
        selectedSize = circular.getColumn();
        if (selectListener != null) {
            selectListener.onSizeSelected(circular.getColumn());
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The adapter marks the row first, so the listener and any later redraw see it as selected;
     * the window closes last.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemAdapter.select(position);
        if (selectListener != null) {
            selectListener.onItemSelected(parent, view, position, id);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Width = x189 dimension + dpToPx(one character's width at text size 18 × length of the
     * longest name). Ties keep the earlier name, and an empty list leaves only x189. A 16-pixel
     * character and a 4-character name give 64, converted as 64 dp (128 px at density 2), then
     * added to x189.
     */
    private int computePopupWidth(List<CircularAttributeBean> items) {
        String maxString = "";
        for (CircularAttributeBean bean : items) {
            maxString = bean.getName().length() > maxString.length() ? bean.getName() : maxString;
        }
        int maxWidth = textWidthAtSize(18, "正") * maxString.length();
        int commonWidth = (int) context.getResources().getDimension(R.dimen.x189);
        int dpWidth = AppTools.dpToPx(context, maxWidth);
        popupWidth = commonWidth + dpWidth;

        return popupWidth;
    }

    /**
     * 调用该方法必须在 调用show方法后
     */
    public void setItems(List<CircularAttributeBean> data) {
        // Null or empty data is ignored, leaving the rows already shown.
        if (data == null || data.size() == 0) {
            return;
        }

        // itemAdapter is created in createPopup, which is why show has to run before this.
        itemAdapter.setItems(data);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the window if it is open. Otherwise it first redraws the rows, so a selection set
     * with setSelectedItem while the window was hidden appears, then shows the window at x, y.
     */
    public void toggleAtLocation(View parent, int x, int y) {
        if (popupWindow == null)
            return;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            itemAdapter.notifyDataSetChanged();
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }

    public boolean isShowing() {
        if(popupWindow == null) {
            return false;
        }

        return popupWindow.isShowing();
    }

    /**
     * Does nothing when no window exists or it is already closed.
     */
    public synchronized void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only stores the index; rows show it at the next notify, such as the one in toggleAtLocation.
     */
    void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * The adapter reads and writes the outer selection through this getter and updateSelectedItem
     * below.
     */
    private int getSelectedItem() {
        return selectedItem;
    }

    private void updateSelectedItem(int position) {
        this.selectedItem = position;
    }

    /**
     * onSizeSelected has an empty default, so callers only need to implement onItemSelected.
     */
    public abstract static class OnItemSelectListener {

        public abstract void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        public void onSizeSelected(int selectedColum) {

        }

    }

    /**
     * Non-static, so it can read isPen, highlightEnabled and the outer selection while binding
     * rows.
     */
    class ItemAdapter extends BaseAdapter {

        /**
         * Null until setItems runs; getCount reports 0 until then.
         */
        private List<CircularAttributeBean> items;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getBean(position);
        }

        public void setItems(List<CircularAttributeBean> items) {
            this.items = items;
        }

        ItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Notifies only when the index actually changes, so tapping the same row twice does not
         * redraw the list.
         */
        void select(int position) {
            if (position != getSelectedItem()) {
                updateSelectedItem(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public CircularAttributeBean getBean(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;

            // Rows are recycled: a new view is inflated, and its icon and label are cached in a
            // holder, only when no view is passed in.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = inflater.inflate(R.layout.popup_list_item_lay, null, true);
                holder.icon = (ImageView) convertView.findViewById(R.id.pop_item_iv);
                holder.label = (TextView) convertView.findViewById(R.id.pop_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            CircularAttributeBean bean = getBean(position);
            if (bean != null) {
                // The icon shows only for beans with an image, and the pressed image only for the
                // selected row. The background takes the highlight colour only when the row is
                // selected and highlightEnabled is true; pen and eraser use different colour
                // pairs.
                holder.icon.setVisibility(bean.isHaveImg() ? View.VISIBLE : View.GONE);
                if (isPen) {
                    holder.icon.setImageResource(bean.isHaveImg() && position == getSelectedItem() ? bean.getColorPicDown()
                            : bean.getColorPicUp());
                    convertView.setBackgroundResource(position == getSelectedItem() && highlightEnabled ? R.color.pen_item_h
                            : R.color.pen_item_n);
                } else {
                    holder.icon.setImageResource(bean.isHaveImg() && position == getSelectedItem() ? bean.getColorPicDown()
                            : bean.getColorPicUp());
                    convertView.setBackgroundResource(position == getSelectedItem() && highlightEnabled ? R.color.eraser_item_h
                            : R.color.eraser_item_n);
                }

                // Set on every bind because a recycled view may now show a different position.
                convertView.setOnTouchListener(ItemTouchListener.create(this, position));
                // A label beside an icon is centred vertically; without an icon it is centred both
                // ways.
                holder.label.setGravity(bean.isHaveImg() ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
                holder.label.setText(bean.getName());
            }

            return convertView;
        }

        /**
         * Selects when the touch is released on the row, so a scroll drag does not move the
         * highlight. It returns false so the ListView still receives the touch and fires
         * onItemClick.
         */
        boolean onItemTouch(int position, View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                select(position);
            }
            return false;
        }

        private class ItemViewHolder {
            ImageView icon;
            TextView label;
        }
    }


}
