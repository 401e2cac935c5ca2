/*
 * Pages a fixed list of fragments in a ViewPager by adding each fragment without a container and
 * attaching its view to the pager by hand. The constructor installs itself as the pager's adapter,
 * so the list must be filled first. Each fragment's root view serves as the page key and is
 * compared by identity.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;

public class NotePagerAdapter extends PagerAdapter {
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private ViewPager viewPager;

	public NotePagerAdapter(FragmentManager manager, ViewPager viewPager, List<Fragment> mlist) {
		this.fragments = mlist;
		this.fragmentManager = manager;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		try {
			// Only the view is detached; the fragment stays added, so instantiateItem later
			// re-attaches the same view without a new transaction.
			container.removeView(fragments.get(position).getView());
		} catch (Exception e) {
			WlktLogger.logNotebook("FragmentViewPagerAdapter destroyItem Exception: " + Log.getStackTraceString(e));
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction fragmentTransaction = null;
			try {
				// Each fragment is added once and never removed, and all fragments of one class
				// share one tag. executePendingTransactions runs onCreateView at once, so getView
				// is non-null below.
				fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
				fragmentTransaction.commitAllowingStateLoss();
				fragmentManager.executePendingTransactions(); // 强制执行
			} catch (Exception e) {
				WlktLogger.logNotebook("FragmentViewPagerAdapter instantiateItem Exception: " + Log.getStackTraceString(e));
			}

		}
		// If the add failed, getView is null, nothing is attached and null is returned as the key.
		if ((fragment.getView() != null) && (fragment.getView().getParent() == null)) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}
}
