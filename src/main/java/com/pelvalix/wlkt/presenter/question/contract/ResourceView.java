/*
 * Receives loaded question resources with a flag for whether all loaded, or an error string.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import com.pelvalix.wlkt.bean.QuestionResources;

import java.util.List;

public interface ResourceView {
    void showResources(List<QuestionResources> list, boolean allLoaded);

    void showError(String error);
}
