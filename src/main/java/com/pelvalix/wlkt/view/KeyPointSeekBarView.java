/*
 * Composite player progress bar: a SeekBar inflated from a layout, a container of key-point icons
 * placed along it, and a touch image that drives the seek. setupTouch must run after layout to
 * measure the track and set pixelsPerProgress, which setKeyPoints, setMax and the touch handlers
 * all use to convert between progress and pixels. Touches go to handleTouch, which stores a copy
 * of each event for onLongPress, starts and stops drags and reports progress through
 * SeekBarChangeListener. Long presses and icon clicks go to their own listeners.
 */
package com.pelvalix.wlkt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.selvelio.wktkernel.CourseKeyPointInfo;

import java.util.List;

/**
 * 播放器中用到的带关键帧的进度条
 */
public class KeyPointSeekBarView extends FrameLayout {

    /**
     * Cast to Activity in setupTouch, so it must be an Activity context.
     */
    private Context context;
    /**
     * 播放器中进度条
     * 两端的padding值为12dp
     */
    private SeekBar seekBar;
    private RelativeLayout keyPointContainer;
    private ImageView touchView;

    private boolean dragging = false;

    /**
     * Progress units per pixel of track, max divided by seekBarWidth; multiplying an x by it gives
     * progress, dividing progress by it gives pixels.
     */
    private double pixelsPerProgress;
    /**
     * Track width in pixels: the view width less the 12dp padding at each end.
     */
    private int seekBarWidth;

    /**
     * Copy of the latest touch event, read by onLongPress because long-click callbacks carry no
     * event.
     */
    private MotionEvent mTouchEvent;

