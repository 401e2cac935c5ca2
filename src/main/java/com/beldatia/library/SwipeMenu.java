// Part of the app's own copy of the swipe-menu list library (com.beldatia.library); written to
// stand in for the library's missing SwipeMenu: the items of one row's swipe menu, filled by the
// list's menu creator.
package com.beldatia.library;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	private Context context;
	private List<SwipeMenuItem> menuItems = new ArrayList<>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
