/*
 * A fallback RemarkFileRepository in which only uploadFile does real work. It waits for the layer
 * store to report ready on the Android main thread. Through UploadLegacyFileFunc it then calls
 * onLayerReady, which loads the file's Handwriting layer. removeFile and checkFileExists fail at
 * subscription with a NullPointerException, hasFile always reports false, and close does nothing.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.screenpush.contract.RemarkFileRepository;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;

import java.util.UUID;

public class LegacyScreenSharePresenter implements RemarkFileRepository {
    private QuestionLayerStore view;

    LegacyScreenSharePresenter(QuestionLayerStore view) {
        this.view = view;
    }

    @Override
    public Observable<ResultDataBean> uploadFile(UUID sendUser, UUID mInteractiveId, FileManageDataBean fileManageDataBean) {
        WlktLogger.logClassTestDetail("保存图片成功 mInteractiveId:" + mInteractiveId + " fileManageDataBean:" + fileManageDataBean);
        // Unlike ScreenSharePresenter.uploadFile, this chain stops once the layer data is loaded,
        // so no remark is created and nothing is written back to the layer.
        return view.isReady()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(UploadLegacyFileFunc.create(this,fileManageDataBean));
    }

    ObservableSource onLayerReady(FileManageDataBean fileManageDataBean, Boolean aBoolean) {
        return view.loadQuestionData(fileManageDataBean.getPath(), "Handwriting");
    }


    @Override
    public Observable<InvokeResultOfBoolean> removeFile(UUID sendGuid, UUID interactiveGuid) {
        return Observable.create(UnsupportedSubmitErrorAction.getInstance());
    }

    @Override
    public boolean hasFile(UUID sendGuid, UUID interactiveGuid) {
        return false;
    }

    @Override
    public Observable<Boolean> checkFileExists(UUID sendGuid, UUID interactiveGuid) {
        return Observable.create(UnsupportedHandwritingErrorAction.getInstance());
    }

    @Override
    public void close() {

    }
}
