/*
 * Declares homework list screen hooks: resume and pause, activity results, item menus and clicks
 * on a HomeworkInfoBean, search by SearchBean, and close, back, load and retry actions.
 */
package com.pelvalix.wlkt.presenter.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvalix.wlkt.bean.SearchBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

public interface HomeworkView {
    void onResume();

    /**
     * The parameter order matches Android's Activity.onActivityResult: request code, result code,
     * then the returned Intent.
     */
    void onActivityResult(int i, int i2, Intent intent);

    void showMenu(Context context, View view, HomeworkInfoBean homeworkInfoBean);

    void onItemClick2(HomeworkInfoBean homeworkInfoBean, View view);

    void onSearch(SearchBean searchBean);

    void onPause();

    void onClose();

    void onBack();

    void onLoad();

    void onRetry();
}
