/*
 * Binds HomeworkInfoBean rows to the assignment list layout. Each row shows a title, a subtitle of
 * grade, subject, sender and score total, the publish date, a deadline area, state icons and a
 * download animation. Colours and the icon depend on whether the file resources are ready. The
 * receive state chooses between showing the committed label with the deadline, or the state icon
 * with an overdue check against the current time. The menu button carries its bean as its tag and
 * forwards clicks to the listener passed to the constructor.
 */
package com.pelvalix.wlkt.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.AssignmentQuestionRelationBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkQuestionRelationBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import fcr.Utils;

import java.text.ParseException;

public class HomeworkListAdapter extends BaseListAdapter<HomeworkInfoBean> {

    private View.OnClickListener clickListener;

    public HomeworkListAdapter(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HomeworkViewHolder holder;
        if (view == null) {
            // Inflating against the parent without attaching keeps the layout params of the item
            // root.
            view = LayoutInflater.from(context).inflate(R.layout.item_assignment_list, parent, false);
            holder = new HomeworkViewHolder();
            bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (HomeworkViewHolder) view.getTag();
        }
        HomeworkInfoBean homeworkInfoBean = getItem(position);
        // The background is reset to the animation drawable on each bind, so the cast below yields
        // this row's AnimationDrawable.
        holder.downloadProgressView.setBackgroundResource(R.drawable.animation_list_download);
        AnimationDrawable downloadAnimation = (AnimationDrawable) holder.downloadProgressView.getBackground();

        holder.titleView.setText(homeworkInfoBean.getCustomName());

        // Ready rows get a blue title, grey text and the homework_down icon, and the others get
        // lighter colours. Note that updateStateTag may replace the icon later in this method.
        if (homeworkInfoBean.getIsFileResourceReady()) {
            applyReadyColors(holder);
            holder.iconView.setImageResource(R.drawable.homework_down);
        } else {
            setColorRes(holder.titleView, R.color.color_b1b1b1);
            setColorRes(holder.contentView, R.color.cl_gray);
            setColorRes(holder.dateView, R.color.cl_gray);
            holder.iconView.setImageResource(R.drawable.selector_list_assignment);
        }

        // The animation runs only while downloading and not yet ready. Otherwise it is hidden and
        // stopped, so that a recycled row does not keep animating.
        if (homeworkInfoBean.isDownloading() && !homeworkInfoBean.getIsFileResourceReady()) {
            updateDownloadAnimation(holder, homeworkInfoBean.getDownloadProgress(), downloadAnimation);
        } else {
            holder.downloadProgressView.setVisibility(View.INVISIBLE);
            downloadAnimation.stop();
        }

        holder.contentView.setText(buildSubtitle(homeworkInfoBean));

        // Receive state 1 shows the committed label and the deadline, and state 3 shows the bell
        // icon. Any other value passes 7, which updateStateTag handles like every non-3 state.
        if (homeworkInfoBean.getReceiveState() == 1) {
            showDeadline(holder, homeworkInfoBean.getDeadlineTime());
        } else if (homeworkInfoBean.getReceiveState() == 3) {
            // updateStateTag reads the bean back from this tag, so the tag must be set before that
            // call.
            holder.overdueView.setTag(homeworkInfoBean);
            updateStateTag(holder, 3);
        } else {
            holder.overdueView.setTag(homeworkInfoBean);
            updateStateTag(holder, 7);
        }

        if (homeworkInfoBean.getSendState() == 1) {
            holder.markedView.setVisibility(View.VISIBLE);
        } else {
            holder.markedView.setVisibility(View.GONE);
        }

        holder.dateView.setText(formatPublishTime(homeworkInfoBean.getPublishTime()));

        holder.menuView.setTag(homeworkInfoBean);
        holder.menuView.setOnClickListener(clickListener);

        if (homeworkInfoBean.isShortClick()) {
            holder.topView.setBackgroundColor(getColor(R.color.color_e9eff5));
        } else {
            holder.topView.setBackgroundColor(getColor(R.color.white));
        }
        return view;
    }

    private void bindViews(HomeworkViewHolder holder, View view) {
        holder.iconView = (ImageView) view.findViewById(R.id.img_head);
        holder.titleView = (TextView) view.findViewById(R.id.tv_title);
        holder.contentView = (TextView) view.findViewById(R.id.tv_content);
        holder.dateView = (TextView) view.findViewById(R.id.tv_date_and_time);
        holder.menuView = (ImageView) view.findViewById(R.id.img_menu);
        holder.downloadProgressView = (ImageView) view.findViewById(R.id.img_download_progress);
        holder.committedView = (TextView) view.findViewById(R.id.tv_has_committed);
        holder.markedView = (TextView) view.findViewById(R.id.tv_teacher_marked);
        holder.topView = (LinearLayout) view.findViewById(R.id.ll_top_view);
        holder.deadlineView = (TextView) view.findViewById(R.id.tv_deadline);
        holder.overdueView = (TextView) view.findViewById(R.id.tv_overdue);
    }

