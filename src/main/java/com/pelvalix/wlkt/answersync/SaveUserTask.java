/*
 * Defers a call to saveUserLocal on the bound UserModel with a UserBean captured at construction,
 * so the save happens on whichever thread runs it.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.database.bean.UserBean;

final class SaveUserTask implements Runnable {
    private final UserModel userModel;
    private final UserBean user;

    private SaveUserTask(UserModel userModel, UserBean user) {
        this.userModel = userModel;
        this.user = user;
    }

    public static Runnable create(UserModel userModel, UserBean user) {
        return new SaveUserTask(userModel, user);
    }

    @Override
    public void run() {
        // The bean reference is passed as stored, so any edits made to it before run are included
        // in the save.
        userModel.saveUserLocal(user);
    }
}
