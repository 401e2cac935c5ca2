/*
 * A title bar view that inflates its layout into itself and gives the host access to a left image,
 * a center label, a clickable filter area and a search field. Every constructor runs initViews, so
 * the child fields are set before any setter is called. A key-down of Enter in the search field
 * hands the field's current text to the OnEnterClickListener.
 */
package com.pelvalix.wlkt.view.resourcetool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;

public class SearchTitleBar extends RelativeLayout {

    private ImageView leftImage;
    private TextView centerText;
    private EditText searchEditText;
    private OnEnterClickListener enterListener;

    public SearchTitleBar(Context context) {
        super(context);
        initViews(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * A null listener is ignored, and any listener already set stays in place.
     */
    public void setLeftImageOnClickListener(OnClickListener listener) {
        if (listener != null) {
            leftImage.setOnClickListener(listener);
        }
    }

    public void setCenterTextListener(OnClickListener listener) {
        if (listener != null) {
            // The listener goes on the enclosing screen layout, so a tap anywhere in that area
            // triggers it, not only a tap on the text.
            findViewById(R.id.resource_management_screen_layout).setOnClickListener(listener);
        }
    }

    public EditText getEditText() {
        return searchEditText;
    }

    public ImageView getLeftBtn() {
        return leftImage;
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public String getNameKey(){
        return searchEditText.getText().toString();
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        // Passing null turns off the Enter callback, because setListener checks for null before
        // calling it.
        enterListener = listener;
    }

    public interface OnEnterClickListener {
        void onEnter(String keyStr);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_resource_management_top, this);
        leftImage = (ImageView) findViewById(R.id.resource_management_edit);
        centerText = (TextView) findViewById(R.id.resource_management_screen_tv);
        searchEditText = (EditText) findViewById(R.id.resource_management_seach);
        setListener(searchEditText);
    }

    //设置 筛选布局visible
    public void setScreenLayoutVisible(boolean visible){
        View layourt = findViewById(R.id.resource_management_screen_layout);
        // INVISIBLE hides the view but keeps its space in the bar.
        layourt.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    //设置 editText等待visible
    public void setEditTextLayoutVisible(boolean visible){
        View layourt = findViewById(R.id.editText_layout);
        layourt.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void setListener(EditText edittext){
        edittext.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            // Only the key-down of Enter is consumed. Returning true stops the field from handling
            // Enter itself, even when no listener is set, and the key-up falls through.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && keyCode == KeyEvent.KEYCODE_ENTER) {
                if(enterListener != null) {
                    enterListener.onEnter(edittext.getText().toString());
                }
                return true;
            }
            return false;
        });
    }
}
