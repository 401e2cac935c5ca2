/*
 * Shows one classroom record, passed as the serializable extra "ClassroomRecordBean", on two pages
 * of a ViewPager: a test-record fragment and a snapshot fragment. A RadioGroup of two tabs is kept
 * in step with the pager. Swiping checks the matching tab, and checking a tab scrolls the pager.
 * Each path also tells the snapshot fragment whether it is showing, which decides whether that
 * fragment may pop up its loading dialog. Without the extra, only the window and title bar are set
 * up.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.classroomrecord.adapter.FragmentListPagerAdapter;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomRecordDetailActivity extends BaseActivity {

    private ClassroomRecordBean recordBean;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Kept as fields so the page and tab listeners can reach the snapshot fragment's visibility
     * flag.
     */
    private TestRecordFragment testRecordFragment;
    private ClassroomSnapshotFragment snapshotFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_classroom_record_detail);
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        //设置软键盘不自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read here so refreshList can test it; showEmptyState reads the same extra again.
            recordBean = (ClassroomRecordBean) bundle.getSerializable("ClassroomRecordBean");
        }
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        updateNetIcon(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * The views must be looked up before showEmptyState, which uses viewPager and tabGroup without
     * null checks.
     */
    public void refreshList() {
        if(recordBean!=null) {
            setTitleText(recordBean.getName());
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            tabGroup = (RadioGroup) findViewById(R.id.radio_group_classroom_record);
            showEmptyState();
        }
    }

    private void showEmptyState() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recordBean = (ClassroomRecordBean) bundle.getSerializable("ClassroomRecordBean");
            WlktLogger.logError("mClassRoomRecordBean="+recordBean);
        }
        if(recordBean!=null) {
            setTitleText(recordBean.getName());
            Bundle data = new Bundle();
            // Each fragment gets the record under its own key: "ClassroomRecordBean" for the test
            // page and "recordBean" for the snapshot page, which is the key
            // ClassroomSnapshotFragment reads.
            data.putSerializable("ClassroomRecordBean", recordBean);
            testRecordFragment = new TestRecordFragment();
            testRecordFragment.setArguments(data);

            Bundle dataSnapshot = new Bundle();
            dataSnapshot.putSerializable("recordBean", recordBean);
            snapshotFragment = new ClassroomSnapshotFragment();
            snapshotFragment.setArguments(dataSnapshot);

            List<Fragment> list = new ArrayList<>();
            list.add(testRecordFragment);
            list.add(snapshotFragment);
            FragmentManager fragmentManager = getSupportFragmentManager();
            pagerAdapter = new FragmentListPagerAdapter(fragmentManager, list);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 is the test record and page 1 the snapshot, matching the order the
                    // fragments were added to the list.
                    if (position == 0) {
                        tabGroup.check(R.id.rb_test_record);
                        snapshotFragment.setVisibleToUser(false);
                    } else if (position == 1) {
                        tabGroup.check(R.id.rb_classroom_snapshot);
                        snapshotFragment.setVisibleToUser(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The tab listener is a forwarder built from this activity, so tab checks reach
            // onTabChecked.
            tabGroup.setOnCheckedChangeListener(RadioCheckForwarder.of(this));
        }
    }
    /**
     * Only scrolls when the pager is not already on the chosen page. A tab checked by
     * onPageSelected therefore does not scroll a second time. With two pages, one arrowScroll step
     * is enough to reach the other page.
     */
    void onTabChecked(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_test_record:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.arrowScroll(View.FOCUS_BACKWARD);
                    snapshotFragment.setVisibleToUser(false);
                }
                break;
            case R.id.rb_classroom_snapshot:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.arrowScroll(View.FOCUS_FORWARD);
                    snapshotFragment.setVisibleToUser(true);
                }
                break;
        }
    }
}
