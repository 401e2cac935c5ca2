/*
 * Defines homework state codes for receivers (0, 1, 3, with no 2) and senders (0, 1), and builds
 * per-assignment preference names.
 */
package com.pelvalix.wlkt.data;

public class HomeworkContract {

    /**
     * 待完成
     */
    public static final int RECEIVE_STATE_TODO = 0;

    /**
     * 已完成
     */
    public static final int RECEIVE_STATE_FINISHED = 1;

    /**
     * 已提醒
     */
    public static final int RECEIVE_STATE_REMIND = 3;


    /**
     * 待完成
     */
    public static final int SEND_STATE_TODO = 0;

    /**
     * 已完成
     */
    public static final int SEND_STATE_FINISHED = 1;


    private static final String PREF_USED_TIME_NAME_BASE = "AssignmentDetailPresenter";


    /**
     * Appends the id after an underscore, so assignment 42 gives "AssignmentDetailPresenter_42".
     */
    public static String getPrefUsedTimeName(int assignmentId) {
        return PREF_USED_TIME_NAME_BASE + "_" + assignmentId;
    }

}
