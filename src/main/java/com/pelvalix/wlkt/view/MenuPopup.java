/*
 * Shows a full-width menu dialog with delete, move and rename entries and reports the user's
 * choice through MenuActionListener codes: 1 for delete, 2 for move, 3 for rename and 4 whenever
 * the dialog is dismissed. Each item cancels the dialog after reporting, and cancelling leads to
 * dismissal, so a tap yields its own code followed by 4. Tapping outside the menu yields only 4.
 * The constructor just calls the static showMenu and keeps no state.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

public class MenuPopup {
    public interface MenuActionListener{
        void onMenuAction(int code, Object object);
    }
    public MenuPopup(Context context,  MenuActionListener listener, Object object, int openType){
        showMenu(context,listener,object,openType);
    }
    public static void showMenu(Context context, MenuActionListener listener, Object object, int openType){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_menu, null);
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        assert window != null;
        window.setWindowAnimations(R.style.main_menu_animstyle);  // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the full display height, while the width fills the screen and the
        // height wraps the menu items.
        wl.y = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView delete,rename,move;          //声明
        delete = view.findViewById(R.id.menu_delete);      //实例化
        move = view.findViewById(R.id.menu_move);
        rename = view.findViewById(R.id.menu_rename);
        // An openType of 1 hides delete and rename, so only move is offered; any other value shows
        // all three.
        if(openType==1){
            delete.setVisibility(View.GONE);
            rename.setVisibility(View.GONE);
            move.setVisibility(View.VISIBLE);
        }else {
            delete.setVisibility(View.VISIBLE);
            move.setVisibility(View.VISIBLE);
            rename.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing and the menu stays open.
                if(listener!=null){
                    listener.onMenuAction(1,object);
                    dialog.cancel();
                }

            }
        });        //设置监听
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMenuAction(2,object);
                    dialog.cancel();
                }
            }
        });
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMenuAction(3,object);
                    dialog.cancel();
                }
            }
        });
        // Runs for every way the dialog closes, including the cancel calls above and touches
        // outside the menu.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(listener!=null){
                    listener.onMenuAction(4,object);
                }
            }
        });
    }
}
