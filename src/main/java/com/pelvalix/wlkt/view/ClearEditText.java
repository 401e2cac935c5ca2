/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is released over that icon. Focus changes and text
 * changes both feed setClearIconVisible. The focused flag lets text changes update the icon only
 * while the field has focus. Whether the right slot holds a drawable also decides whether the
 * touch hit test runs at all.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 自定义editText，带清除
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    // 删除按钮的引用
    private Drawable clearDrawable;
    // 控件是否有焦点
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's default EditText look when no style is given
        // in XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // 获取 EditText 的 Drawable
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_input_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set to its
        // intrinsic size or the icon would not appear.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Start hidden; onFocusChange and onTextChanged show it later.
        setClearIconVisible(false);

        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面的内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给清除图标设置点击事件，
     * 所以在手指弹起时判断弹起的位置是否落在右侧清除图标的区域内，是则清空文本
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is filled only while the icon is shown, so a hidden icon never clears
            // text. The hit area runs from width minus total right padding to width minus plain
            // padding, e.g. width 300, total 60 and padding 10 give x between 240 and 290.
            if (getCompoundDrawables()[2] != null) {
                // 判断是否点击了清除图标
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still goes to EditText, so cursor placement and focus keep working.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only when text is already present.
            boolean empty = getText().length() > 0;
            setClearIconVisible(empty);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        // Only the right slot is replaced; the other three drawables are read back and kept.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while unfocused, including setText from code, leaves the icon hidden.
        if (focused) {
            boolean empty = s.length() > 0;
            setClearIconVisible(empty);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
