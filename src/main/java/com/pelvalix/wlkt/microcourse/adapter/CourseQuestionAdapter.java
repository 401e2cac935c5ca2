/*
 * Lists question names and colours each name green when the state at the same position is finished
 * and red when it is not. The adapter keeps two parallel lists: questions and questionStates.
 * updateData replaces both lists at once, and getView reads both at the same index.
 */
package com.pelvalix.wlkt.microcourse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.KeyPointQuestionStateItemBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.util.AppTools;

import java.util.ArrayList;
import java.util.List;

public class CourseQuestionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NQuestionBean> questions;
    private List<KeyPointQuestionStateItemBean> questionStates;
    private Context context;

    public CourseQuestionAdapter(Context context){
        inflater = LayoutInflater.from(context);
        questions = new ArrayList<>();
        questionStates = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's lists as given and does not redraw the list, so the caller has to call
     * notifyDataSetChanged afterwards. newQuestionStates must have at least as many entries as
     * newQuestions, or getView throws IndexOutOfBoundsException. A null newQuestions makes
     * getCount throw.
     */
    public void updateData(List<NQuestionBean> newQuestions, List<KeyPointQuestionStateItemBean> newQuestionStates) {
        questions = newQuestions;
        questionStates = newQuestionStates;
    }

    @Override
    public int getCount() {
        // The row count comes from questions alone, so the states list has to keep pace with it.
        return questions.size();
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is. Both the text and the colour are set again on every
        // call, so no earlier row's colour stays. For example, a position whose state has isFinish
        // true gets cl_green.
        if(view == null)
            view = inflater.inflate(R.layout.item_list_courseware_question,null);
        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        tv_name.setText(questions.get(position).getName());
        tv_name.setTextColor(AppTools.getColorSafe(context, questionStates.get(position).getIsFinish() ? R.color.cl_green : R.color.cl_Red));
        return view;
    }

}
