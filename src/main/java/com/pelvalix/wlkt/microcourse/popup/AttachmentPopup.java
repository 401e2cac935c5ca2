/*
 * Shows courseware attachments in a full-width popup whose inner container slides up from the
 * bottom and back down. The constructor binds an AttachmentAdapter to the list and leaves the root
 * view GONE. toggle shows the window and plays the slide-in. hide is reached directly or by a tap
 * on the background image; it plays the slide-out, whose end listener hides the root and dismisses
 * the window. setData and setSelection push resources and per-item states into the adapter, and
 * row taps reach an optional ItemClickListener by position.
 */
package com.pelvalix.wlkt.microcourse.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.microcourse.adapter.AttachmentAdapter;
import com.pelvalix.wlkt.util.AppTools;

import fcr.TeachingCaseResourceInfo;

import java.util.ArrayList;

public class AttachmentPopup implements AdapterView.OnItemClickListener {
    private final View rootView;
    private final LinearLayout container;
    private final AttachmentAdapter adapter;
    private PopupWindow popupWindow;
    private TranslateAnimation inAnimation;
    private TranslateAnimation outAnimation;
    private ItemClickListener itemClickListener;
    private DismissListener dismissListener;
    private boolean pending;

    @SuppressLint("InflateParams")
    public AttachmentPopup(Activity activity, int width, int height) {

        // Screen height in pixels; the window is made 70dp shorter than this, e.g. a 1920px screen
        // at 3x density gives 1920 - 210 = 1710px.
        int mHeight = AppTools.getInstance().getScreenHeight(activity);
        rootView = activity.getLayoutInflater().inflate(R.layout.popup_window_courseware_attachment, null);
        ListView listview = rootView.findViewById(R.id.listview_popup_keypoint_attachment_list);
        adapter = new AttachmentAdapter(activity);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, mHeight - AppTools.dpToPxInt(70, activity));

        rootView.findViewById(R.id.img_popup_keypoint_attachment_bg).setOnClickListener(OnBackgroundClickListener.create(this));
        container = rootView.findViewById(R.id.llayout_popup_keypoint_attachment_container);
        // The container's parent must be a RelativeLayout or this cast throws ClassCastException;
        // the caller's width and height size the visible panel, not the window.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.height = height;
        params.width = width;
        container.setLayoutParams(params);


        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));

        initAnimations();

        // Starts hidden so isVisible is false and the first toggle takes the show branch.
        rootView.setVisibility(View.GONE);
    }

    void onBackgroundClick(View view) {
        hide();
    }

    @SuppressWarnings("unused")
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setData(ArrayList<TeachingCaseResourceInfo> resources, int[] states) {
        pending = false;
        adapter.setData(resources, states);
        adapter.notifyDataSetChanged();
    }

    public boolean isPending() {
        return pending;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onAttachmentSelected(position);
        }
    }

    public void toggle(View anchor) {
        if (isVisible()) {
            hide();
        } else {
            // showAtLocation is only called when the window is not already up; NO_GRAVITY with
            // (0,0) puts it at the top-left.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            }
            rootView.setVisibility(View.VISIBLE);
            // The in animation moves the container from one container-height below its place up to
            // it over 200ms.
            container.startAnimation(inAnimation);
        }
    }

    public void setSelection(int[] pageStates) {
        adapter.setStates(pageStates);
        adapter.notifyDataSetChanged();
    }

    public void hide() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // The dismiss listener is told before the slide-out starts; visibility and window
        // dismissal wait for the animation to end.
        container.startAnimation(outAnimation);
    }

    private boolean isVisible() {
        return popupWindow != null && rootView.getVisibility() == View.VISIBLE;
    }

    private void initAnimations() {
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

        inAnimation.setDuration(200L);

        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

        outAnimation.setDuration(200L);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // Hiding the root here makes isVisible false, so the next toggle takes the show branch
            // again.
            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Receives the tapped row's list position; only called when a listener is set.
     */
    public interface ItemClickListener {
        void onAttachmentSelected(int position);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
