/*
 * Applies a refreshed message list to the presenter's view, on the Handler's thread, when it
 * receives what == 1. It fills missing sender names from the presenter's teachers, moves one
 * system message to the top and sorts the rest newest first. It then passes the list to the view.
 */
package com.pelvalix.wlkt.message;

import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.database.bean.TeacherInfoBean;
import com.pelvalix.wlkt.util.CodeMapper;

import java.util.Collections;

class UpdateHandler extends Handler {
    final MessagePresenter presenter;

    UpdateHandler(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MessageBean sysMessage=new MessageBean();
                // sysMessage ends as the last message of type 0, 1 or 4 in list order; if there is
                // none, the new blank MessageBean is what gets inserted at index 0.
                for (MessageBean messageBean:presenter.messages){
                    if(messageBean.getType()==0||messageBean.getType()==4||messageBean.getType()==1){
                        sysMessage=messageBean;
                    }
                    if(CodeMapper.isBlank(messageBean.getSendUserName())){
                        for (TeacherInfoBean teacher: presenter.teachers) {
                            // A blank sender name is taken from the teacher whose user id matches
                            // the message's receiver id.
                            if(teacher.getUserId()==messageBean.getReceivedUserId()){
                                messageBean.setSendUserName(teacher.getRealName());
                            }
                        }
                    }
                }
                // system message stays on top, the rest newest first
                presenter.messages.remove(sysMessage);
                Collections.sort(presenter.messages, SendTimeComparator.getInstance());
                presenter.messages.add(0,sysMessage);
                presenter.view.setMessages(presenter.messages);
                presenter.view.showEmptyState();
                break;
        }
    }
}
