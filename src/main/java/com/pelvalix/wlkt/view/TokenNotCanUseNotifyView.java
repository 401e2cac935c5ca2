/*
 * Notice view for a failed authentication that inflates view_token_not_can_use into itself and
 * exposes its login area and close text as click targets. It handles no clicks itself; the caller
 * supplies both listeners after construction.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

/**
 * 认证失败的重新登录
 */
public class TokenNotCanUseNotifyView extends RelativeLayout {

    private Context context;
    private LinearLayout loginLayout;
    private TextView closeView;

    public TokenNotCanUseNotifyView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TokenNotCanUseNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Both constructors run this, so the two views are found before any setter can be called.
        LayoutInflater.from(context).inflate(R.layout.view_token_not_can_use, this);

        loginLayout = (LinearLayout) findViewById(R.id.token_onclick_login);
        closeView = (TextView)findViewById(R.id.token_close);
    }

    public void setLoginLinOnClickListener(View.OnClickListener onClickListener) {
        loginLayout.setOnClickListener(onClickListener);
    }

    public void setCloseTVOnClickListener(View.OnClickListener onClickListener) {
        closeView.setOnClickListener(onClickListener);
    }
}
