/*
 * Adapts a BiResultCallback to AssignmentResultPresenterImpl.onSubmitResult, adding the homework
 * bean captured at creation so the target knows which submission the result belongs to.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;

final class HomeworkResultForwarder implements BiResultCallback {
    private final AssignmentResultPresenterImpl target;
    private final HomeworkInfoBean homework;

    private HomeworkResultForwarder(AssignmentResultPresenterImpl target, HomeworkInfoBean homework) {
        this.target = target;
        this.homework = homework;
    }

    public static BiResultCallback create(AssignmentResultPresenterImpl target, HomeworkInfoBean homework) {
        return new HomeworkResultForwarder(target, homework);
    }

    @Override
    public void onResult(Object isFinsh, Object resultType) {
        // The first argument must be a Boolean and the second a String, or the casts throw
        // ClassCastException.
        target.onSubmitResult(homework, (Boolean) isFinsh, (String) resultType);
    }
}
