/*
 * Shows a grid of colour circles in a drop-down popup below or beside an anchor view and reports
 * the tapped cell's row, column and colour. toggle rebuilds the popup when no anchor is
 * remembered, when autoFit is set, or when the anchor has changed; otherwise it reuses the
 * existing popup, and either way it ends by showing it. selectedLine and selectedColumn survive
 * rebuilds, so a new grid marks the last choice.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.CircularAttributeBean;
import com.pelvalix.wlkt.view.tool.ColorCircular;

import java.util.List;

class ColorPickerPopup {
    /**
     * -1 matches no cell, so nothing shows as selected until setSelection or a tap.
     */
    private int selectedLine = -1;
    private int selectedColumn = -1;
    private Context context;
    private PopupWindow popup;
    private View anchor;
    private OnColorSelectedListener listener;

    ColorPickerPopup(Context context) {
        this.context = context;
    }

    void toggle(boolean autoFit, List<CircularAttributeBean[]> colors, boolean ignoreGap, View anchor,
                OnColorSelectedListener listener) {
        this.listener = listener;

        if (this.anchor == null || autoFit || !this.anchor.equals(anchor)) {
            if (popup != null && popup.isShowing()) popup.dismiss();

            popup = null;

            createPopup(anchor, colors);
        } else {
            // Same anchor but no popup yet, so build one for it.
            if (this.popup == null) {
                createPopup(anchor, colors);
            } else {
                // A showing popup is dismissed here, and showPopup then shows it again, so toggle
                // always leaves the popup visible.
                if (this.popup.isShowing()) {
                    this.popup.dismiss();
                }
            }
        }

        showPopup(ignoreGap);
    }

    /**
     * Needs createPopup to have run, since it uses the remembered anchor.
     */
    public void showPopup(boolean ignoreGap) {
        if (popup != null) {
            if (popup.isShowing()) popup.dismiss();

            if (ignoreGap) {
                popup.showAsDropDown(anchor);
            } else {
                // Shifts the popup right by the dimension plus the anchor width and up by the
                // anchor height, so it sits beside the anchor with the tops lined up; for an
                // anchor 80 wide and 40 tall and a dimension of 20 px the offsets are 100 and -40.
                int horoffset = (int) context.getResources().getDimension(R.dimen.x22);
                popup.showAsDropDown(anchor, horoffset + anchor.getWidth(), -anchor.getHeight());
            }
        }
    }

    @SuppressLint("InflateParams")
    private void createPopup(View anchor, List<CircularAttributeBean[]> colors) {
        this.anchor = anchor;
        LayoutInflater inflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popViewContent = inflater.inflate(R.layout.popup_cicular, null, false);
        GridLayout gridLayout = (GridLayout) popViewContent.findViewById(R.id.gridLayout);
        // The column count comes from the first row, so colors must hold at least one row.
        gridLayout.setColumnCount(colors.get(0).length);
        fillGrid(gridLayout, colors);

        popup = new PopupWindow(popViewContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable());
    }


    public void setSelection(int line, int column) {
        this.selectedLine = line;
        this.selectedColumn = column;
    }


    private void fillGrid(GridLayout gridLayout, List<CircularAttributeBean[]> colors) {
        // size() is never negative, so this rejects only a null list; an empty list fails at
        // get(0).
        if (colors == null || colors.size() < 0) throw new IllegalArgumentException("colors==null||colors.length<0");
        gridLayout.setColumnCount(colors.get(0).length);
        gridLayout.removeAllViews();
        for (int i=0;i<colors.size();i++) {
            if (colors.size() < 1) throw new IllegalArgumentException("cos.length<1");
            for (int j = 0; j < colors.get(i).length; j++) {
                final ColorCircular cc = new ColorCircular(context);
                cc.setPadding(10, 10, 10, 10);
                // The stored row and column are what a tap reports back.
                cc.setPosition(i, j);
                cc.setColor(colors.get(i)[j].getColor());
                cc.setImageResources(colors.get(i)[j].getColorPicUp(),colors.get(i)[j].getColorPicDown());
                // Only the cell matching the remembered row and column starts selected.
                cc.setSelected((i == selectedLine) && (j == selectedColumn));
                gridLayout.addView(cc);
                cc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onColorClick(cc, view);
                    }
                });
            }
        }
    }

    void onColorClick(ColorCircular circular, View view) {
        // The choice is stored before notifying, so the next rebuilt grid marks it.
        selectedLine = circular.getLine();
        selectedColumn = circular.getColumn();

        if (listener != null) listener.onColorSelected(circular.getLine(),
                circular.getColumn(), circular.getColor());

        if (popup != null && popup.isShowing()) popup.dismiss();
    }

    interface OnColorSelectedListener {
        void onColorSelected(int line, int column, int color);
    }
}