    private void showDeadline(HomeworkViewHolder holder, String deadlineTime) {
        // The committed label shows and the overdue label hides. If formatting the deadline
        // throws, the exception is printed and the view is still shown with its recycled text.
        holder.committedView.setVisibility(View.VISIBLE);
        holder.overdueView.setVisibility(View.GONE);
        if (CodeMapper.isBlank(deadlineTime)) {
            holder.deadlineView.setVisibility(View.GONE);
        } else {
            try {
                holder.deadlineView.setText(formatDeadline(deadlineTime));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.deadlineView.setVisibility(View.VISIBLE);
        }
    }

    private void applyReadyColors(HomeworkViewHolder holder) {
        setColorRes(holder.titleView, R.color.color_23ace3);
        setColorRes(holder.contentView, R.color.color_b1b1b1);
        setColorRes(holder.dateView, R.color.color_b1b1b1);
    }

    private void updateDownloadAnimation(HomeworkViewHolder holder,
                                         int downloadProgress, AnimationDrawable downloadAnimation) {
        // Both branches do the same thing: for any progress value, the indicator becomes visible
        // and the animation starts.
        if (downloadProgress == 0) {
            holder.downloadProgressView.setVisibility(View.VISIBLE);
            downloadAnimation.start();
        } else {
            holder.downloadProgressView.setVisibility(View.VISIBLE);
            downloadAnimation.start();
        }
    }

    private void updateStateTag(HomeworkViewHolder holder, int state) {
        // The bean is taken from the overdue view's tag, which getView sets just before calling
        // this method.
        HomeworkInfoBean bean = (HomeworkInfoBean) holder.overdueView.getTag();
        if (state == 3) {
            holder.iconView.setImageResource(R.drawable.bell_up);
        } else {
            if (bean.getIsFileResourceReady()) {
                holder.iconView.setImageResource(R.drawable.homework_down);
            } else {
                holder.iconView.setImageResource(R.drawable.selector_list_assignment);
            }
        }
        String deadlineTime = bean.getDeadlineTime();
        holder.committedView.setVisibility(View.GONE);
        // A blank deadline hides both the deadline and the overdue labels. Otherwise the row is
        // overdue when the current time is past the deadline parsed with DEADLINE_FORMAT. For
        // example, a deadline one hour ago shows the overdue label. A parse failure leaves the
        // overdue visibility as the recycled row had it.
        if (CodeMapper.isBlank(deadlineTime)) {
            holder.deadlineView.setVisibility(View.GONE);
            holder.overdueView.setVisibility(View.GONE);
        } else {
            try {
                holder.deadlineView.setText(formatDeadline(deadlineTime));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.deadlineView.setVisibility(View.VISIBLE);
            try {
                if (System.currentTimeMillis() > DateUtils.parseToMillis(deadlineTime,
                        DateUtils.DEADLINE_FORMAT)) {
                    holder.overdueView.setVisibility(View.VISIBLE);
                } else {
                    holder.overdueView.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.committedView.setVisibility(View.GONE);
    }

    /**
     * Returns the publish time reformatted with DISPLAY_FORMAT, or the input unchanged if parsing
     * or formatting throws.
     */
    private String formatPublishTime(String publishTime) {
        try {
            publishTime = DateUtils.formatDate(Utils.DateFromString(publishTime),
                    DateUtils.DISPLAY_FORMAT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publishTime;
    }

    /**
     * The deadline as the row shows it, "yyyy-MM-dd HH:mm".
     */
    private String formatDeadline(String deadlineTime) throws java.text.ParseException {
        return DateUtils.formatDate(Utils.DateFromString(deadlineTime), DateUtils.DISPLAY_FORMAT);
    }

    private String buildSubtitle(HomeworkInfoBean homeworkInfoBean) {
        // Sums the score of each assignment question that has a user relation with the same
        // question guid. The break stops the inner loop at the first match, so duplicate relations
        // count once. For example, questions A=5, B=3 and C with no score, with relations for A
        // and C, give 5.
        double gettedScore = 0;
        for (AssignmentQuestionRelationBean assignmentQuestionRelationBean : homeworkInfoBean
                .getAssignmentInfoBean().getAssignmentQuestionRelationList()) {
            for (UserHomeworkQuestionRelationBean homeworkQuestionRelationBean : homeworkInfoBean
                    .getuHQRList()) {
                if (homeworkQuestionRelationBean.getQuestionGuid()
                        .equals(assignmentQuestionRelationBean.getQuestionGuid())
                        && assignmentQuestionRelationBean.getScore() != null) {
                    gettedScore = gettedScore + assignmentQuestionRelationBean.getScore();
                    break;
                }
            }
        }
        String totalScore;
        // A total of exactly 0 prints "-", so a sum of zero looks the same as having no answered
        // questions.
        if (gettedScore == 0) {
            totalScore = getString(R.string.home_work_total_score) + "-";
        } else {
            totalScore = getString(R.string.home_work_total_score) +
                    AppTools.trimTrailingZero(AppTools.formatDouble(gettedScore)) +
                    AppTools.getStringSafe(context, R.string.home_work_score);
        }

        // The subtitle joins grade, subject, sender and score with four spaces between each part.
        return CodeMapper.toGradeName(homeworkInfoBean.getGradeCode()) + "    "
                + CodeMapper.subjectCodeToName(homeworkInfoBean.getAssignmentInfoBean()
                .getSubjectCode()) + "    "
                + homeworkInfoBean.getSendUserName() + "    " + totalScore;
    }

    private static class HomeworkViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        TextView dateView;
        ImageView menuView;
        ImageView downloadProgressView;
        TextView committedView;
        TextView markedView;
        LinearLayout topView;
        TextView deadlineView;
        TextView overdueView;
    }
}
