/*
 * Handles USB pen pairing for a dialog. bindUsb asks the UserModel to bind a device, and the
 * answer comes back through onSuccess or onFailure, which store or clear saved MAC address entries
 * and set the dialog's button text. The same UserModel, built with this presenter as its listener,
 * reports stage changes through onStateChanged, where only stage 2 saves a user bean.
 */
package com.pelvalix.wlkt.presenter;

import android.content.Context;

import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.UserBean;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.ui.fragment.PenClientUsbDialogFragment;

import fcr.InvokeResultOfBoolean;

public class UsbBindPresenter implements Callback, UserModel.StateListener {
    private PenClientUsbDialogFragment dialog;
    private Context context;
    private UserModel usbClient = new UserModel(this);

    public UsbBindPresenter(Context context, PenClientUsbDialogFragment dialog) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(Object object) {
        // An InvokeResultOfBoolean is the server reply. On success the stored USB MAC address is
        // copied into the main MAC entry and MainActivity refresh is enabled. On failure only a
        // dialog still pairing changes. Any other object, including null, marks a pair record,
        // clears both stored addresses and offers retry.
        if (object instanceof InvokeResultOfBoolean) {
            InvokeResultOfBoolean result = (InvokeResultOfBoolean) object;
            if (result.getSuccess()) {
                String usbMacAddress = UserInfo.getUSBMacAddress(context);
                UserInfo.putMacAddress(context, usbMacAddress);

                dialog.setButtonText("完成");
                MainActivity.setRefreshEnabled(true);
            } else {
                if (dialog.isPairing()) {
                    dialog.setHasPairRecord(false);
                    dialog.setButtonText("重试");
                }
            }
        } else {
            dialog.setHasPairRecord(true);
            //清空数据
            UserInfo.putUSBMacAddress(context, "");
            UserInfo.putMacAddress(context, "");
            dialog.setButtonText("重试");
        }
    }

    @Override
    public void onFailure(String response, Exception throwable) {
        // Only a dialog still pairing is changed; otherwise a failure leaves the UI as it is.
        if (dialog.isPairing()) {
            dialog.setButtonText("重试");
        }
    }

    public void bindUsb(String geCanel) {
        usbClient.bindDevice(context, geCanel, this);
    }

    public void saveUser(UserBean bean) {
        usbClient.saveUser(bean);
    }

    public void setUsbStatus(int status) {
        usbClient.setCurrentStage(status);
    }

    /**
     * 状态改变后调用
     *
     * @param status 当前状态
     */
    @Override
    public void onStateChanged(int status) {
        // The bean holding just the current user id is built for every status, but only status 2
        // saves it.
        UserBean user = new UserBean();
        user.setUserId(UserInfo.getUserId(context));
        switch (status) {
            case 2:
                saveUser(user);
                break;
            default:
                break;
        }
    }
}
