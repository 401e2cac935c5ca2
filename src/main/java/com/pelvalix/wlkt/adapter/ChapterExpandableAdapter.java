/*
 * Feeds an ExpandableListView from two parallel lists: `groups` holds one ChapterListBean per
 * group, and `children` holds, at the same index, the list of that group's child beans. Group rows
 * show the bean's name with an up arrow when expanded and a down arrow when collapsed. A row whose
 * remark equals "click" gets a grey background, and every other row gets a white one. Both lists
 * are kept by reference, so the caller's later changes show once notifyDataSetChanged runs.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;

import java.util.List;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter{
    private List<ChapterListBean> groups;
    /**
     * getChildrenCount and getChild index this list with no check, so it needs an entry for every
     * group index, even if that entry is an empty list.
     */
    private List<List<ChapterListBean>> children;
    private Context context;

    public ChapterExpandableAdapter(Context context, List<ChapterListBean> groups, List<List<ChapterListBean>> children) {
        super();
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0 and hasStableIds is false, so the list view cannot
        // match rows by id across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;
        if (convertView ==null){

            // Inflating with a null parent drops the layout params declared on the item_group
            // root, which is why the lint warning is suppressed.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, null);
            groupHolder = new GroupViewHolder();
            groupHolder.groupNameView = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(groupHolder);
        } else {
            // A recycled row keeps the arrow, text and background of the group it showed last, so
            // each of these is set again below.
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        if(isExpanded){//true is Expanded or false is not isExpanded
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_up, null);
            groupHolder.groupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.arrow_down, null);
            groupHolder.groupNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // A null bean leaves the name text of the recycled row unchanged.
        if(groups.size() > groupPosition && groups.get(groupPosition) != null){
            groupHolder.groupNameView.setText(groups.get(groupPosition).getName());
        }
        // The grey highlight applies only when the remark is not blank and equals "click". Any
        // other remark, or a position past the end of `groups`, resets the background to white.
        if (groups.size() > groupPosition) {
            if (!CodeMapper.isBlank(groups.get(groupPosition).getRemark()) && groups.get(groupPosition).getRemark().equals("click")) {
                groupHolder.groupNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_cccccc));
            } else {
                groupHolder.groupNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.white));
            }
        } else {
            groupHolder.groupNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.white));
        }
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition,final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_name,null);
            childHolder = new ChildViewHolder();
            childHolder.childNameView = (TextView) convertView.findViewById(R.id.tv_child_name);
            convertView.setTag(childHolder);
        }else{
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // Text and background are updated only when the child exists at both indexes and is not
        // null. Otherwise the recycled view keeps its earlier content.
        if (children.size() > groupPosition && children.get(groupPosition).size() > childPosition
                && children.get(groupPosition) != null && children.get(groupPosition).get(childPosition) !=  null
                && children.get(groupPosition).size() > 0) {
            childHolder.childNameView.setText(children.get(groupPosition).get(childPosition).getName());

            if (!CodeMapper.isBlank(children.get(groupPosition).get(childPosition).getRemark())
                    && children.get(groupPosition).get(childPosition).getRemark().equals("click")) {
                childHolder.childNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_cccccc));
            } else {
                childHolder.childNameView.setBackgroundColor(AppTools.getColorSafe(context, R.color.white));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list's child click listener fire for every child row.
        return true;
    }

    /**
     * Holds the looked-up TextView so that a recycled group row skips findViewById.
     */
    private static class GroupViewHolder{
        TextView groupNameView;
    }

    private static class ChildViewHolder{
        TextView childNameView;
    }
}
