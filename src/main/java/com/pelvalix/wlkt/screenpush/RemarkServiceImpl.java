package com.pelvalix.wlkt.screenpush;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.content.Context;
import android.text.TextUtils;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.common.exception.ErrorCodeException;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.SnapshotRemarkRepository;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.AnswerRemarkDataInfo;
import fcr.ClassRecord;
import fcr.InvokeResultOfBoolean;
import fcr.RemarkNoteItem;
import fcr.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;

/**
 * Implements the remark-note repository. Each public Observable method logs its inputs and returns
 * an Observable.create stream, so nothing runs until subscription. On subscription a small
 * ObservableOnSubscribe helper calls back into a package-private method here, which does the work
 * and signals the emitter. A submission leaves through ClassRecord.SubmitScreenPushNote and
 * returns through SubmitRemarkHandler into handleSubmitResult. Note text is stored and read
 * through an AnswerRepository, and remark GUIDs and their flags live in a SnapshotRemarkRepository
 * keyed by the current user's id.
 */
public class RemarkServiceImpl implements RemarkNoteRepository {
    /**
     * Used by saveRemarks to write compressed note text and by queryRemarks to read it back.
     */
    private AnswerRepository remarkStore = new AnswerSyncManager();
    /**
     * Field initialisers run in textual order, so this must stay above userId. If moved below,
     * getUserId would receive a null context.
     */
    private Context context = WLKTApplication.getContext();
    /**
     * The user id is read once at construction. The GUID lookups in this instance keep using that
     * value.
     */
    private final int userId = UserInfo.getUserId(this.context);
    /**
     * Holds the snapshot remark rows: it finds or creates remark GUIDs and is where hasRemark
     * stores the uploaded flag.
     */
    private final SnapshotRemarkRepository remarkDatabase = new SnapshotRemarkRepository();

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public Observable<InvokeResultOfBoolean> submitRemark(int userId, UUID sendGuid, UUID pushGuid, RemarkNoteItem remarkNoteItem) {
        // The log line comes out as " userId:7 sendGuid:<uuid> pushGuid:<uuid>", where 7 is an
        // example value. The userId parameter shadows the field, so the caller's value is logged
        // and submitted, not this.userId.
        StringBuilder append = new StringBuilder().append(" ");
        StringBuilder append2 = append.append("userId:").append(userId).append(" ");
        StringBuilder append3 = append2.append("sendGuid:").append(sendGuid).append(" ");
        StringBuilder append4 = append3.append("pushGuid:").append(pushGuid);
        WlktLogger.logClassTestDetail(append4.toString());
        try {
            // If JSON serialisation fails, only the stack trace is printed. The Observable is
            // still returned and the submission proceeds.
            WlktLogger.logClassTestDetail(" remarkNoteItemList:" + JsonUtil.toJson(remarkNoteItem));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every subscription runs submitRemarks again, so subscribing twice sends the note twice.
        return Observable.create(SubmitRemarkAction.create(this, sendGuid, pushGuid, userId, remarkNoteItem));
    }

    void submitRemarks(UUID sendGuid, UUID pushGuid, int userId, RemarkNoteItem remarkNoteItem, ObservableEmitter emitter) {
        // The single item is wrapped in a one-element list. The result comes back asynchronously
        // through SubmitRemarkHandler, and this method never checks for disposal itself;
        // handleSubmitResult does that.
        ClassRecord.SubmitScreenPushNote(this.context, sendGuid, pushGuid, userId, Collections.singletonList(remarkNoteItem), SubmitRemarkHandler.create(emitter));
    }

    /**
     * Called from SubmitRemarkHandler when ClassRecord finishes. The result is logged even when
     * emitter.isDisposed() is true, but everything after the log is then skipped.
     */
    static void handleSubmitResult(ObservableEmitter emitter, InvokeResultOfBoolean resultOfBoolean) {
        try {
            WlktLogger.logClassTest(" submitRemarks resultOfBoolean:" + JsonUtil.toJson(resultOfBoolean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!emitter.isDisposed()) {
            // A null result reaches emitter.onError as a NullPointerException carrying a network-failure
            // message, and emitter.onComplete() is not called.
            if (resultOfBoolean == null) {
                emitter.onError(new NullPointerException("网络请求失败！"));
                return;
            }
            try {
                WlktLogger.logSharedRes(JsonUtil.toJson(resultOfBoolean));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Any non-null result is passed on whatever its boolean value, followed by
            // emitter.onComplete().
            emitter.onNext(resultOfBoolean);
            emitter.onComplete();
        }
    }

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public Observable<Boolean> saveRemarkNote(UUID remarkGuid, String remarks) {
        // The log line has the form " remarkGuid:<uuid> remarks:<text>", and a null remarks value
        // is printed as "null".
        StringBuilder append = new StringBuilder().append(" ");
        StringBuilder append2 = append.append("remarkGuid:").append(remarkGuid).append(" ");
        StringBuilder append3 = append2.append("remarks:").append(remarks);
        WlktLogger.logClassTestDetail(append3.toString());
        // No work happens here. saveRemarks runs later on the subscribing thread through
        // SaveRemarkAction.
        return Observable.create(SaveRemarkAction.create(this, remarkGuid, remarks));
    }

    void saveRemarks(UUID remarkGuid, String remarks, ObservableEmitter emitter) throws UnsupportedEncodingException {
        // If the subscriber has already disposed, nothing is saved and nothing is emitted.
        if (!emitter.isDisposed()) {
            // A null GUID yields ErrorCodeException(1000), and emitter.onComplete() is not called.
            if (remarkGuid == null) {
                emitter.onError(new ErrorCodeException(1000));
                return;
            }
            AnswerRemarkDataInfo remarkDataInfo = new AnswerRemarkDataInfo();
            remarkDataInfo.setGuid(remarkGuid);
            // A null or empty remarks string is stored as a zero-length byte array. Any other text
            // is converted with Utils.StringToZip, which may throw UnsupportedEncodingException.
            remarkDataInfo.setRemarks(TextUtils.isEmpty(remarks) ? new byte[0] : Utils.StringToZip(remarks));
            // The store's boolean is emitted as-is. A false result is not treated as an error and
            // still ends with onComplete.
            boolean result = this.remarkStore.encodeRemarks(Collections.singletonList(remarkDataInfo));
            WlktLogger.logClassTest(" 保存笔记：" + (result ? "成功" : "失败"));
            emitter.onNext(Boolean.valueOf(result));
            emitter.onComplete();
        }
    }

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public Observable<AnswerRemarkInfoBean> loadRemarkInfo(UUID remarkGuid) {
        WlktLogger.logClassTestDetail(" remarkGuid:" + remarkGuid);
        // Until subscription, the lookup is deferred to queryRemarks through QueryRemarkAction.
        return Observable.create(QueryRemarkAction.create(this, remarkGuid));
    }

    void queryRemarks(UUID remarkGuid, ObservableEmitter emitter) throws IOException, SQLException {
        // A disposed emitter means no lookup and no signal.
        if (!emitter.isDisposed()) {
            if (remarkGuid == null) {
                // As in saveRemarks, a null GUID is reported as ErrorCodeException(1000) without
                // onComplete.
                emitter.onError(new ErrorCodeException(1000));
                return;
            }
            // The GUID is passed in its string form together with the literal 1, and the returned
            // bean is emitted with no check of its value.
            AnswerRemarkInfoBean remarkObject = this.remarkStore.loadRemarkInfo(remarkGuid.toString(), 1);
            WlktLogger.logQuestion(" queryRemarks remarkObject:" + remarkObject);
            emitter.onNext(remarkObject);
            emitter.onComplete();
        }
    }

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public Observable<UUID> createRemark(UUID pushGuid, UUID interactiveGuid) {
        // The parameters come in as (pushGuid, interactiveGuid) but are handed to
        // InsertRemarkGuidAction as (interactiveGuid, pushGuid), which is the order insertRemark
        // below expects.
        return Observable.create(InsertRemarkGuidAction.create(this, interactiveGuid, pushGuid));
    }

    void insertRemark(UUID interactiveGuid, UUID pushGuid, ObservableEmitter emitter) throws SQLException {
        if (!emitter.isDisposed()) {
            // Only interactiveGuid is null-checked. pushGuid goes to the database lookup as given.
            if (interactiveGuid == null) {
                emitter.onError(new NullPointerException(" interactiveGuid is empty"));
                return;
            }
            // The GUID is keyed by the user id fixed at construction plus both GUIDs, and whatever
            // getOrCreateGuid returns is emitted before completion.
            UUID remarkGuid = this.remarkDatabase.getOrCreateGuid(this.userId, pushGuid, interactiveGuid);
            WlktLogger.logClassTest(" save remarkGuid:" + remarkGuid);
            emitter.onNext(remarkGuid);
            emitter.onComplete();
        }
    }

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public boolean hasRemark(UUID interactiveGuid, UUID pushGuid) throws SQLException {
        // The lookup uses only the user id and pushGuid's string form, so a null pushGuid throws
        // NullPointerException here before any database call.
        SnapshotRemarkBean snapshotRemarkBean = this.remarkDatabase.getByPushGuid(this.userId, pushGuid.toString());
        if (snapshotRemarkBean == null) {
            WlktLogger.logClassTest(" snapshotRemarkBean is empty");
            return false;
        }
        // The query has a side effect: a found row is marked uploaded and written back. The return
        // value reports whether that write succeeded, not just whether a remark exists.
        snapshotRemarkBean.setUploaded(true);
        boolean saveResult = this.remarkDatabase.saveOrUpdate(snapshotRemarkBean);
        WlktLogger.logClassTest(" 更新笔记传状态：" + (saveResult ? "成功" : "失败"));
        return saveResult;
    }

    @Override // com.pelvalix.wlkt.screenpush.contract.RemarkNoteRepository
    public UUID insertRemark(UUID pushGuid, UUID interactiveGuid) throws SQLException {
        // This is the synchronous counterpart of the emitter-based insertRemark. It takes
        // (pushGuid, interactiveGuid), does no null check, and lets SQLException reach the caller.
        return this.remarkDatabase.getOrCreateGuid(this.userId, pushGuid, interactiveGuid);
    }
}
