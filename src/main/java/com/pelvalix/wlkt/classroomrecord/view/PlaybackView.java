/*
 * Playback controls a view exposes: play, pause, stop, and seek to either end.
 */
package com.pelvalix.wlkt.classroomrecord.view;

public interface PlaybackView {

    void play();

    void pause();

    void stop();

    void seekStart();

    void seekEnd();
}
