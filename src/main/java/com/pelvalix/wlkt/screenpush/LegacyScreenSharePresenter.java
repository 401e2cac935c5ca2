package com.pelvalix.wlkt.screenpush;

import a.a.c_2;
import a.a.f_2;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.screenpush.contract.RemarkFileRepository;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;

import java.util.UUID;

/**
 * Only uploadFile works here, and it stops after loading the question data without creating a
 * remark.
 */
public class LegacyScreenSharePresenter implements RemarkFileRepository {
    private QuestionLayerStore view;

    LegacyScreenSharePresenter(QuestionLayerStore view) {
        this.view = view;
    }

    @Override
    public c_2<ResultDataBean> uploadFile(UUID sendUser, UUID mInteractiveId, FileManageDataBean fileManageDataBean) {
        WlktLogger.logClassTestDetail("保存图片成功 mInteractiveId:" + mInteractiveId + " fileManageDataBean:" + fileManageDataBean);
        return view.isReady()
                .b(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .a(UploadLegacyFileFunc.create(this,fileManageDataBean));
    }

    f_2 onLayerReady(FileManageDataBean fileManageDataBean, Boolean aBoolean) {
        return view.loadQuestionData(fileManageDataBean.getPath(), "Handwriting");
    }


    @Override
    public c_2<InvokeResultOfBoolean> removeFile(UUID sendGuid, UUID interactiveGuid) {
        // Returns the result of the shared action, which passes a NullPointerException to its
        // emitter.
        return c_2.a(UnsupportedSubmitErrorAction.getInstance());
    }

    @Override
    public boolean hasFile(UUID sendGuid, UUID interactiveGuid) {
        // Always false, since this presenter keeps no remarks.
        return false;
    }

    @Override
    public c_2<Boolean> checkFileExists(UUID sendGuid, UUID interactiveGuid) {
        // Fails the same way as removeFile, through a separate action.
        return c_2.a(UnsupportedHandwritingErrorAction.getInstance());
    }

    @Override
    public void close() {

    }
}
