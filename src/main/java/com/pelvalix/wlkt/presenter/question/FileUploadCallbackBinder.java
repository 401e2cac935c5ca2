/*
 * Adapts a three-value result into a call to ClassRoomTestPresenter.onQuestionFileSaved, adding
 * the view holder, question info and list captured at creation. The binder keeps the list
 * reference, not a copy, so changes made to it before the result arrives are what the presenter
 * sees.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

import java.util.List;

// 绑定 holder、题目信息与列表，将文件结果转交给 presenter
final class FileUploadCallbackBinder implements TriResultCallback {
    private final ClassRoomTestPresenter presenter;
    private final ResourceView holder;
    private final QuestionInfo info;
    private final List list;

    private FileUploadCallbackBinder(ClassRoomTestPresenter presenter, ResourceView holder,
                                  QuestionInfo info, List list) {
        this.presenter = presenter;
        this.holder = holder;
        this.info = info;
        this.list = list;
    }

    public static TriResultCallback create(ClassRoomTestPresenter presenter, ResourceView holder,
                                           QuestionInfo info, List list) {
        return new FileUploadCallbackBinder(presenter, holder, info, list);
    }

    /**
     * The results are cast as Boolean, FileManageDataBean and String, in that order; the list is a
     * raw List, so its element type is not checked here.
     */
    @Override
    public void onResult(Object arg1, Object arg2, Object arg3) {
        presenter.onQuestionFileSaved(holder, info, list, (Boolean) arg1, (FileManageDataBean) arg2, (String) arg3);
    }
}
