/*
 * Defers a call to notifyUserStored on the bound UserModel with an int id captured at
 * construction, to run on whichever thread executes it.
 */
package com.pelvalix.wlkt.answersync;

final class ProcessIdTask implements Runnable {
    private final UserModel userModel;
    private final int id;

    private ProcessIdTask(UserModel userModel, int id) {
        this.userModel = userModel;
        this.id = id;
    }

    public static Runnable create(UserModel userModel, int id) {
        return new ProcessIdTask(userModel, id);
    }

    @Override
    public void run() {
        userModel.notifyUserStored(id);
    }
}
