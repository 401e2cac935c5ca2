/*
 * Drives two popups for note drawing tools: a color picker with nine colors in three groups of
 * three, and a circular tool menu offering pen and highlighter with thickness columns. Both item
 * lists are built lazily on the first show and then reused. The color picker opens with the swatch
 * matching the pen color cached under NotePenColor preselected. Each choice is forwarded to
 * NoteToolListener as a color, a tool id or a thickness, and exceptions while showing either popup
 * are caught and logged.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.CircularAttributeBean;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

public class NoteToolPopup {
    private Context context;
    private NoteToolListener listener;
    /**
     * Three groups of three swatches, each holding two drawables and a color value; null until the
     * first showColorPopup.
     */
    private ArrayList<CircularAttributeBean[]> colorGroups;
    /**
     * Holds the pen and highlighter entries; null until the first showToolPopup.
     */
    private List<CircularAttributeBean> toolItems;
    private ColorPickerPopup colorPopup;
    private CircularPopup toolPopup;

    public interface NoteToolListener {
        void onToolSelected(int tool);
        void onColorSelected(int color);
        void onThicknessSelected(int thickness);
    }

    public NoteToolPopup(Context context, NoteToolListener listener) {
        this.listener = listener;
        this.context = context;
        // Both popups are created once here and reused on every show.
        colorPopup = new ColorPickerPopup(context);
        toolPopup = new CircularPopup(context);
    }
    public void showColorPopup(View anchor){
        if(colorGroups == null){
            colorGroups = new ArrayList<>();
            CircularAttributeBean[] red = new CircularAttributeBean[]{
                    new CircularAttributeBean(R.drawable.color_red_up, R.drawable.color_red_down, ContextCompat.getColor(context, R.color.color_e60012)),
                    new CircularAttributeBean(R.drawable.color_orange_up, R.drawable.color_orange_down, ContextCompat.getColor(context, R.color.color_f08300)),
                    new CircularAttributeBean(R.drawable.color_yellow_up, R.drawable.color_yellow_down, ContextCompat.getColor(context, R.color.color_fabe00))};
            CircularAttributeBean[] green = new CircularAttributeBean[]{
                    new CircularAttributeBean(R.drawable.color_blackishgreen_up, R.drawable.color_blackishgreen_down, ContextCompat.getColor(context, R.color.color_467e15)),
                    new CircularAttributeBean(R.drawable.color_green_up, R.drawable.color_green_down, ContextCompat.getColor(context, R.color.color_4ac338)),
                    new CircularAttributeBean(R.drawable.color_cobaltultramarine_up, R.drawable.color_cobaltultramarine_down, ContextCompat.getColor(context, R.color.color_005ca2))};
            CircularAttributeBean[] blue = new CircularAttributeBean[]{
                    new CircularAttributeBean(R.drawable.color_blue_up, R.drawable.color_blue_down, ContextCompat.getColor(context, R.color.color_23ace3)),
                    new CircularAttributeBean(R.drawable.color_purple_up, R.drawable.color_purple_down, ContextCompat.getColor(context, R.color.color_a50082)),
                    new CircularAttributeBean(R.drawable.color_black_up, R.drawable.color_black_down, ContextCompat.getColor(context, R.color.color_000000))};
            colorGroups.add(red);
            colorGroups.add(green);
            colorGroups.add(blue);
        }
        try {
            // Falls back to black when no pen color has been cached.
            int mCacheColor = CacheUtil.getInteger("NotePenColor", ContextCompat.getColor(context, R.color.color_000000));

            // Stays -1,-1 if the cached color matches no swatch; the search does not stop early,
            // so if two swatches shared a color the last one would be chosen. Example: a cached
            // black is the third entry of the third group, which gives h=2 and v=2.
            int h = -1;
            int v = -1;
            for (int i = 0; i < colorGroups.size(); i++) {
                CircularAttributeBean[] indexs = colorGroups.get(i);
                for (int j = 0; j < indexs.length; j++) {
                    int indexColor = indexs[j].getColor();
                    // Logs each comparison, so a miss can be checked against the cached and swatch
                    // color integers.
                    WlktLogger.logQuestion(" mCacheColor:" + mCacheColor + " indexColor:" + indexColor);
                    if (mCacheColor == indexColor) {
                        h = i;
                        v = j;
                    }
                }
            }
            colorPopup.setSelection(h, v);
            colorPopup.toggle(true, colorGroups, true, anchor,
                    new ColorPickerPopup.OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int h, int v, int color) {
                            onColorPicked(h, v, color);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            WlktLogger.logError("NoteToolPopWindow Exception: " + e);
        }
    }

    /**
     * Only the color reaches the listener; the group and index are dropped.
     */
    void onColorPicked(int h, int v, int color){
        listener.onColorSelected(color);
    }
    public void showToolPopup(View anchor){
        if (toolItems == null) {
            toolItems = new ArrayList<>();
            toolItems.add(new CircularAttributeBean(R.drawable.tool_pen_up,
                    R.drawable.tool_pen_down, loadString(context,R.string.pen),true));
            toolItems.add(new CircularAttributeBean(R.drawable.tool_highlighter_up, R.drawable.tool_highlighter_down,
                    loadString(context,R.string.highlighter), true));

        }
        try {
            toolPopup.showPopup(true, anchor, true, toolItems,
                    new CircularPopup.CircularPopupListener() {
                        @Override
                        public void onItemChosen(AdapterView<?> parent, View view, int id, long incre) {
                            // The id reported by the circular popup is passed on unchanged as the
                            // tool.
                            listener.onToolSelected(id);
                        }

                        @Override
                        public void onColumnSelected(int columnIndex) {
                            // Example: column 2 yields thickness 4, while column 0, or any value
                            // other than 1 and 2, falls to the default of 1.
                            int thickness;
                            switch (columnIndex) {
                                case 1:
                                    thickness = 2;
                                    break;
                                case 2:
                                    thickness = 4;
                                    break;
                                default:
                                    thickness = 1;
                            }
                            listener.onThicknessSelected(thickness);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolves a string resource against the given context and is used for the tool labels.
     */
    public String loadString(Context context, int id) {
        return context.getString(id);
    }
}
