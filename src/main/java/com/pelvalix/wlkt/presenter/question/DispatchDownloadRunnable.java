/*
 * Runnable that defers a ClassRoomTestPresenter.dispatchDownloadRequest call, so the request runs
 * on whichever thread or handler executes it. The packet, question info, three lists and resource
 * view are fixed at creation and passed unchanged, in that order, when run executes. The lists are
 * held by reference, so changes made before run are seen by the request.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;
import com.pelvalix.wlkt.control.Packet;

import java.util.List;

final class DispatchDownloadRunnable implements Runnable {
    private final ClassRoomTestPresenter presenter;
    private final Packet packet;
    private final QuestionInfo info;
    /**
     * The three lists keep their constructor order; swapping them at create changes which argument
     * dispatchDownloadRequest receives.
     */
    private final List list;
    private final List list1;
    private final List list2;
    private final ResourceView listener;

    private DispatchDownloadRunnable(ClassRoomTestPresenter presenter, Packet packet, QuestionInfo questionInfo, List list, List list1, List list2, ResourceView resourceView) {
        this.presenter = presenter;
        this.packet = packet;
        this.info = questionInfo;
        this.list = list;
        this.list1 = list1;
        this.list2 = list2;
        this.listener = resourceView;
    }

    public static Runnable create(ClassRoomTestPresenter presenter, Packet packet, QuestionInfo questionInfo, List list, List list1, List list2, ResourceView resourceView) {
        return new DispatchDownloadRunnable(presenter, packet, questionInfo, list, list1, list2, resourceView);
    }

    @Override // java.lang.Runnable
    public void run() {
        presenter.dispatchDownloadRequest(packet, info, list, list1, list2, listener);
    }
}
