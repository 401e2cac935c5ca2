/*
 * Shows a chapter list in a popup window that fills the screen height and the display width less a
 * margin, and passes the picked chapter to the caller. The constructor builds the whole view at
 * once through initView. filter later only marks a name as selected in the adapter. When the
 * adapter reports a pick, onChapterSelected forwards the package name to the callback and closes
 * the popup.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.ChapterListAdapter2;
import com.pelvalix.wlkt.database.bean.ChapterListBean;

import java.util.List;

public class ChapterPopup extends PopupWindow implements ChapterListAdapter2.OnChapterSelectedListener {
    private ChapterListAdapter2 bookAdapter;
    private ChapterListAdapter2.OnChapterSelectedListener callback;
    private Context context;

    private List<ChapterListBean> chapters;
    private String title;

    public ChapterPopup(Context context, ChapterListAdapter2.OnChapterSelectedListener callback, String title,
        List<ChapterListBean> chapters) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.title = title;
        this.chapters = chapters;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_window_book, null);
        ListView vPopupWindowList = contentView.findViewById(R.id.book_list);
        // The context is cast to Activity to reach its window manager, so the constructor must be
        // given an Activity context or this line throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.x300);
        // The width in pixels is the display width minus the x300 dimension.
        int width = display.getWidth() - margin;
        setContentView(contentView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable is set, together with the focusable and outside-touchable flags
        // above, so that a touch outside the popup can dismiss it.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        // The popup registers itself as the adapter's listener, so every pick passes through
        // onChapterSelected before it reaches the callback.
        bookAdapter = new ChapterListAdapter2(context, this, title);
        bookAdapter.setData(chapters);
        vPopupWindowList.setAdapter(bookAdapter);
    }

    public void filter(String lessonName) {
        if (bookAdapter != null) {
            bookAdapter.setSelectedName(lessonName);
        }
    }

    @Override
    public void onChapterSelected(String packageName) {
        // The callback runs before dismiss and has no null check, so the constructor needs a
        // non-null callback.
        callback.onChapterSelected(packageName);
        this.dismiss();
    }
}
