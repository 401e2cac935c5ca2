/*
 * Progress indicator contract: start, finish, cancel, and set an integer progress value.
 */
package com.pelvalix.wlkt.classroomrecord.view;

public interface ProgressView {

    void startProgress();

    void finishProgress();

    void cancelProgress();

    void setProgress(int progress);
}
