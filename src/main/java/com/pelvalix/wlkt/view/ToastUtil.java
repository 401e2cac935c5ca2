/*
 * Shows short, centered toasts using the toast_customer layout, either from a caller's context or,
 * without one, from the application context held by WLKTApplication.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;

public class ToastUtil {
    public static void showToast(Context context, String content) {
        // A null context is ignored, so no toast appears.
        if(context == null){
            return;
        }
        View toastView = LayoutInflater.from(context).inflate(
                R.layout.toast_customer, null);
        TextView title = toastView.findViewById(R.id.toast_text);
        title.setText(content);
        // The Toast itself is built on the application context; the caller's context is used only
        // to inflate the view.
        Toast toastStart = new Toast(context.getApplicationContext());
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(toastView);
        toastStart.show();
    }

    /**
     * Needs no context argument and relies on WLKTApplication.getContext() for both inflating and
     * showing.
     */
    public static void showAppToast(String content) {
        View toastView = LayoutInflater.from(WLKTApplication.getContext()).inflate(
                R.layout.toast_customer, null);
        TextView title = toastView.findViewById(R.id.toast_text);
        title.setText(content);

        Toast toastStart = new Toast(WLKTApplication.getContext());
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(toastView);
        toastStart.show();
    }
}
