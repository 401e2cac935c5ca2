/*
 * Shows the questions of a course key point in a popup above an anchor view. show records the
 * index and key point state, writes the time and sizes the vertical offset. It then starts an
 * asynchronous load of the key point's question ids through QuestionModelImpl, with this object as
 * the callback. onSuccess and onFailure feed setQuestions, which pairs the loaded beans with the
 * stored states, so show must run before any result arrives. showAt places the window, and row
 * taps reach the QuestionClickListener through OnQuestionItemClickListener.
 */
package com.pelvalix.wlkt.microcourse.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.microcourse.adapter.CourseQuestionAdapter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.DateUtils;
import com.selvelio.wktkernel.CourseKeyPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QuestionPopup implements Callback {
    private final PopupWindow popupWindow;
    private final TextView timeText;
    private final ListView listView;
    private final CourseQuestionAdapter adapter;
    private final int collapsedHeight;
    private final int itemHeight;
    /**
     * Pixels from the given point up to the popup's top: collapsed height plus one item height per
     * question state, e.g. 3 states at 1x density give 70 + 3*50 = 220.
     */
    private int yOffset;
    private KeyPointStateItemBean keyPointState;
    private QuestionClickListener listener;
    private final QuestionModelImpl presenter;
    private long lastClickTime;
    private int index;

    @SuppressLint("InflateParams")
    public QuestionPopup(Activity activity, int popupWidth) {
        collapsedHeight = AppTools.dpToPx(activity, 70.0F);
        itemHeight = AppTools.dpToPx(activity, 50.0F);
        yOffset = collapsedHeight;

        View popupLayout = activity.getLayoutInflater()
                .inflate(R.layout.popup_window_courseware_question, null);

        popupWindow = new PopupWindow(popupLayout, popupWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        timeText = popupLayout.findViewById(R.id.tv_popup_keypoint_time);
        listView = popupLayout.findViewById(R.id.listview_popup_keypoint_question_list);
        adapter = new CourseQuestionAdapter(activity);

        presenter = new QuestionModelImpl();
    }

    public int getIndex() {
        return index;
    }

    @SuppressLint("SetTextI18n")
    public void show(Context context, CourseKeyPoint keyPoint, int index, KeyPointStateItemBean keyPointState) {
        this.index = index;
        int time = keyPoint.getTime();
        // The key point time is divided by 1000 before formatting, e.g. 95000 becomes 95.
        timeText.setText(DateUtils.formatDuration(time / 1000));
        yOffset = collapsedHeight;
        listView.setAdapter(adapter);
        // Counts question states, not loaded questions, so the offset is fixed before loading
        // finishes.
        yOffset += itemHeight * keyPointState.getKeyPointQuestionStateItemBean().size();
        listView.setOnItemClickListener(OnQuestionItemClickListener.create(this));
        this.keyPointState = keyPointState;
        loadQuestions(context, keyPoint);
    }

    void onItemClicked(AdapterView parent, View view, int position, long id) {
        // Ignore clicks that follow the previous one within two seconds
        if (listener != null) {
            long now = System.currentTimeMillis();
            if (now - lastClickTime > 2_000) {
                lastClickTime = now;
                listener.onQuestionClick(view, position);
            }
        }
    }

    private void loadQuestions(Context context, CourseKeyPoint keyPoint) {
        int questions = keyPoint.getQuestionCount();
        List<UUID> questionsList = new ArrayList<>();
        if (questions > 0) {
            for (int i = 0; i < questions; i++) {
                String question = keyPoint.getQuestionByIndex(i);
                // A repeated id is kept once, in first-seen order; UUID.fromString throws
                // IllegalArgumentException for a string that is not a valid UUID.
                if (!questionsList.contains(UUID.fromString(question))) {
                    questionsList.add(UUID.fromString(question));
                }
            }

        }

        // Runs even with an empty list; the result comes back through onSuccess or onFailure.
        presenter.loadQuestions(context, questionsList, this);
    }

    public void setListener(QuestionClickListener listener) {
        // A null listener is ignored, so once set the listener cannot be cleared through here.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setQuestions(List<NQuestionBean> nQuestionBeans) {
        // keyPointState is set by show; calling this before show throws NullPointerException.
        adapter.updateData(nQuestionBeans, keyPointState.getKeyPointQuestionStateItemBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object value) {
        setQuestions((List<NQuestionBean>) value);
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        // On failure the list is emptied rather than left holding earlier questions.
        setQuestions(new ArrayList<NQuestionBean>());
    }

    public void showAt(View anchor, int[] offset) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Centres the popup over the anchor and clamps the left edge at 0, e.g. offset[0]=100,
        // popup width 400, anchor width 40 gives 100-200+20 = -80, which becomes 0.
        int offsetX = offset[0] - popupWindow.getWidth() / 2 + anchor.getWidth() / 2;
        offsetX = offsetX < 0 ? 0 : offsetX;
        // Subtracting yOffset puts the popup's top that far above the given y.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX,
                offset[1] - yOffset);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface QuestionClickListener {
        void onQuestionClick(View view, int position);
    }
}
