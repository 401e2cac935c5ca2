/*
 * Empty support-library Fragment subclass that adds no behavior of its own.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
