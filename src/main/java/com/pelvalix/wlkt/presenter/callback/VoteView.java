/*
 * One callback that pairs an int with a VoteBean when a vote is reported.
 */
package com.pelvalix.wlkt.presenter.callback;

import com.pelvalix.wlkt.bean.VoteBean;

public interface VoteView {
    void onVote(int i, VoteBean voteBean);
}
