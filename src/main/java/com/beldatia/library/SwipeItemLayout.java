/*
 * Wraps a list row's content view and a menu view side by side and slides both left to reveal the
 * menu. Touch events reach it through handleTouchEvent, which first feeds a gesture detector that
 * flags quick leftward flings, then drags the content on move and either opens or closes the menu
 * on release. Opening and closing run on two scrollers that computeScroll reads every frame, and
 * menuState (0 closed, 1 open) picks which scroller drives the offset. setContentOffset is the one
 * place that moves both children during a swipe, and it clamps the offset to the menu width.
 */
package com.beldatia.library;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class SwipeItemLayout extends FrameLayout {
  private SwipeMenuView menuView;
  private View contentView;
  private GestureDetector.OnGestureListener gestureListener;
  private ScrollerCompat closeScroller;
  private ScrollerCompat openScroller;
  private int closeStartX;
  private Interpolator closeInterpolator;
  private Interpolator openInterpolator;
  private int position;
  private GestureDetectorCompat gestureDetector;

  private int touchDownX;

  /**
   * Set by onFling for a fast leftward fling and cleared on every down event; on release a true
   * value opens the menu however short the drag was.
   */
  private boolean swipedOpen = false;

  /**
   * 0 means closed and 1 means open; it is set before an animation starts so computeScroll reads
   * the matching scroller, and while it is 1 a drag continues from the fully open offset.
   */
  private int menuState = 0;

  /**
   * Java runs field initializers after super(context), so getContext() is already usable here; a
   * fling counts as opening only with more than 15dp of leftward travel and a velocityX below
   * -500dp per second, which is negative because leftward motion has negative velocity.
   */
  private int flingDistance = dpToPx(15);
  private int flingVelocity = -dpToPx(500);

  public SwipeItemLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                         Interpolator openInterpolator) {
    super(contentView.getContext());
    this.closeInterpolator = closeInterpolator;
    this.openInterpolator = openInterpolator;
    this.contentView = contentView;
    this.menuView = menuView;
    // Gives the menu a back-reference so its click handler can ask isMenuOpen.
    this.menuView.setLayout(this);
    initViews();
  }

  public int getPosition() {
    return position;
  }

  /**
   * Keeps the menu's position equal to the row's, so the two always report the same row.
   */
  public void setPosition(int position) {
    this.position = position;
    menuView.setPosition(position);
  }

  private void initViews() {
    // AbsListView.LayoutParams lets this layout be returned directly as a list row.
    setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    gestureListener = new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        // Returning true makes the detector keep tracking the gesture; without it onFling would
        // not be reported.
        swipedOpen = false;
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                             float velocityY) {
        // Example at density 1: a drag from x=300 to x=250 is 50 px, more than 15, and with
        // velocityX of -800 (below -500) it marks the swipe as opening.
        if (e1 != null && e2 != null && e1.getX() - e2.getX() > flingDistance
            && velocityX < flingVelocity) {
          swipedOpen = true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
      }
    };
    gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

    // A null interpolator falls back to the scroller's default easing.
    if (closeInterpolator != null) {
      closeScroller = ScrollerCompat.create(getContext(), closeInterpolator);
    } else {
      closeScroller = ScrollerCompat.create(getContext());
    }
    if (openInterpolator != null) {
      openScroller = ScrollerCompat.create(getContext(), openInterpolator);
    } else {
      openScroller = ScrollerCompat.create(getContext());
    }

    FrameLayout.LayoutParams contentParams = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    contentView.setLayoutParams(contentParams);
    // A content view with no positive id gets id 1, and the menu always gets id 2.
    if (contentView.getId() < 1) {
      contentView.setId(1);
    }

    menuView.setId(2);
    menuView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    addView(contentView);
    addView(menuView);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * Every event goes to the gesture detector first, so swipedOpen is already up to date when
   * ACTION_UP decides; the method returns true except when a release closes the menu.
   */
  public boolean handleTouchEvent(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownX = (int) event.getX();
        swipedOpen = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // The distance is positive when the finger moved left; with the menu open it is offset by
        // the menu width, so with a 200 px menu a 50 px rightward drag gives -50 + 200 = 150 and
        // leaves the menu partly shown.
        int distance = (int) (touchDownX - event.getX());
        if (menuState == 1) {
          distance += menuView.getWidth();
        }
        setContentOffset(distance);
        break;
      case MotionEvent.ACTION_UP:
        // This test ignores menuState: with a 200 px menu, a release 120 px left of the down point
        // opens it (120 > 100), while a release at 80 px, or any release from an open menu that
        // has not moved left past 100 px, closes it.
        if (swipedOpen || (touchDownX - event.getX()) > menuView.getWidth() / 2) {
          openMenu();
        } else {
          closeMenu();
          // the event is not consumed when the menu snaps back
          return false;
        }
        break;
    }
    return true;
  }

  public boolean isMenuOpen() {
    return menuState == 1;
  }

  /**
   * Also true for a partial offset while menuState is 0, such as mid-drag or during the close
   * animation.
   */
  public boolean isContentShifted() {
    return null != contentView && contentView.getLeft() != 0;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return super.onTouchEvent(ev);
  }

  /**
   * Clamps the offset to the range from 0 to the menu width, then shifts the content left by x and
   * puts the menu right after it; for example, with content 1080 px wide, a 200 px menu and x=50,
   * the content spans -50 to 1030 and the menu spans 1030 to 1230.
   */
  private void setContentOffset(int x) {
    if (x > menuView.getWidth()) {
      x = menuView.getWidth();
    }
    if (x < 0) {
      x = 0;
    }
    // The children are laid out directly rather than through requestLayout, so the next onLayout
    // pass puts both back at the closed position.
    contentView.layout(-x, contentView.getTop(), contentView.getWidth() - x,
        getMeasuredHeight());
    menuView.layout(contentView.getWidth() - x, menuView.getTop(), contentView.getWidth()
        + menuView.getWidth() - x, menuView.getBottom());
  }

  @Override
  public void computeScroll() {
    // The open scroller's x is the offset itself, while the close scroller counts up from 0, so
    // the close offset is closeStartX minus its progress; postInvalidate asks for another frame,
    // and so another computeScroll call, until the scroller finishes.
    if (menuState == 1) {
      if (openScroller.computeScrollOffset()) {
        setContentOffset(openScroller.getCurrX());
        postInvalidate();
      }
    } else {
      if (closeScroller.computeScrollOffset()) {
        setContentOffset(closeStartX - closeScroller.getCurrX());
        postInvalidate();
      }
    }
  }

  public void closeMenu() {
    menuState = 0;
    // The content's left edge is negative when shifted, so a left of -150 gives closeStartX 150,
    // and the 350 ms scroll runs the offset from 150 down to 0.
    closeStartX = -contentView.getLeft();
    closeScroller.startScroll(0, 0, closeStartX, 0, 350);
    postInvalidate();
  }

  public void openMenu() {
    menuState = 1;
    // Starts at the current offset and adds a full menu width, so from offset 80 with a 200 px
    // menu the scroller heads for 280; setContentOffset clamps it at 200, so the motion appears to
    // end before the 350 ms run does.
    openScroller.startScroll(-contentView.getLeft(), 0, menuView.getWidth(),
        0, 350);
    postInvalidate();
  }

  /**
   * Stops any running close animation, and only if the state was open does it jump the content
   * back to 0; if the state is already closed, the offset stays where the aborted animation left
   * it.
   */
  public void closeMenuInstantly() {
    if (closeScroller.computeScrollOffset()) {
      closeScroller.abortAnimation();
    }
    if (menuState == 1) {
      menuState = 0;
      setContentOffset(0);
    }
  }

  public View getContentView() {
    return contentView;
  }

  public SwipeMenuView getMenuView() {
    return menuView;
  }

  /**
   * Converts with the display density and truncates toward zero.
   */
  private int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
        .getResources().getDisplayMetrics());
  }

  /**
   * After the normal pass, the menu is measured again with an unspecified width so it takes its
   * natural width (the sum of its item widths) and an exact height equal to this row's.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = getMeasuredHeight();
    int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    menuView.measure(widthSpec, heightSpec);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // The content fills the width from the left edge, and the menu sits just past the right edge,
    // out of view until it is shifted; both take the content's measured height.
    contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
    menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(),
        contentView.getMeasuredHeight());
  }

  /**
   * The cast works because initViews gave the menu FrameLayout.LayoutParams; the params are set
   * again only when the height really changes, so the menu is relaid out only then.
   */
  public void setMenuHeight(int newHeight) {
    Log.i("byz", "pos = " + position + ", height = " + newHeight);
    LayoutParams params = (LayoutParams) menuView.getLayoutParams();
    if (params.height != newHeight) {
      params.height = newHeight;
      menuView.setLayoutParams(menuView.getLayoutParams());
    }
  }

}
