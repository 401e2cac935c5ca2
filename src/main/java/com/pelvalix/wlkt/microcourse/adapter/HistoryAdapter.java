/*
 * Flattens a list of questions into one row per sub-item. Each row position maps back to its
 * parent question through a SparseArray and to parallel objective and answer-state lists. For
 * every row, getView shows the parent's two-digit number (with the item index added for multi-item
 * questions), the type name, the correct answer and the user's answer. For choice-like categories
 * it also shows a state icon picked from the answer state. setData must be called before the rows
 * are drawn, because count and the lookup tables are built only there.
 */
package com.pelvalix.wlkt.microcourse.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NQuestionBean> questions;
    private List<NQuestionItemBean> items;
    private Context context;
    /**
     * Counts the flattened items, not the questions, so it can be larger than questions.size().
     */
    private int count;
    private List<Integer> objectives;
    private List<Integer> answerStates;
    private SparseArray<NQuestionBean> questionByPosition;

    public HistoryAdapter(Activity activity) {
        this.context = activity;
        inflater = LayoutInflater.from(activity);
        questions = new ArrayList<>();
        items = new ArrayList<>();
        questionByPosition = new SparseArray<>();
        objectives = new ArrayList<>();
        answerStates = new ArrayList<>();
    }

    /**
     * The given objective and answer-state lists are used only when they are non-empty. Otherwise
     * -1 is appended to the adapter's own lists once per item, and getView reads -1 as "failed to
     * get data". count starts again from 0, and each flattened position is keyed to its parent
     * question.
     */
    public void setData(List<NQuestionBean> questions, List<Integer> objectives, List<Integer> answerStates) {
        count = 0;
        items.clear();
        if (objectives.size() > 0) {
            this.objectives = objectives;
            this.answerStates = answerStates;
        }
        this.questions = questions;
        for (NQuestionBean question : this.questions) {
            List<NQuestionItemBean> itemBeans = question.getnQuestionItemBeen();
            for (NQuestionItemBean itemBean : itemBeans) {
                items.add(itemBean);
                if (objectives.size() == 0) {
                    this.objectives.add(-1);
                    this.answerStates.add(-1);
                }
                // The post-increment makes the keys run 0, 1, 2… in item order; for example, a
                // question with three items takes keys 0–2 and the next question starts at 3.
                questionByPosition.put(count++, question);
            }
        }
    }

    public NQuestionBean getQuestion(int position) {
        return questionByPosition.get(position);
    }

    /**
     * Returns the sub-item's own index within its question, not the flattened row position.
     */
    public int getItemIndex(int position) {
        return items.get(position).getIndex();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        if (convertView == null) {
            holder = new HistoryHolder();
            convertView = inflater.inflate(R.layout.item_list_answer_microcourse_history, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }
        // Odd and even rows use different background selectors to make the list striped.
        if (position % 2 == 1) {
            convertView.setBackgroundResource(R.drawable.selector_history_courseware_f7);
        } else {
            convertView.setBackgroundResource(R.drawable.selector_history_courseware_ff);
        }
        NQuestionItemBean nQuestionItemBean = items.get(position);
        NQuestionBean nQuestionBean = questionByPosition.get(position);
        WlktLogger.logError("nQuestionItemBean=" + nQuestionItemBean.toString());
        WlktLogger.logError("nQuestionBean=" + nQuestionBean.toString());
        WlktLogger.logError("mObjectives=" + objectives.toString());
        WlktLogger.logError("mAnswerStates=" + answerStates.toString());

        holder.nameView.setText(nQuestionBean.getName());
        int category = nQuestionItemBean.getCategory();
        WlktLogger.logError("category=" + category);
        // The number comes from the parent's 1-based position in questions, padded to two digits:
        // position 0 gives "01" and position 11 gives "12".
        int index = questions.indexOf(nQuestionBean);
        StringBuffer sb = new StringBuffer();
        String indexString = "" + ((index + 1) < 10 ? ("0" + (index + 1)) : (index + 1));
        // Questions in categories 1, 2, 3 or 5, or with only one item, show just the number. Other
        // multi-item questions add a dash and the item index, for example "03—2".
        if (nQuestionBean.getCategory() == 1 || nQuestionBean.getCategory() == 2 || nQuestionBean.getCategory() == 3
                || nQuestionBean.getCategory() == 5 || nQuestionBean.getnQuestionItemBeen().size() == 1) {
            holder.numberView.setText(indexString);
        } else if (nQuestionBean.getnQuestionItemBeen().size() > 1) {
            sb.append(indexString).append('—').append(nQuestionItemBean.getIndex());
            holder.numberView.setText(sb);
        }
        Integer objective = objectives.get(position);
        Integer answerState = answerStates.get(position);
        holder.typeView.setText(CodeMapper.questionTypeName(category));
        // The styling here depends on the item's own category, not the parent's. The icon is made
        // visible first so that a recycled row hidden earlier can show it again.
        if (category == 1 || category == 2 ||
                category == 3 || category == 5) {
            holder.stateIcon.setVisibility(View.VISIBLE);
            // Option keys come from the comma-separated option string; the correct answer and the
            // user's answer are both turned into text against these same keys.
            String[] skeys = nQuestionItemBean.getOptionString().split(",");
            String trueAnswerString = CodeMapper.selectedOptionsToString(skeys, nQuestionItemBean.getObjective());
            holder.trueAnswerView.setText(trueAnswerString);
            // Answer states -1 (no data), 5 and 4 show text only and hide the icon. 1 and 3 show
            // green text with the right or half-right icon, and 2 shows red text with the wrong
            // icon.
            if (answerState == -1) {
                holder.userAnswerView.setText(R.string.get_data_fail);
                holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_797979));
                holder.stateIcon.setVisibility(View.GONE);
            } else if (answerState == 5) {//未作答
                holder.userAnswerView.setText(R.string.not_answer);
                holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_797979));
                holder.stateIcon.setVisibility(View.GONE);
            } else if (answerState == 4) {//未知
                holder.userAnswerView.setText(R.string.unknown);
                holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_797979));
                holder.stateIcon.setVisibility(View.GONE);
            } else {
                String userAnswerString = CodeMapper.selectedOptionsToString(skeys, objective);
                holder.userAnswerView.setText(userAnswerString);
                if (answerState == 1) {
                    holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_55C545));
                    holder.stateIcon.setImageResource(R.drawable.right);
                } else if (answerState == 3) {
                    holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_55C545));
                    holder.stateIcon.setImageResource(R.drawable.haftright);
                } else if (answerState == 2) {
                    holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_FD4D4F));
                    holder.stateIcon.setImageResource(R.drawable.erro);
                }
            }
        } else {
            // For other categories no correct answer is shown. The user's answer reads "failed to
            // get data" for state -1, "not answered" when the objective is 0, and a dash
            // otherwise.
            if (answerState == -1) {
                holder.userAnswerView.setText(R.string.get_data_fail);
            } else if (objective == 0) {
                holder.userAnswerView.setText(R.string.not_answer);
            } else {
                holder.userAnswerView.setText("—");
            }
            holder.trueAnswerView.setText("—");
            holder.userAnswerView.setTextColor(AppTools.getColorSafe(context, R.color.color_797979));
            holder.stateIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindViews(HistoryHolder holder, View convertView) {
        holder.trueAnswerView = (TextView) convertView.findViewById(R.id.tv_history_answer_true);
        holder.userAnswerView = (TextView) convertView.findViewById(R.id.tv_history_answer_user);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_history_name);
        holder.numberView = (TextView) convertView.findViewById(R.id.tv_history_number);
        holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_history_state);
        holder.typeView = (TextView) convertView.findViewById(R.id.tv_history_type);
    }


    class HistoryHolder {
        TextView trueAnswerView;//正确答案
        TextView userAnswerView;//我的答案
        TextView nameView;
        TextView numberView;
        ImageView stateIcon;
        TextView typeView;
    }
}
