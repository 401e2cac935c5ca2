/*
 * Connectivity receiver that, with a NetStateListener set, reports 1 for an available network and
 * 2 otherwise, starting or stopping AutoLoginService by the stored login state. Losing the network
 * resets that state to 0, so the next connection starts the service.
 */
package com.pelvalix.wlkt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.service.AutoLoginService;

/**
 * 网络变化广播
 */
public class NetChangeReceiver extends BroadcastReceiver {

    private NetStateListener listener;
    /**
     * Fetched from the first broadcast's context and reused afterwards.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Kept between broadcasts; when no manager is available it is not refreshed and the last value
     * decides.
     */
    private NetworkInfo networkInfo;
    private Context context;

    public NetChangeReceiver(Context context) {
        this.context = context;
    }

    public void setListener(NetStateListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves context null; the listener branches call this.context directly, so the Context
     * constructor is needed whenever a listener is set.
     */
    public NetChangeReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        //获取广播的Action
        String action = intent.getAction();
        Intent intentLogin = new Intent();
        // Without a stored context the intent gets no target class.
        if (this.context != null)
            intentLogin.setClass(this.context, AutoLoginService.class);
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (connectivityManager == null) {
                //获取网络状态的管理者
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            //判断是否有网络
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (listener != null) {
                    if (UserInfo.getIsLoginState(context) == 0){
                        // The broadcast's context reads the login state, while the stored
                        // this.context starts and stops the service.
                        this.context.startService(intentLogin);
                    } else {
                        this.context.stopService(intentLogin);
                    }
                    listener.onNetStateChanged(1); //有网络
                }
            } else {
                if (listener != null) {
                    UserInfo.putIsLoginState(this.context, 0);
                    listener.onNetStateChanged(2); //没网络
                    this.context.startService(intentLogin);
                }
            }
        }
    }

    /**
     * 网络状态监听回调接口
     */
    public interface NetStateListener {
        /**
         * 网络状态变化
         */
        void onNetStateChanged(int whatChanged);
    }
}
