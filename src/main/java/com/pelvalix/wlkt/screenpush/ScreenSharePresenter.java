/*
 * Links the question layer store to remark storage through RxJava chains whose steps are small
 * Function adapters that call back into this presenter's package-private methods. uploadFile waits
 * for the layer store, loads a file's Handwriting data, creates a remark, loads its info, extracts
 * the handwriting text and writes it back to the layer. removeFile inserts a remark and submits it
 * as a note under the user id read at construction. checkFileExists saves the Handwriting layer as
 * a JSON remark.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.screenpush.contract.RemarkFileRepository;
import com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;
import fcr.RemarkNoteItem;

import java.io.IOException;
import java.sql.SQLException;
import java.util.UUID;

class ScreenSharePresenter implements RemarkFileRepository {

    private final int userId;
    private QuestionLayerStore layerStore;
    private RemarkNoteRepository remarkRepository;
    private io.reactivex.disposables.CompositeDisposable disposables;

    ScreenSharePresenter(QuestionLayerStore layerStore) {
        this.userId = UserInfo.getUserId(WLKTApplication.getInstance());
        this.remarkRepository = new RemarkServiceImpl();
        this.layerStore = layerStore;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public Observable<ResultDataBean> uploadFile(UUID sendUser, UUID mInteractiveId, FileManageDataBean fileManageDataBean) {
        WlktLogger.logClassTestDetail("保存图片成功 mInteractiveId:" + mInteractiveId + " fileManageDataBean:" + fileManageDataBean);
        // Only the subscribeOn nearest the source decides where subscription happens, so isReady
        // is subscribed on the Android main thread and the later Schedulers.io() call does not
        // move it. Each step's output is the next adapter's input, in this order: Boolean, loaded
        // data, remark UUID, AnswerRemarkInfoBean, handwriting String.
        return layerStore.isReady()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(UploadFileFunc.create(this, fileManageDataBean))
                .flatMap(SaveResultFunc.create(this, sendUser, mInteractiveId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(RemoveLayerFunc.create(this))
                .map(HandwritingTextFunc.getInstance())
                .flatMap(WriteHandwritingFunc.create(this));
    }

    ObservableSource onLayerReady(FileManageDataBean fileManageDataBean, Boolean aBoolean) {
        return layerStore.loadQuestionData(fileManageDataBean.getPath(), "Handwriting");
    }

    /**
     * The result bean is ignored, so only the two UUIDs reach createRemark, whose emission the
     * next step casts to a UUID.
     */
    ObservableSource createLayerRecord(UUID fromUser, UUID mInteractiveId, ResultDataBean resultDataBean) {
        return remarkRepository.createRemark(fromUser, mInteractiveId);
    }


    ObservableSource removeLayer(UUID remarkGuid) {
        return remarkRepository.loadRemarkInfo(remarkGuid);
    }


    /**
     * Loads the extracted text into the Handwriting layer, and the text is an empty string when
     * the remark had no handwriting.
     */
    ObservableSource writeHandwriting(String handwriting) {
        return layerStore.loadLayer("Handwriting", handwriting);
    }

    @Override
    public Observable<InvokeResultOfBoolean> removeFile(UUID sendGuid, UUID interactiveGuid) {
        WlktLogger.logClassTest(" submitScreenShareLayerData sendGuid:" + sendGuid + " interactiveGuid:" + interactiveGuid);

        // Stays null if the insert throws SQLException, but the chain is still built; if the info
        // load emits, saveRemarkNote rejects the null GUID as an onError.
        UUID remarkGuid = null;
        try {
            remarkGuid = remarkRepository.insertRemark(sendGuid, interactiveGuid);
        } catch (SQLException e) {
            WlktLogger.logClassTest(" submitScreenShareLayerData e:" + Log.getStackTraceString(e));
        }
        WlktLogger.logClassTest(" submitScreenShareLayerData remarkGuid:" + remarkGuid);
        return remarkRepository.loadRemarkInfo(remarkGuid).flatMap(SaveRemarkFunc.create(this, remarkGuid, sendGuid, interactiveGuid));
    }


    ObservableSource saveRemarkNote(UUID remarkGuid, UUID sendUser, UUID interactiveGuid, AnswerRemarkInfoBean infoBean) {
        WlktLogger.logClassTest(" 查询到的笔记数据：" + infoBean);
        if (remarkGuid == null) {
            throw new NullPointerException("remarkGuid is empty");
        }
        // The note carries the raw remarks string of the loaded info and reuses the remark GUID as
        // its own id.
        RemarkNoteItem localRemarkItem = new RemarkNoteItem();
        localRemarkItem.setData(infoBean.getRemarks());
        localRemarkItem.setType(1);
        localRemarkItem.setGuid(remarkGuid);
        return remarkRepository.submitRemark(userId, sendUser, interactiveGuid, localRemarkItem);
    }

    @Override
    public boolean hasFile(UUID sendGuid, UUID interactiveGuid) throws SQLException {
        return remarkRepository.hasRemark(sendGuid, interactiveGuid);
    }

    @Override
    public Observable<Boolean> checkFileExists(UUID sendGuid, UUID interactiveGuid) {
        return layerStore.saveLayer("Handwriting", true)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(SaveHandwritingFunc.create(this, sendGuid, interactiveGuid));
    }


    ObservableSource saveHandwritingRemark(UUID sendUser, UUID interactiveGuid, ResultDataBean bean) throws IOException, SQLException {
        // Puts the saved layer data in as handwriting, inserts a new remark row to obtain its GUID
        // and stores that GUID inside the object. It then serialises the object to JSON and saves
        // it under the same GUID. Unlike removeFile, a SQLException from the insert propagates
        // here.
        QuestionSaveAnswerRemarks remarks = new QuestionSaveAnswerRemarks();
        remarks.setHandwriting(bean.getData());
        remarks.setName("Handwriting");
        UUID guid = remarkRepository.insertRemark(sendUser, interactiveGuid);
        remarks.setRemarkId(guid.toString());
        String remark = JsonUtil.toJson(remarks);
        return remarkRepository.saveRemarkNote(guid, remark);
    }


    @Override
    public void close() {
        disposables.clear();
    }
}
