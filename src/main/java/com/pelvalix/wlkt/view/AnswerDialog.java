/*
 * Shows a list of answer items in a dialog sized to 36% of the screen and reports which row the
 * user tapped. Callers set a callback and push data through refresh, which may run before or after
 * the dialog is created. Before creation the list is only stored, and initView later hands it to
 * the adapter; after creation the adapter is updated directly. A tap passes the row position and
 * the stored answer index to the callback, then closes the dialog.
 */
package com.pelvalix.wlkt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.MyAnswerDialogAdapter;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

public class AnswerDialog extends Dialog implements View.OnClickListener {
    private List<WidgetAnswerBean.SmallDataItem> answerList = new ArrayList<>();
    private MyAnswerDialogAdapter answerAdapter;
    private Context context;
    private BiResultCallback<Integer, Integer> callback;
    private int answerIndex;
    private int userId;

    /**
     * Before onCreate the adapter is still null, so the values are kept in fields and applied
     * later by initView.
     */
    public void refresh(int answerIndex, int userId, List<WidgetAnswerBean.SmallDataItem> answerList) {
        this.answerIndex = answerIndex;
        this.userId = userId;
        this.answerList = answerList;
        if (answerAdapter != null) {
            answerAdapter.setUserId(userId);
            answerAdapter.setData(answerList);
            answerAdapter.notifyDataSetChanged();
        }
    }

    public AnswerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert
                getWindow() != null;
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        setContentView(R.layout.dialog_my_answer);
        initView();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.dialog_my_answer_listview);
        assert
                getWindow() != null;
        Display display = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕的宽高
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();   //获取dialog当前的参数值
        // Example: on a 1920 by 1080 display the dialog becomes 691 pixels high and 388 pixels
        // wide.
        layoutParams.height = (int) (display.getHeight() * 0.36);   //高度设置为屏幕高度的0.36
        layoutParams.width = (int) (display.getWidth() * 0.36);    //宽度设置为屏幕宽度的0.36
        getWindow().setAttributes(layoutParams);
        // The adapter receives this dialog, whose onClick expects each clicked view's tag to hold
        // an Integer row position.
        answerAdapter = new MyAnswerDialogAdapter(context, this);
        listView.setAdapter(answerAdapter);
        // An empty or null list is skipped here, which leaves the adapter without data until
        // refresh is called.
        if (answerList != null && answerList.size() > 0) {
            answerAdapter.setUserId(userId);
            answerAdapter.setData(answerList);
            answerAdapter.notifyDataSetChanged();

        }
    }

    public void setCallback(BiResultCallback<Integer, Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        WlktLogger.logError("position=" + position);
        if (callback != null) {
            // Passes the tapped position first and, second, the answer index last given to
            // refresh.
            callback.onResult(position, answerIndex);
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
