/*
 * Builds a horizontal row of menu buttons from a SwipeMenu's items, one vertical LinearLayout per
 * item with an optional icon above an optional title. Each button's view id is its item index, so
 * a click tells OnSwipeItemClickListener which item was pressed, but only while the owning
 * SwipeItemLayout reports the menu open. onClick reads that layout, so setLayout must run first;
 * SwipeItemLayout's constructor calls it.
 */
package com.beldatia.library;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
	private SwipeMenu menu;
	private RefreshSwipeMenuListView listView;
	private OnSwipeItemClickListener itemClickListener;
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private SwipeItemLayout swipeLayout;

	public SwipeMenuView(SwipeMenu menu, RefreshSwipeMenuListView listView) {
		super(menu.getContext());
		this.listView = listView;
		this.menu = menu;
		// Ids count up from 0 in item order, and onClick later reports them as the item index.
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			addMenuItem(item, id++);
		}
	}

	private void addMenuItem(SwipeMenuItem item, int id) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				item.getWidth(), LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		if (item.getIcon() != null) {
			parent.addView(createIcon(item));
		}
		// A null or empty title adds no TextView, so an icon-only item holds just the ImageView.
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitle(item));
		}

	}

	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTitle(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		// TextView.setTextSize with a plain float reads the value as scaled pixels.
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored when no listener is set or while the row's state is not open,
		// including during a drag that started from a closed row.
		if (itemClickListener != null && swipeLayout.isMenuOpen()) {
			itemClickListener.onItemClick(this, menu, v.getId());
		}
	}

	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return itemClickListener;
	}

	public void setOnSwipeItemClickListener(
			OnSwipeItemClickListener onSwipeItemClickListener) {
		this.itemClickListener = onSwipeItemClickListener;
	}

	public void setLayout(SwipeItemLayout mSwipeLayout) {
		this.swipeLayout = mSwipeLayout;
	}

}
