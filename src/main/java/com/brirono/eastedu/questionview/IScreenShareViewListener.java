/*
 * A single callback reporting that the screen-share page has loaded, carrying a package name.
 */
package com.brirono.eastedu.questionview;

public interface IScreenShareViewListener {

    void onFrameCompleted(String packageName);
}
