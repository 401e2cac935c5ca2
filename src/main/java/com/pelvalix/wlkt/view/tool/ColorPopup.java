/*
 * Shows a grid of colour circles in a PopupWindow and reports the one the user taps. A caller
 * first runs update, which builds the window when asked to or when none exists, and then refills
 * the grid from rows of CircularAttributeBean; toggleAtLocation then opens or closes the window.
 * Each circle's click goes through ColorClickListener to onColorClick, which stores the row and
 * column, informs the ColorSelectListener given to update and closes the window. The stored
 * selection survives refills, so the next fillGrid marks the same circle. getWidth and fillGrid
 * share firstMeasure and lastWidth to give a width before a real measurement exists.
 */
package com.pelvalix.wlkt.view.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.CircularAttributeBean;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DensityUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;

public class ColorPopup {

    private static final String TAG = ColorPopup.class.getName();

    /**
     * -1 matches no grid index, so with this value no circle is drawn as selected; release resets
     * to it.
     */
    private int selectedLine = -1, selectedColumn = -1;//当前选中的行和列

    /**
     * Width estimate that getWidth returns before a measured width exists; it comes from the cache
     * or is computed in fillGrid.
     */
    private int lastWidth = 0;

    private ColorSelectListener listener;

    private GridLayout gridLayout;

    private PopupWindow popupWindow;

    private View popupView;

    private Context context;

    /**
     * Stays 1 until the first getWidth call sets it to 0; while it is 1, fillGrid recomputes
     * lastWidth and getWidth answers from the cache instead of measuring.
     */
    private int firstMeasure = 1;

    ColorPopup(Context context) {
        this.context = context;
    }

    void release() {
        context = null;
        setSelection(-1, -1);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        popupView = null;
        popupWindow = null;
    }


    void setSelection(int selectedLine, int selectedColumn) {
        this.selectedLine = selectedLine;
        this.selectedColumn = selectedColumn;
    }


    void update(boolean layoutChanged, List<CircularAttributeBean[]> petLevels, ColorSelectListener listener) {
        this.listener = listener;

        // The window and grid are reused unless the caller reports a layout change; the listener
        // above is replaced on every call either way.
        if (layoutChanged || popupWindow == null || gridLayout == null) {
            createPopup(petLevels);
        }
        // The grid is refilled on every update, so colour or selection changes show even when the
        // window was kept.
        fillGrid(gridLayout, petLevels);
    }

    public void toggleAtLocation(View parent, int x, int y) {
        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public synchronized void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(int line, int column, int color);
    }

    @SuppressLint("InflateParams")
    private void createPopup(List<CircularAttributeBean[]> petLevels) {
        // Inflating through the application context gives the popup views that context rather than
        // the one passed to the constructor.
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupView = inflater.inflate(R.layout.popup_cicular, null, false);
        gridLayout = (GridLayout) popupView.findViewById(R.id.gridLayout);
        // GridLayout wraps children into rows of this many columns, taken from the first row; with
        // 4 beans per row, 8 beans fill two rows.
        gridLayout.setColumnCount(petLevels.get(0).length);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets a tap outside the
        // window, or Back, close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Returns 0 while no window exists. The first call reads the width cached under TAG and falls
     * back to lastWidth when the cache holds 0. Every later call measures the content view and
     * stores that width; a 0 measured before layout is stored too, and counts as "no cached value"
     * the next time.
     */
    int getWidth() {
        if (popupWindow == null) {
            return 0;
        }

        if (firstMeasure == 1) {
            firstMeasure = 0;
            int w = CacheUtil.getInteger(TAG, 0);
            if (w != 0) {
                lastWidth = w;
                return w;
            } else {
                return lastWidth;
            }
        } else {
            int width = popupWindow.getContentView().getMeasuredWidth();
            CacheUtil.put(TAG, width);
            return width;
        }
    }

    private void fillGrid(GridLayout gridLayout, List<CircularAttributeBean[]> petLevels) {
        if (petLevels == null || petLevels.size() < 0) {
            throw new IllegalArgumentException("colors==null||colors.length<0");
        }

        gridLayout.setColumnCount(petLevels.get(0).length);
        // Clearing first keeps repeated update calls from stacking a second set of circles.
        gridLayout.removeAllViews();

        // The first cell's unpressed image stands in for the size of every circle in the width
        // estimate.
        Drawable drawable = context.getResources().getDrawable(petLevels.get(0)[0].getColorPicUp());
        if (null != drawable) {
            int w = drawable.getMinimumWidth() + 20;
            // Runs only before getWidth's first call. The estimate is three circles wide, each the
            // image width plus 20 plus the x8 dimension converted by px2dip; a 60-wide image and a
            // converted x8 of 8 give (60 + 20 + 8) × 3 = 264.
            if (firstMeasure == 1) {
                lastWidth = w + DensityUtil.px2dip(context, context.getResources().getDimension(R.dimen.x8));
                lastWidth = lastWidth * 3;
            }
            WlktLogger.logInfoWithLocation("mWidth:" + lastWidth);
        }


        for (int i = 0; i < petLevels.size(); i++) {
            if (petLevels.size() < 1) {
                throw new IllegalArgumentException("cos.length<1");
            }
            for (int j = 0; j < petLevels.get(i).length; j++) {
                ColorCircular pressed = new ColorCircular(context);
                pressed.setPadding(10, 10, 10, 10);
                // Each circle gets its row i and column j, its colour, and its unpressed and
                // pressed images from the bean at that cell.
                pressed.setPosition(i, j);
                pressed.setColor(petLevels.get(i)[j].getColor());//设置颜色
                pressed.setImageResources(petLevels.get(i)[j].getColorPicUp(), petLevels.get(i)[j].getColorPicDown());
                // Only the cell that matches the stored selection is marked, so the choice from
                // the last tap survives a refill.
                pressed.setSelected(i == selectedLine && j == selectedColumn);

                gridLayout.addView(pressed);

                // The listener holds both this popup and the circle, so onColorClick knows which
                // cell was hit.
                pressed.setOnClickListener(ColorClickListener.create(this, pressed));
            }
        }
    }

    /**
     * Stores the tapped cell as the new selection, reports its row, column and colour to the
     * listener from the last update, then closes the window.
     */
    void onColorClick(ColorCircular circular, View v) {
        selectedLine = circular.getLine();
        selectedColumn = circular.getColumn();
        int color = circular.getColor();
        if (listener != null) {
            listener.onColorSelected(selectedLine, selectedColumn, color);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
