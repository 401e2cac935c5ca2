/*
 * Sends a group's member list to a HomeworkRepository for a move, then reports the integer outcome
 * to a FinishableView. onGroupChanged shows a loading dialog and starts loadHomeworkDetails with
 * an IntCallbackAdapter wrapping this presenter. onMoveResult closes that dialog and turns the
 * code into either a view refresh or a failure toast.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.HomeworkSyncManager;
import com.pelvalix.wlkt.callback2.HomeworkRepository;
import com.pelvalix.wlkt.presenter.callback.GroupMembersListener;
import com.pelvalix.wlkt.ui.account.FinishableView;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.util.List;
import java.util.UUID;

public class ChapterMovePresenter implements GroupMembersListener {
    private FinishableView moveNotes;
    private HomeworkRepository moveRepository;

    public ChapterMovePresenter(FinishableView view) {
        moveNotes = view;
        moveRepository = new HomeworkSyncManager(WLKTApplication.getInstance());
    }

    @Override
    public void onGroupChanged(UUID orgId, List<UUID> memberIds) {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.class_room_record_move), false);
        moveRepository.loadHomeworkDetails(WLKTApplication.getInstance(), orgId, memberIds, IntCallbackAdapter.of(this));
    }

    /**
     * Codes 2 and 3 both count as failure. Any code other than 1, 2 or 3 only closes the loading
     * dialog, with no refresh and no toast.
     */
    void onMoveResult(int fraMoveResult) {
        LoadingDialog.dismissLoading();
        switch (fraMoveResult) {
            case 1://success
                moveNotes.onRefresh2();
                break;
            case 2:
            case 3://fail
                ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources().getString(R.string.data_move_fail));
                break;
        }
    }
}
