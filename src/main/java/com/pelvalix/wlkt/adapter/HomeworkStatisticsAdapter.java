/*
 * Builds and shows one row per sub-question of a homework, with number, title, type, user answer,
 * standard answer and a result status. buildItems flattens each question's items into rows,
 * numbers them, and finds the user's AnswerBean by question GUID. It then fills the answer text
 * and status through the submitted or the pending path, chosen by needDateStatus. getView binds
 * the text, picks the answer color and judgement icon from the status, and alternates row
 * backgrounds.
 */
package com.pelvalix.wlkt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 作业统计
 */
public class HomeworkStatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed in; getCount, getItem and getStatisticItem all index this list directly.
     */
    private List<HomeworkStatisticsItem> items;

    public HomeworkStatisticsAdapter(Context context, List<HomeworkStatisticsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getStatisticItem(i);
    }

    public HomeworkStatisticsItem getStatisticItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HomeworkStatisticsViewHolder viewHolder = null;
        //初始化view
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false lets the row use layout params from
            // the list without being added to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework_statistics_list, viewGroup, false);
            //啟用Holder
            viewHolder = new HomeworkStatisticsViewHolder();
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeworkStatisticsViewHolder) convertView.getTag();
        }
        //設置值
        HomeworkStatisticsItem item = getStatisticItem(i);
        bindViews(viewHolder, item);
        //设置对错
        switch (item.getStatus()) {
            case CORRECT: {//正确的
                viewHolder.userAnswerView.setTextColor(Color.parseColor("#55C545"));
                viewHolder.judgementImageView.setImageResource(R.drawable.right);
                viewHolder.judgementImageView.setVisibility(View.VISIBLE);
                break;
            }
            case WRONG: {//错误
                viewHolder.judgementImageView.setImageResource(R.drawable.erro);
                viewHolder.judgementImageView.setVisibility(View.VISIBLE);
                viewHolder.userAnswerView.setTextColor(Color.parseColor("#FD4D4F"));
                break;
            }
            case HALF_CORRECT: {//半对
                viewHolder.judgementImageView.setImageResource(R.drawable.haftright);
                viewHolder.judgementImageView.setVisibility(View.VISIBLE);
                viewHolder.userAnswerView.setTextColor(Color.parseColor("#55C545"));
                break;
            }
            // NOT_SUBMIT and NOT_ANSWER have empty blocks and fall through to UNKNOWN, so all
            // three show grey text with the icon hidden.
            case NOT_SUBMIT: {//未提交
            }
            case NOT_ANSWER: {//未答
            }
            case UNKNOWN: {//未知
                viewHolder.userAnswerView.setTextColor(Color.parseColor("#797979"));
                viewHolder.judgementImageView.setVisibility(View.GONE);
                break;
            }
        }
        // Odd positions get color_e7e9f2 and even ones color_f9f9f9, so row 3 is e7e9f2 and row 4
        // is f9f9f9.
        if (i % 2 == 1) {
            convertView.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_e7e9f2));
        } else {
            convertView.setBackgroundColor(AppTools.getColorSafe(context, R.color.color_f9f9f9));
        }
        return convertView;
    }

    private void initViews(HomeworkStatisticsViewHolder viewHolder, View view) {
        viewHolder.questionNumberView = view.findViewById(R.id.question_number);
        viewHolder.questionTitleView = view.findViewById(R.id.question_title);
        viewHolder.questionTypeView = view.findViewById(R.id.question_type);
        viewHolder.userAnswerView = view.findViewById(R.id.user_answer);
        viewHolder.judgementImageView = view.findViewById(R.id.img_judgement);
        viewHolder.standardAnswerView = view.findViewById(R.id.standard_answer);
    }

    private void bindViews(HomeworkStatisticsViewHolder viewHolder, HomeworkStatisticsItem item) {
        viewHolder.questionNumberView.setText(item.getNumber());
        viewHolder.questionTitleView.setText(item.getTitle());
        viewHolder.questionTypeView.setText(item.getType());
        viewHolder.userAnswerView.setText(item.getUserAnswer());
        viewHolder.standardAnswerView.setText(item.getStandardAnswer());
    }

    public static class HomeworkStatisticsItem {
        private String number;
        private String title;
        private String type;
        private String userAnswer;
        private String standardAnswer;
        /**
         * Defaults to UNKNOWN, so a row whose answer was never resolved shows grey text and no
         * icon.
         */
        private AnswerStatus status = AnswerStatus.UNKNOWN;
        /**
         * Set to the parent question's GUID, so all sub-question rows of one question share it.
         */
        private UUID guid;
        /**
         * The 1-based position of the sub-question within its question; it is 1 when the question
         * has a single item.
         */
        private int index;

        String getNumber() {
            return number;
        }

        void setNumber(String number) {
            this.number = number;
        }

        String getTitle() {
            return title;
        }

        void setTitle(String title) {
            this.title = title;
        }

        String getType() {
            return type;
        }

        void setType(String type) {
            this.type = type;
        }

        String getUserAnswer() {
            return userAnswer;
        }

        void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        AnswerStatus getStatus() {
            return status;
        }

        void setStatus(AnswerStatus status) {
            this.status = status;
        }

        String getStandardAnswer() {
            return standardAnswer;
        }

        void setStandardAnswer(String standardAnswer) {
            this.standardAnswer = standardAnswer;
        }

        public UUID getGuid() {
            return guid;
        }

        public void setGuid(UUID guid) {
            this.guid = guid;
        }

        public int getIndex() {
            return index;
        }

        void setIndex(int index) {
            this.index = index;
        }

        enum AnswerStatus {
            WRONG, CORRECT, HALF_CORRECT, NOT_ANSWER, NOT_SUBMIT, UNKNOWN
        }
    }

    private static class HomeworkStatisticsViewHolder {
        TextView questionNumberView;
        TextView questionTitleView;
        TextView questionTypeView;
        TextView userAnswerView;
        ImageView judgementImageView;
        TextView standardAnswerView;
    }

    /**
     * Answers are keyed by the UUID parsed from getQuestionGuid, so a later answer with the same
     * GUID replaces an earlier one, and UUID.fromString throws IllegalArgumentException on a
     * malformed string. needDateStatus 1 selects the submitted path; any other value selects the
     * pending path.
     */
    public static List<HomeworkStatisticsItem> buildItems(Context context, List<NQuestionBean> questionBeans, List<AnswerBean> userAnswers, int needDateStatus) {
        Map<UUID, AnswerBean> answerMap = new TreeMap<>();
        WlktLogger.logError("userAnswers=" + userAnswers);
        for (AnswerBean userAnswer : userAnswers) {
            answerMap.put(UUID.fromString(userAnswer.getQuestionGuid()), userAnswer);
        }
        List<HomeworkStatisticsItem> itemList = new ArrayList<>();
        for (NQuestionBean questionBean : questionBeans) {
            for (NQuestionItemBean questionItemBean : questionBean.getnQuestionItemBeen()) {
                HomeworkStatisticsItem item = new HomeworkStatisticsItem();
                item.setGuid(questionBean.getGuid());
                //一定要设置 item Setsetindex
                int index = questionBeans.indexOf(questionBean);
                // indexOf returns the first element equal to the bean, giving the 0-based position
                // of the question among all questions and of the item within its question.
                int remarkIndex = questionBean.getnQuestionItemBeen().indexOf(questionItemBean);
                //设置题号
                if (questionBean.getnQuestionItemBeen().size() == 1) {
                    item.setNumber(Integer.toString(index + 1));
                    item.setIndex(1);
                } else {
                    item.setNumber((index + 1) + "-" + (remarkIndex + 1));
                    item.setIndex(remarkIndex + 1);
                }
                //设置题目
                item.setTitle(questionBean.getName());
                //设置类型
                item.setType(CodeMapper.questionTypeName(questionItemBean.getCategory()));
                //设置答案
                AnswerBean answer = answerMap.get(questionBean.getGuid());
                //设置详细答案
                if (needDateStatus == 1) {//已提交
                    fillSubmittedResult(context, item, answer, questionItemBean, remarkIndex);
                } else {//未提交
                    fillPendingResult(context, item, answer, questionItemBean, remarkIndex);
                }
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * 填充正确答案
     */
    private static void fillSubmittedResult(Context context, HomeworkStatisticsItem item, AnswerBean answer, NQuestionItemBean questionItemBean, int remarkIndex) {
        // remarkIndex goes up once for each data entry whose getIndex is 0, shifting which entry
        // is read; with two such entries, item 0 reads entry 2.
        for (AnswerDataInfoBean answerDataInfoBean : answer.getDataList()) {
            if (answerDataInfoBean.getIndex() == 0) {
                remarkIndex++;
            }
        }
        // Categories 1, 2, 3 and 5 are treated as objective: the standard answer is rendered by
        // CodeMapper from the comma-split option string and the item's objective value.
        switch (questionItemBean.getCategory()) {
            //选择题
            case 1://判断
            case 2://单选
            case 3://多选
            case 5://非选择题用机器阅卷
            {
                item.setStandardAnswer(CodeMapper.selectedOptionsToString(questionItemBean.getOptionString()
                        .split(","), questionItemBean.getObjective()));
                // If the shifted index is past the end of the data list, the row is only logged
                // and keeps UNKNOWN status with no user answer text.
                if (answer.getDataList().size() > remarkIndex) {
                    // A non-null, non-zero state means the answer was graded: the user's selection
                    // is shown, then setStatusByState picks the status and, for states 4, 5 and
                    // above 6, replaces the answer text.
                    if (answer.getDataList().get(remarkIndex) != null && answer.getDataList().get(remarkIndex).getState() != null &&
                            answer.getDataList().get(remarkIndex).getState() != 0) {
                        item.setUserAnswer(CodeMapper.selectedOptionsToString(questionItemBean.getOptionString().split(","), answer.getDataList().get(remarkIndex).getObjective()));
                        setStatusByState(context, item, answer.getDataList().get(remarkIndex).getState());
                    } else {
                        // A null entry or a null or 0 state counts as not submitted and shows "-".
                        item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_SUBMIT);
                        item.setUserAnswer("-");
                    }
                } else {
                    WlktLogger.logHomeWork("HomeworkStatisticsListA bug here 405 试题的小题下标大于答案小题下标");
                }
                break;
            }
            //主观题
            case 0://简单
            case 4://完形填空
            default: {
                item.setStandardAnswer("-");
                if (answer.getDataList().size() > remarkIndex) {
                    // Any state other than null, 0, 5 or 6 shows "-" and leaves the status at its
                    // UNKNOWN default, so the row is grey with no icon.
                    if (answer.getDataList().get(remarkIndex) != null && answer.getDataList().get(remarkIndex).getState() != null &&
                            answer.getDataList().get(remarkIndex).getState() != 0 &&
                            answer.getDataList().get(remarkIndex).getState() != 5 &&
                            answer.getDataList().get(remarkIndex).getState() != 6
                            ) {
                        item.setUserAnswer("-");
                    } else {//未答
                        // The row starts as NOT_SUBMIT; any remark of type 2 whose parsed content
                        // has no handwriting container id and no files downgrades it to
                        // NOT_ANSWER, and nothing in the loop changes it back.
                        item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_SUBMIT);
                        item.setUserAnswer("-");
                        for (AnswerRemarkInfoBean answerRemarkInfoBean : answer.getDataList().get(remarkIndex).getRemarkList()) {
                            if (answerRemarkInfoBean.getRemarkType() == 2) {
                                QuestionSaveAnswerRemarks remarks = QuestionAnswerConverter.parseRemarks(answerRemarkInfoBean.getRemarks());
                                boolean hasRemark = AppTools.containsContainerId(remarks.getHandwriting());
                                boolean haveFiles = remarks.getFilesList() != null && remarks.getFilesList().size() > 0;
                                WlktLogger.logHomeWork("是否有笔记hasRemark=" + hasRemark + "是否有文件haveFiles=" + haveFiles);
                                if (!hasRemark && !haveFiles) {//没有笔记
                                    item.setUserAnswer(getNotAnswerText(context));
                                    item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_ANSWER);
                                }
                            }
                        }
                    }
                } else {
                    WlktLogger.logHomeWork("HomeworkStatisticsListA bug here 420 试题的小题下标大于答案小题下标");
                }
                break;
            }
        }
    }

    private static void fillPendingResult(Context context, HomeworkStatisticsItem item, AnswerBean answer, NQuestionItemBean questionItemBean, int remarkIndex) {
        //保底状态
        item.setStatus(HomeworkStatisticsItem.AnswerStatus.UNKNOWN);
        //保底正确答案
        item.setStandardAnswer("-");
        // Same index shift as the submitted path: each data entry with getIndex 0 moves the lookup
        // one entry further.
        for (AnswerDataInfoBean answerDataInfoBean : answer.getDataList()) {
            if (answerDataInfoBean.getIndex() == 0) {
                remarkIndex++;
            }
        }
        switch (questionItemBean.getCategory()) {
            //选择题
            case 1://判断
            case 2://单选
            case 3://多选
            //非选择题机器阅卷
            case 5: {
                // Objective items are judged by the stored objective value rather than a state: a
                // non-null, non-zero value is shown as the selection and the status stays UNKNOWN,
                // while anything else becomes NOT_ANSWER.
                if (answer.getDataList().size() > remarkIndex) {
                    if (answer.getDataList().get(remarkIndex) != null && answer.getDataList().get(remarkIndex).getObjective() != null &&
                            answer.getDataList().get(remarkIndex).getObjective() != 0) {
                        item.setUserAnswer(CodeMapper.selectedOptionsToString(questionItemBean.getOptionString().split(","), answer.getDataList().get(remarkIndex).getObjective()));
                    } else {
                        item.setUserAnswer(AppTools.getStringSafe(context, R.string.not_answer));
                        item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_ANSWER);
                    }
                } else {
                    WlktLogger.logHomeWork("HomeworkStatisticsListA bug here 447 试题的小题下标大于答案小题下标");
                }
                break;
            }
            //主观题
            case 0://简单
            case 4://完形填空
            default: {
                if (answer.getDataList().size() > remarkIndex) {
                    // Here states 0, 4 and 5, or a null state, count as not submitted; this
                    // differs from the submitted path, which checks 0, 5 and 6.
                    if (answer.getDataList().get(remarkIndex) != null && answer.getDataList().get(remarkIndex).getState() != null &&
                            answer.getDataList().get(remarkIndex).getState() != 0 &&
                            answer.getDataList().get(remarkIndex).getState() != 4 &&
                            answer.getDataList().get(remarkIndex).getState() != 5) {
                        item.setUserAnswer("-");
                    } else {
                        item.setUserAnswer("-");
                        item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_SUBMIT);
                        // Uses the same remark check as the submitted path: a type-2 remark with
                        // neither handwriting nor files turns NOT_SUBMIT into NOT_ANSWER.
                        for (AnswerRemarkInfoBean answerRemarkInfoBean : answer.getDataList().get(remarkIndex).getRemarkList()) {
                            WlktLogger.logError("answerRemarkInfoBean=" + answerRemarkInfoBean.toString());
                            if (answerRemarkInfoBean.getRemarkType() == 2) {
                                QuestionSaveAnswerRemarks remarks = QuestionAnswerConverter.parseRemarks(answerRemarkInfoBean.getRemarks());
                                boolean hasRemark = AppTools.containsContainerId(remarks.getHandwriting());
                                boolean haveFiles = remarks.getFilesList() != null && remarks.getFilesList().size() > 0;
                                WlktLogger.logHomeWork("是否有笔记hasRemark=" + hasRemark + "是否有文件haveFiles=" + haveFiles);
                                if (!hasRemark && !haveFiles) {//没有笔记
                                    item.setUserAnswer(getNotAnswerText(context));
                                    item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_ANSWER);
                                }

                            }
                        }

                    }
                } else {
                    WlktLogger.logHomeWork("HomeworkStatisticsListA bug here 473 试题的小题下标大于答案小题下标");
                }
                break;
            }
        }
    }

    /**
     * Maps a graded state code to a status. Codes 1 to 3 keep the answer text the caller already
     * set, 4 and 5 replace it with unknown and not-answer text, and 6, 0 or any other code become
     * NOT_SUBMIT with not_submit_answer text.
     */
    private static void setStatusByState(Context context, HomeworkStatisticsItem item, int state) {
        switch (state) {
            case 1://正确
            {
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.CORRECT);
                break;
            }
            case 2://错误
            {
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.WRONG);
                break;
            }
            case 3://半对
            {
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.HALF_CORRECT);
                break;
            }
            case 4://不知道
            {
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.UNKNOWN);
                item.setUserAnswer(AppTools.getStringSafe(context, R.string.unknown));
                break;
            }
            case 5://未答
            {
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_ANSWER);
                item.setUserAnswer(getNotAnswerText(context));
                break;
            }
            case 6:
            case 0://未提交
            default: {
                item.setUserAnswer(AppTools.getStringSafe(context, R.string.not_submit_answer));
                item.setStatus(HomeworkStatisticsItem.AnswerStatus.NOT_SUBMIT);
                break;
            }
        }
    }

    /**
     * Shared by both fill paths and setStatusByState, so every not-answered row shows the same
     * string.
     */
    private static String getNotAnswerText(Context context) {
        return AppTools.getStringSafe(context, R.string.not_answer);
    }
}
