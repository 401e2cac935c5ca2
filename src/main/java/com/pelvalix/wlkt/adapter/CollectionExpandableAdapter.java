/*
 * Backs an expandable list of collected questions, where each group is a list of CollectionBean.
 * The first bean of a group drives the group row, and child rows show each bean's source, grade
 * and creation time. `selectedFlags` runs parallel to `groups` with one boolean per group: setData
 * rebuilds it and toggleSelected flips it, and its checkbox shows only in edit mode. Group rows
 * also show a download animation or failure label, category tags gathered over the whole group,
 * and grey styling when the question is not usable. The edit button carries its group list as its
 * tag and forwards clicks to the listener passed to the constructor.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

public class CollectionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Each inner list is one group, and its beans are that group's children.
     */
    private List<List<CollectionBean>> groups = new ArrayList<>();
    /**
     * Index i holds the checked state of group i. The list is refilled with false by setData and
     * read by bindGroupView to pick the picker icon.
     */
    private final List<Boolean> selectedFlags = new ArrayList<>();
    private boolean editMode;
    private final Context context;
    private final View.OnClickListener clickListener;

    public CollectionExpandableAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The application singleton supplies the context for inflating and resources, so the
        // adapter holds no caller context.
        this.context = WLKTApplication.getInstance();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redrawing makes visible group rows show or hide their checkbox at once.
        notifyDataSetChanged();
    }

    public void toggleSelected(int position) {
        WlktLogger.logInfoWithLocation("position:" + position);
        // The flip happens only while the flag count matches the group count, as it does after
        // setData, and a mismatch is silently ignored. For example, with three groups,
        // toggleSelected(1) turns [false, false, false] into [false, true, false] and redraws.
        if (null != groups && groups.size() == selectedFlags.size()) {
            selectedFlags.set(position, !selectedFlags.get(position));
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all groups and resets every selection flag to false. It does not call
     * notifyDataSetChanged, so the caller must.
     */
    public void setData(List<List<CollectionBean>> collectionBeanList) {
        if (groups != null) {
            groups.clear();
            selectedFlags.clear();
        }
        // Only the outer list is copied, so the inner group lists are still shared with the
        // caller.
        groups = new ArrayList<>(collectionBeanList);
        for (int i = 0; i < collectionBeanList.size(); i++) {
            selectedFlags.add(false);
        }
    }

    public List<List<CollectionBean>> getGroups() {
        return groups;
    }

    /**
     * Returns the live flag list, so callers can read which group indexes are checked, and any
     * change they make alters the adapter's state directly.
     */
    public List<Boolean> getSelectedFlags() {
        return selectedFlags;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItems(groupPosition);
    }

    public List<CollectionBean> getGroupItems(int groupPosition) {
        // Returns the group's list, or a new empty list when `groups` is null or groupPosition is
        // greater than its size.
        if (null != groups && groups.size() >= groupPosition)
            return groups.get(groupPosition);
        return new ArrayList<>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public CollectionBean getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and because hasStableIds is false the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CollectionGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expendlist_group, null);
            holder = new CollectionGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionGroupViewHolder) convertView.getTag();
        }

        List<CollectionBean> groupBeanList = getGroupItems(groupPosition);

        // Checkbox visibility follows edit mode, while bindGroupView chooses the picker image from
        // `selectedFlags`.
        holder.checkedView.setVisibility(editMode ? View.VISIBLE : View.GONE);

        // The background is reset to the download animation on every bind, so the cast below
        // always yields this row's AnimationDrawable before bindGroupView starts or stops it.
        holder.downloadView.setBackgroundResource(R.drawable.animation_list_download);
        AnimationDrawable downloadAnimation = (AnimationDrawable) holder.downloadView.getBackground();

        // An empty group skips binding, so the recycled row keeps its earlier content apart from
        // the checkbox visibility.
        if (null != groupBeanList && groupBeanList.size() > 0) {
            bindGroupView(holder, groupBeanList, groupPosition, downloadAnimation);
        }
        return convertView;
    }

    private void bindGroupView(CollectionGroupViewHolder holder, List<CollectionBean> groupBeanList, int groupPosition, AnimationDrawable downloadAnimation) {
        // Only the first bean supplies the row's highlight, time, subject, download state,
        // usability and name. The tags are the one part that looks at every bean in the group.
        CollectionBean bean = groupBeanList.get(0);
        if (bean != null) {
            // Two separate selection states are shown here: the bean's own isSelected drives the
            // background colour, and `selectedFlags` drives the picker icon.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                    bean.isSelected() ? R.color.color_e9eff5 : R.color.white));
            holder.checkedView.setBackgroundResource(selectedFlags.get(groupPosition)
                    ? R.drawable.picker_down : R.drawable.picker_up);
            holder.editView.setTag(groupBeanList);
            holder.editView.setOnClickListener(clickListener);
            holder.timeView.setText(bean.getCreateTimeString(DateUtils.DISPLAY_FORMAT));
            holder.subjectView.setText(!TextUtils.isEmpty(bean.getSubjectName())
                    ? bean.getSubjectName() : context.getResources().getString(R.string.unknown));
            // The row counts as downloading when the status is PROCESSING or the sync value is 1.
            // It counts as failed when the status is FAIL or the sync value is 3. For example,
            // PROCESSING together with a sync value of 3 makes both the animation and the failure
            // label visible.
            boolean downloading = (bean.getDownLoadStatus() == CollectionBean.DownLoad.PROCESSING) || (bean.getSyncAnswerSuccess() == 1);
            boolean error = (bean.getDownLoadStatus() == CollectionBean.DownLoad.FAIL || bean.getSyncAnswerSuccess() == 3);
            holder.downloadView.setVisibility(downloading ? View.VISIBLE : View.INVISIBLE);
            holder.downloadFailView.setVisibility(error ? View.VISIBLE : View.INVISIBLE);
            // The animation is stopped explicitly so that a recycled row reused for a finished
            // item does not keep animating.
            if (downloading) {
                downloadAnimation.start();
            } else {
                downloadAnimation.stop();
            }

            boolean errorTag = false;
            boolean collectionTag = false;
            // Scans every bean in the group: category 1 sets the error tag, 2 sets the collection
            // tag, and 3 sets both. So a group with categories [1, 2] shows the same two tags as a
            // group with [3].
            for (CollectionBean groupBean : getGroupItems(groupPosition)) {
                int category = groupBean.getCategory();
                if (category == 1 || category == 3) {
                    errorTag = true;
                }
                if (category == 2 || category == 3) {
                    collectionTag = true;
                }
            }
            // A question is usable when its file is usable, its sync value is not 1 and it has a
            // question bean. Otherwise both tags take the tag_2 background, and the icon and name
            // turn grey.
            boolean usable = bean.isFileUsable() && bean.getSyncAnswerSuccess() != 1 &&
                    bean.getQuestionBean() != null;
            if (errorTag) {
                holder.tag0View.setVisibility(View.VISIBLE);
                if (usable) {
                    holder.tag0View.setBackgroundResource(R.drawable.shape_collection_item_tag_0_bg);
                } else {
                    holder.tag0View.setBackgroundResource(R.drawable.shape_collection_item_tag_2_bg);
                }
            } else {
                holder.tag0View.setVisibility(View.GONE);
            }
            if (collectionTag) {
                holder.tag1View.setVisibility(View.VISIBLE);
                if (usable) {
                    holder.tag1View.setBackgroundResource(R.drawable.shape_collection_item_tag_1_bg);
                } else {
                    holder.tag1View.setBackgroundResource(R.drawable.shape_collection_item_tag_2_bg);
                }
            } else {
                holder.tag1View.setVisibility(View.GONE);
            }
            if (usable) {
                holder.collectionIconView.setImageResource(R.drawable.selector_common_mistakes);
                holder.questionNameView.setTextColor(ContextCompat.getColor(context,
                        R.color.color_23ace3));
            } else {
                holder.collectionIconView.setImageResource(R.drawable.common_mistakes_gray);
                holder.questionNameView.setTextColor(ContextCompat.getColor(context,
                        R.color.cl_Gray));
            }
            NQuestionBean questionBean = bean.getQuestionBean();
            // A non-empty custom name wins over the question's own name, and the unknown-question
            // string is used when neither exists.
            if (!TextUtils.isEmpty(bean.getCustomName()))
                holder.questionNameView.setText(bean.getCustomName());
            else
                holder.questionNameView.setText(questionBean != null
                        ? questionBean.getName() : context.getResources()
                        .getString(R.string.unknown_test_questions));
            // This view shows the type name mapped from the question's category, not a count.
            holder.questionCountView.setText(questionBean != null
                    ? CodeMapper.questionTypeName(questionBean.getCategory())
                    : context.getResources().getString(R.string.unknown));
        }
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CollectionItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expendlist_item, null);
            holder = new CollectionItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectionItemViewHolder) convertView.getTag();
        }

        // childPosition indexes straight into the group's list. A null bean there shows the
        // unknown placeholders.
        List<CollectionBean> groupBeanList = getGroupItems(groupPosition);
        if (null != groupBeanList && groupBeanList.size() > 0) {
            CollectionBean bean = groupBeanList.get(childPosition);
            String unknown = context.getResources().getString(R.string.unknown);
            String unknownTestQuestions = context.getResources().getString(R.string.unknown_test_questions);
            holder.timeView.setText(bean == null ? unknown :
                    "" + bean.getCreateTimeString(DateUtils.DISPLAY_FORMAT));

            // The title is the homework type name mapped from the bean's source, followed by a
            // full-width colon.
            holder.titleView.setText(bean == null ? unknown : CodeMapper.homeworkTypeName(bean.getSource()) + "：");
            holder.nameView.setText(bean == null ? unknownTestQuestions : bean.getSourceName());
            NQuestionBean questionBean = bean == null ? null : bean.getQuestionBean();
            holder.gradeView.setText(questionBean != null
                    ? CodeMapper.toGradeName(questionBean.getGradeCode()) : unknown);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the child row's four TextViews, looked up once when the row is inflated.
     */
    private class CollectionItemViewHolder {
        private final TextView titleView;
        private final TextView nameView;
        private final TextView gradeView;
        private final TextView timeView;

        CollectionItemViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.gradeView = (TextView) view.findViewById(R.id.tv_grade);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holds the group row's views, looked up once when the row is inflated and reused through the
     * view tag.
     */
    private class CollectionGroupViewHolder {
        private final ImageView checkedView;
        private final ImageView collectionIconView;
        private final ImageView editView;
        private final ImageView downloadView;
        private final TextView downloadFailView;
        private final TextView questionNameView;
        private final TextView subjectView;
        private final TextView questionCountView;
        private final TextView timeView;
        private final TextView tag0View;
        private final TextView tag1View;
        private final LinearLayout itemView;

        CollectionGroupViewHolder(View view) {
            checkedView = (ImageView) view.findViewById(R.id.iv_checked);
            collectionIconView = (ImageView) view.findViewById(R.id.iv_collection_icon);
            editView = (ImageView) view.findViewById(R.id.iv_edt);
            downloadView = (ImageView) view.findViewById(R.id.iv_download);
            downloadFailView = (TextView) view.findViewById(R.id.tv_download_fail);
            questionNameView = (TextView) view.findViewById(R.id.tv_collection_question_name);
            subjectView = (TextView) view.findViewById(R.id.tv_collection_subject);
            questionCountView = (TextView) view.findViewById(R.id.tv_collection_questions);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            tag0View = (TextView) view.findViewById(R.id.tv_collection_question_tag_0);
            tag1View = (TextView) view.findViewById(R.id.tv_collection_question_tag_1);
            itemView = (LinearLayout) view.findViewById(R.id.item_view);
        }
    }
}
