/*
 * Sends a student's vote as a vote_response packet to the school server, then logs the vote
 * through LogCollectUtil when the stored class ID parses as an int.
 */
package com.pelvalix.wlkt.presenter;

import android.text.TextUtils;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.VoteBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.callback.VoteView;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.util.NumberUtil;
import com.log.collect.LogCollectUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调查 Presenter
 */
public class VotePresenter implements VoteView {

    @Override
    public void onVote(int result, VoteBean oVoteBean) {
        // Any failure while building leaves the packet null, and the method returns without
        // sending anything.
        Packet oPack = null;
        try {
            oPack = buildVoteProtocol(result, oVoteBean.getVote_id());
        } catch (Exception oException) {
            oException.printStackTrace();
        }
        if (oPack == null) {
            WlktLogger.logSocket("调查协议发送失败");
            return;
        }
        SchoolServerManager.sendData(oPack);
        String classId = UserInfo.getClassIds(WLKTApplication.getContext());
        int nClassId = -1;
        // A missing, non-numeric or out-of-range class ID stays -1 and skips the logging, though
        // the vote has already been sent.
        if (NumberUtil.isNumber(classId)) {
            try {
                nClassId = Integer.parseInt(classId);
            } catch (NumberFormatException e) {
                nClassId = -1;
            }
        }
        WlktLogger.logClassTest(" sendVoteData classId:" + nClassId);
        if (nClassId == -1) {
            return;
        }
        if (TextUtils.isEmpty(oVoteBean.getClassRecordId())) {
            // The vote ID is parsed as given, while the class record ID has its braces stripped
            // first; either call throws if the text is not a valid UUID.
            LogCollectUtil.noteInClassStudent(nClassId, LogCollectUtil.UUID_STRING, UUID.fromString(oVoteBean.getVote_id()));
        } else {
            LogCollectUtil.noteInClassStudent(nClassId, UUID.fromString(AppTools.stripBraces(oVoteBean.getClassRecordId())), UUID.fromString(oVoteBean.getVote_id()));
        }
    }

    /**
     * Puts the p2p flag, the result, the vote ID and the vote_response command into the packet's
     * JSON; a JSONException propagates to onVote, which catches it.
     */
    public Packet buildVoteProtocol(int nVoteResult, String strVoteID) throws JSONException {
        WlktLogger.logClassTest("result: " + nVoteResult + " vote_id: " + strVoteID);
        Packet oPacket = new Packet();
        JSONObject oJSONObject = oPacket.json();
        oJSONObject.put("classroomp2p", 0);
        oJSONObject.put("vote_result", nVoteResult);
        oJSONObject.put("vote_id", strVoteID);
        oJSONObject.put("p2p_command", "vote_response");
        return oPacket;
    }

}
