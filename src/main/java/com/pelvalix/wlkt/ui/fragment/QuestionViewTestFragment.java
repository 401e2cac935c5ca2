/*
 * A QuestionViewFragment whose presenter is a ClassRoomTestPresenter, built from the context and
 * question view, instead of the default QuestionAnswerPresenter.
 */
package com.pelvalix.wlkt.ui.fragment;

import com.pelvalix.wlkt.presenter.question.ClassRoomTestPresenter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter;

public class QuestionViewTestFragment
        extends QuestionViewFragment
{


    public QuestionViewTestFragment() {
    }

    @Override public DataPresenter createViewModel() {
        return createClassRoomTestPresenter();
    }

    public QuestionListPresenter createClassRoomTestPresenter() {
        // getQuestionView returns a view here because createViewModel runs from setupViewModel,
        // after initView.
        ClassRoomTestPresenter viewModel = new ClassRoomTestPresenter(getContext(),
                getQuestionView());
        return viewModel;
    }

}
