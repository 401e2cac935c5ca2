/*
 * Runs delete and move operations on classroom records through a ClassroomRecordRepository,
 * showing a blocking loading dialog while they run. A success or failure result dismisses the
 * dialog, and a failure also shows its message. Change notifications of types 5, 6 and 7 are
 * posted as message 4 to the handler, which dismisses the dialog and refreshes the view; other
 * types are ignored.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordPresenter;
import com.pelvalix.wlkt.classroomrecord.view.ClassroomRecordUpdateView;
import com.pelvalix.wlkt.classroomrecord.view.RefreshView;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.List;
import java.util.UUID;

public class ClassRoomRecordPresenter implements ClassroomRecordUpdateView, ClassroomRecordRepository.RecordListener, Callback {
    /**
     * Created with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that builds the presenter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    LoadingDialog.dismissLoading();
                    view.refresh();
                    break;
                default:
            }
        }
    };
    private RefreshView view;
    private ClassroomRecordPresenter recordModel;

    public ClassRoomRecordPresenter(RefreshView refreshView) {
        view = refreshView;
        recordModel = new ClassroomRecordRepository(WLKTApplication.getInstance(), this, null);
    }

    @Override
    public void updateRecords(List<UUID> resultIds, List<ClassroomRecordBean> records) {
        // The delete dialog is dismissed by onSuccess, onFailure or a refresh message, whichever
        // comes first.
        LoadingDialog.showLoading(WLKTApplication.getInstance(),WLKTApplication.getInstance().getString(R.string.class_room_record_delete),false);
        recordModel.saveRecords(resultIds, records, WLKTApplication.getInstance(), this);
    }

    @Override
    public void updateGroup(UUID location, List<UUID> ids) {
        LoadingDialog.showLoading(WLKTApplication.getInstance(),WLKTApplication.getInstance().getString(R.string.class_room_record_move),false);
        // Sends the current user id together with the target id and the record ids.
        recordModel.submitRecords(UserInfo.getUserId(WLKTApplication.getInstance()), location, ids, WLKTApplication.getInstance(), this);
    }

    @Override
    public void onSuccess(Object object) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFailure(String errorMsg, Exception e) {
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(WLKTApplication.getInstance(),errorMsg);
    }

    @Override
    public void onRecordsChanged(List<ClassroomRecordBean> list, int type, int id) {
        WlktLogger.logInfoWithLocation("object="+list+" type="+type);
        // A new Message is built on each call but is only sent for the three handled types.
        Message msg = new Message();
        // change types 5, 6 and 7 all trigger a refresh on the main thread
        switch (type) {
            case 5:
                msg.what = 4;
                handler.sendMessage(msg);
                break;
            case 6:
                msg.what = 4;
                handler.sendMessage(msg);
                break;
            case 7:
                msg.what = 4;
                handler.sendMessage(msg);
                break;
        }
    }
}
