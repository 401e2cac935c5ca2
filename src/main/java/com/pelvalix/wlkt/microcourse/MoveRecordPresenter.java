/*
 * Moves screen recordings to another class and then refreshes the list. moveRecord shows a loading
 * dialog and asks MicroCoursewarePresenter to move the given resource GUIDs for the current user.
 * When the presenter reports a list update of type 5, the dialog is closed and message 4 is
 * posted, so handler calls the view's onRefresh. A failure closes the dialog and shows its message
 * as a toast.
 */
package com.pelvalix.wlkt.microcourse;

import android.os.Message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.microcourse.contract.RefreshListener;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.List;
import java.util.UUID;

public class MoveRecordPresenter implements Callback, MicroCoursewarePresenter.MicroCourseListener {


    private MicroCourseService presenter;
    private RefreshListener view;

    public MoveRecordPresenter(RefreshListener moveRecordsActivity) {
        this.view= moveRecordsActivity;
        // Passing this registers the presenter as the MicroCourseListener, so onListUpdated
        // receives the list results.
        presenter=new MicroCoursewarePresenter(this);
    }

    @Override
    public void onSuccess(Object bean) {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        LoadingDialog.dismissLoading();
        ToastUtil.showToast(WLKTApplication.getContext(),msg);
    }

    @Override
    public void onListUpdated(List<MicroCoursewareBean> list, int listType, int count) {
        Message message=new Message();
        // Only listType 5 triggers a refresh; other types are ignored, and the list and count are
        // never read.
        switch (listType){
            case 5:
                LoadingDialog.dismissLoading();
                message.what = 4;
                handler.sendMessage(message);
                break;
        }

    }
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    view.onRefresh();
                    break;
            }
        }
    };
    /**
     * 移动录屏
     */
    public void moveRecord(UUID moveToClassId, List<UUID> resourceGuids){
        LoadingDialog.showLoading(WLKTApplication.getContext(),WLKTApplication.getContext().getResources().getString(R.string.class_room_record_move), false);
        // This presenter is also passed as the Callback, so onSuccess or onFailure closes the
        // dialog opened above.
        presenter.fetchMessages(UserInfo.getUserId(WLKTApplication.getContext()), moveToClassId, resourceGuids, this);
    }

}
