/*
 * Supplies group and child rows to an ExpandableListView from two parallel lists, where
 * children.get(i) holds the entries shown under groups.get(i). Group rows reuse recycled views
 * through a holder. They swap the arrow icon by expansion state and set the background and name
 * colors from each entry's remark and isResourceGuid flag. Child rows apply the same remark and
 * flag rules to a freshly inflated view on every call.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;

import java.util.List;

/**
 * 章节 ExpandableListView
 */
public class ChapterExpandableAdapter2 extends BaseExpandableListAdapter {

    private Context context;
    private List<ChapterListBean> groups;
    /**
     * Indexed by group position, so it must hold one list per entry in groups; getChildrenCount
     * and getChild read children.get(i) with no range check.
     */
    private List<List<ChapterListBean>> children;


    public ChapterExpandableAdapter2(Context context, List<ChapterListBean> groups, List<List<ChapterListBean>> children) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return children.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return children.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child gets id 0, and hasStableIds is false, so the list view cannot use
        // ids to track rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ChapterGroupViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_remove_group, null);
            viewHolder = new ChapterGroupViewHolder();
            viewHolder.groupNameView = (TextView) view.findViewById(R.id.group_name);
            // The name's original colors are saved once, at inflation, so a recycled row that was
            // highlighted can be restored in the else branch below.
            viewHolder.defaultNameColors = viewHolder.groupNameView.getTextColors();
            viewHolder.groupLayout = (RelativeLayout) view.findViewById(R.id.group_relative);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChapterGroupViewHolder) view.getTag();
        }
        // Here b is the expanded flag: an expanded group shows arrow_up and a collapsed one shows
        // arrow_down, drawn to the right of the name.
        if (b) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_up);
            viewHolder.groupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_down);
            viewHolder.groupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        if (groups.size() > i && groups.get(i) != null) {
            viewHolder.groupNameView.setText(groups.get(i).getName());
        }

        // Only the exact remark "click" gives the color_cccccc background; anything else,
        // including a blank remark, sets white, which also clears the grey from a recycled row.
        if (groups.size() > i && !CodeMapper.isBlank(groups.get(i).getRemark())
                && groups.get(i).getRemark().equals("click")) {
            viewHolder.groupLayout.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_cccccc));
        } else {
            viewHolder.groupLayout.setBackgroundColor(AppTools.getColorSafe(context, R.color.white));
        }
        // A flag of 1 colors the name color_fabe00; any other value restores the saved default
        // colors, so a reused view does not keep a previous group's highlight.
        if (groups.get(i).getIsResourceGuid() == 1) {
            viewHolder.groupNameView.setTextColor(AppTools.getColorSafe(context, R.color.color_fabe00));
        } else {
            viewHolder.groupNameView.setTextColor(viewHolder.defaultNameColors);
        }
        return view;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {

        // The convertView argument is ignored and item_book_name is inflated fresh each time, so
        // the holder set as tag is not read back and colors start from the layout defaults.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_book_name, null);
        ChapterChildViewHolder childViewHolder = new ChapterChildViewHolder();
        childViewHolder.childNameView = (TextView) childView.findViewById(R.id.tv_child_name);

        childView.setTag(childViewHolder);
        // When the indexes are out of range or the entry is null, the row is returned with the
        // layout's default text.
        if (children.size() > groupPosition && children.get(groupPosition).size() > childPosition) {
            if (children.get(groupPosition) != null && children.get(groupPosition).get(childPosition) != null) {
                if (children.get(groupPosition).size() > 0) {
                    childViewHolder.childNameView.setText(children.get(groupPosition).get(childPosition).getName());
                    // This uses the same "click" rule as group rows: grey color_cccccc for a
                    // clicked entry, white otherwise.
                    if (!CodeMapper.isBlank(children.get(groupPosition).get(childPosition).getRemark())
                            && children.get(groupPosition).get(childPosition).getRemark().equals("click")) {
                        childViewHolder.childNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_cccccc));

                    } else {
                        childViewHolder.childNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.white));
                    }
                    // The text color is only set for flag 1; other rows keep the layout's color,
                    // because the view was inflated just above.
                    if (children.get(groupPosition).get(childPosition).getIsResourceGuid() == 1) {
                        childViewHolder.childNameView.setTextColor(AppTools.getColorSafe(context, R.color.color_fabe00));
                    }
                }
            }
        }
        return childView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children report as selectable, so the list view delivers child click events for them.
        return true;
    }

    private static class ChapterChildViewHolder {
        TextView childNameView;

    }

    private static class ChapterGroupViewHolder {
        TextView groupNameView;
        RelativeLayout groupLayout;
        ColorStateList defaultNameColors;
    }


}