    /**
     * Only the attribute constructors inflate the layout and keep the context.
     */
    public KeyPointSeekBarView(Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    public KeyPointSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with a null parent and adding the view afterwards makes it a child of this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_keypoint_seekbar, null);
        bindViews(view);
        addView(view);
    }

    public KeyPointSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void bindViews(View view) {
        seekBar = view.findViewById(R.id.seekbar_keypoint_seekbarview);
        keyPointContainer = view.findViewById(R.id.rlayout_keypoint_seekbarview_container);
        touchView = view.findViewById(R.id.img_keypoint_seekbarview_touch);
    }

    /**
     * 需要主动调一下才能有效果
     */
    public void setupTouch() {
        // getWidth is 0 before layout, so this must be called once the view has been measured.
        int width = getWidth();

        // 得到手机像素宽度
        DisplayMetrics metrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Example: width 348 less 24dp taken as 48px gives 300px; max 600 then gives 2.0 progress
        // per pixel.
        seekBarWidth = width - AppTools.dpToPx(context, 24.0F);
        pixelsPerProgress = (double) seekBar.getMax() / seekBarWidth;

        // Both listeners sit on the touch image, not on the SeekBar itself.
        touchView.setOnLongClickListener(this::onLongPress);
        touchView.setOnTouchListener(this::handleTouch);
    }

    private float touchDownX;
    private SeekBarChangeListener seekBarChangeListener;
    private KeyPointChildClickListener keyPointChildClickListener;
    /**
     * Set after a long press is reported. While it is set, ACTION_UP skips onStopTracking. The
     * next drag start then skips onStartTracking and clears it.
     */
    private boolean mKeyPointTriggered;

    public void setOnSeekBarChange(SeekBarChangeListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public interface SeekBarChangeListener {
        void onProgressChanged(KeyPointSeekBarView seekBarView, int progress, boolean fromUser);

        void onStartTracking(KeyPointSeekBarView seekBarView);

        void onStopTracking(KeyPointSeekBarView seekBarView);
    }


    /**
     * Index of the key-point icon currently hidden by showKeyPoint, or -1 when none is.
     */
    private int mKeyPointIndex = -1;

    public ImageView getKeyPointView(int index) {
        return (ImageView) keyPointContainer.getChildAt(index);
    }

    public void setMax(int max) {
        seekBar.setMax(max);
        // Recomputed because the ratio depends on max; seekBarWidth must already be set by
        // setupTouch, or the division is by zero and the ratio is not finite.
        pixelsPerProgress = (double) seekBar.getMax() / this.seekBarWidth;
    }

    public void setProgress(int progress, boolean ension) {
        seekBar.setProgress(progress);
        // The listener is called without a null check, so it must be registered before this is
        // used.
        seekBarChangeListener.onProgressChanged(this,progress,ension);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    private SeekBarLongClickListener longSeekBarClickListener;

    public void setOnLongSeekBarClick(SeekBarLongClickListener mSeekBarLongClickListener) {
        this.longSeekBarClickListener = mSeekBarLongClickListener;
    }

    public void setOnKeyPointChildClick(KeyPointChildClickListener keyPointChildClickListener) {
        this.keyPointChildClickListener = keyPointChildClickListener;
    }

    /**
     * 添加关键帧
     */
    public void setKeyPoints(CourseKeyPointInfo courseKeyPointInfo, List<KeyPointStateItemBean> keyPointStateItemBeen) {
        // 每次添加前一定删除之前的
        keyPointContainer.removeAllViews();
        for (int i = 0; i < courseKeyPointInfo.getCount(); i++) {
            // Item time is divided by 1000 to match progress units; the same value is passed as
            // progress when the icon is clicked.
            int time = courseKeyPointInfo.getItem(i).getTime() / 1000;
            final ImageView clipImg = new ImageView(context);
            int width = AppTools.dpToPx(context, 24.0F);
            int height = width;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            // Converts progress to pixels: at 2.0 progress per pixel, a time of 90000 becomes 90
            // and a left margin of 45px.
            params.leftMargin = (int) (time / pixelsPerProgress);
            clipImg.setLayoutParams(params);
            // 根据是否已完成切换显示
            if (keyPointStateItemBeen.get(i).getIsFinish()) {
                clipImg.setImageResource(R.drawable.selector_key_point_finished);
            } else {
                clipImg.setImageResource(R.drawable.selector_key_point_unfinished);
            }
            clipImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Child order equals key-point index, which getKeyPointView, showKeyPoint and
            // setKeyPointFinishState rely on.
            keyPointContainer.addView(clipImg);
            final int index = i;
            clipImg.setOnClickListener(v -> onKeyPointChildClick(clipImg, index, time, v));
        }
    }

    void onKeyPointChildClick(ImageView clipImg, int keyPointIndex, int progress, View view1) {
        if (keyPointChildClickListener != null) {
            keyPointChildClickListener.onChildClick(clipImg, keyPointIndex, progress);
        }
    }

    public void showKeyPoint(int index) {
        // Restoring first keeps at most one icon hidden at a time.
        restoreKeyPoint();
        keyPointContainer.getChildAt(index).setVisibility(INVISIBLE);
        mKeyPointIndex = index;
    }

    public void restoreKeyPoint() {
        if (mKeyPointIndex != -1) {
            keyPointContainer.getChildAt(mKeyPointIndex).setVisibility(VISIBLE);
            WlktLogger.logError("KeyPoint showKeyPoint mKeyPointIndex " + mKeyPointIndex);
            mKeyPointIndex = -1;
        }
    }

    public void setKeyPointFinishState(int keyPointIndex) {
        ImageView imageView = (ImageView) keyPointContainer.getChildAt(keyPointIndex);
        imageView.setImageResource(R.drawable.selector_key_point_finished);
    }

    public interface SeekBarLongClickListener {
        /**
         * boolean handle touch
         */
        boolean onSeekBarLongClick(KeyPointSeekBarView seekBarView, int progress);
    }

    public interface KeyPointChildClickListener {
        void onChildClick(ImageView keyPointIcon, int index, int progress);
    }

    /********************************以下为触屏处理事件************************************/

    /**
     * 只处理按住的情况，单击应该交给ImageButton
     */
    boolean onLongPress(View v) {
        // Reads the last event stored by handleTouch, which is set once a touch has reached the
        // touch image.
        int x = (int) mTouchEvent.getX();

        // Counts as a hold when x stays within 10px of the down position.
        boolean trigger = Math.abs(x - touchDownX) < 10;
        if (trigger) {
            // x 200 at 2.0 progress per pixel gives progress 400.
            int progress = (int) (x * pixelsPerProgress);
            // 按下就什么都不做了
            dragging = false;
            if (longSeekBarClickListener != null) {
                longSeekBarClickListener.onSeekBarLongClick(this, progress);
                mKeyPointTriggered = true;
            }
        }
        // Returning false does not consume the long click, so the view may still treat the release
        // as a click.
        return false;
    }

    boolean handleTouch(View v, MotionEvent event) {
        // A copy of the latest event is kept; the previous copy is recycled.
        if (mTouchEvent != null) {
            mTouchEvent.recycle();
        }
        // The framework recycles the delivered event after dispatch, so a private copy is taken
        // for later reading.
        mTouchEvent = MotionEvent.obtain(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 键点击没有完成，因为有长按
            if (dragging) {
                if (seekBarChangeListener != null) {
                    if (!mKeyPointTriggered) {
                        dragging = false;
                        seekBarChangeListener.onStopTracking(this);
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) { // 若在移动状态下
            // 需判断上一次事件是否为长按事件，是的话，只有拖动一定的距离才能触发精确拖动拖动
            float moveX = event.getX();
            int progress = seekBar.getProgress();
            // Distance between the thumb's pixel position and the down point: progress 100 at 2.0
            // progress per pixel puts the thumb at 50px, so a touch down at 60 gives 10 and starts
            // a drag, while one at 80 gives 30 and does not.
            int realMoveX = (int) Math.abs(progress / pixelsPerProgress - touchDownX);
            if (!dragging && realMoveX <= 20) {
                // 首次按下
                dragging = true;
                if (seekBarChangeListener != null) {
                    if (!mKeyPointTriggered) {
                        seekBarChangeListener.onStartTracking(this);
                    }
                }
                if (mKeyPointTriggered) {
                    mKeyPointTriggered = false;
                }
            }

            if (dragging) {
                // While dragging, finger x maps straight to progress, e.g. x 150 at 2.0 progress
                // per pixel gives 300.
                seekBar.setProgress((int) (moveX * pixelsPerProgress));
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(this, (int) (moveX * pixelsPerProgress), false);
                }
            }

        }
        // Returning false lets the view's own touch handling run, which is what detects the long
        // press.
        return false;
    }

}
