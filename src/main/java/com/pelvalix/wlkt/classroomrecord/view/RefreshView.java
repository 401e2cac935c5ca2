/*
 * Single-method contract for any view that reloads its content on request.
 */
package com.pelvalix.wlkt.classroomrecord.view;

public interface RefreshView {

    void refresh();
}
