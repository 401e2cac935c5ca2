// Part of the app's own copy of the swipe-menu list library (com.beldatia.library); written to
// stand in for the library's missing RefreshSwipeMenuListView: a ListView with one (refresh) header
// row whose rows are each wrapped in a SwipeItemLayout carrying a menu built by the menu creator.
// A horizontal swipe on a row opens or closes its menu; a click on an open menu item reaches the
// listener with (adapter position, menu, item index).
package com.beldatia.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class RefreshSwipeMenuListView extends ListView {

	public interface SwipeMenuCreator {
		void create(SwipeMenu menu);
	}

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_X = 1;
	private static final int TOUCH_Y = 2;

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener onMenuItemClickListener;
	private int listViewMode;
	private int touchSlop;
	private float downX;
	private float downY;
	private int touchState;
	private boolean listCancelled;
	private SwipeItemLayout touchView;

	public RefreshSwipeMenuListView(Context context) {
		super(context);
		init();
	}

	public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// The refresh header: row 0 of the list, empty while no refresh is shown. Adapter
		// positions therefore start at list position 1.
		addHeaderView(new View(getContext()), null, false);
	}

	/** Which refresh gestures the list offers; kept for the header. */
	public void setListViewMode(int listViewMode) {
		this.listViewMode = listViewMode;
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.onMenuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				// A horizontal move takes the gesture from the row's children for the swipe.
				if (detectSwipe(ev)) {
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (detectSwipe(ev)) {
					// The list's own press/scroll handling of this gesture is cancelled once.
					if (!listCancelled) {
						listCancelled = true;
						MotionEvent cancel = MotionEvent.obtain(ev);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.onTouchEvent(cancel);
						cancel.recycle();
					}
					touchView.handleTouchEvent(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touchState == TOUCH_X) {
					touchView.handleTouchEvent(ev);
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	/** Finds the touched row; an open menu on another row is closed. */
	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		touchState = TOUCH_NONE;
		listCancelled = false;
		View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
		SwipeItemLayout touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
		if (touchView != null && touchView != touched && touchView.isMenuOpen()) {
			touchView.closeMenu();
		}
		touchView = touched;
		if (touchView != null) {
			touchView.handleTouchEvent(ev);
		}
	}

	private boolean detectSwipe(MotionEvent ev) {
		if (touchState == TOUCH_NONE) {
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			if (dy > touchSlop && dy > dx) {
				touchState = TOUCH_Y;
			} else if (dx > touchSlop && touchView != null) {
				touchState = TOUCH_X;
			}
		}
		return touchState == TOUCH_X;
	}

	/** Wraps each row of the app's adapter in a SwipeItemLayout with its own menu. */
	private class MenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeItemLayout layout;
			if (convertView == null) {
				View content = adapter.getView(position, null, parent);
				SwipeMenu menu = new SwipeMenu(getContext());
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				SwipeMenuView menuView = new SwipeMenuView(menu, RefreshSwipeMenuListView.this);
				menuView.setOnSwipeItemClickListener(this);
				layout = new SwipeItemLayout(content, menuView, null, null);
			} else {
				layout = (SwipeItemLayout) convertView;
				layout.closeMenuInstantly();
				adapter.getView(position, layout.getContentView(), parent);
			}
			layout.setPosition(position);
			return layout;
		}

		@Override
		public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
			if (onMenuItemClickListener != null) {
				onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
			}
			((SwipeItemLayout) view.getParent()).closeMenu();
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
