/*
 * Shows homework statistics in a list and forwards taps to the host activity. onAttach requires
 * the activity to implement OnStatisticsItemListener and throws otherwise. showStatistics binds
 * the data to a list found in the activity's view hierarchy and wires the tap handler, and
 * onStatisticsItemClick sends the tapped item's GUID and index to the activity.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.HomeworkStatisticsAdapter;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class HomeworkStatisticsFragment extends Fragment {


    private OnStatisticsItemListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public HomeworkStatisticsFragment() {

    }

    public static HomeworkStatisticsFragment newInstance() {

        return new HomeworkStatisticsFragment();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Failing at attach time means listener is never null when a tap arrives.
        if (!(activity instanceof OnStatisticsItemListener)) {
            throw new RuntimeException("Activity 必须实现ClickListener");
        }
        listener = (OnStatisticsItemListener) activity;
    }
    public interface OnStatisticsItemListener {
        void onStatisticsItemSelected(UUID guid, int homeworkIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homework_statistics, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Finds the list through the activity, so it must run after this fragment's layout is in the
     * activity; each call installs a new adapter.
     */
    public void showStatistics(List<HomeworkStatisticsAdapter.HomeworkStatisticsItem> data) {
        ListView listView = (ListView) getActivity().findViewById(R.id.content_list);
        listView.setAdapter(new HomeworkStatisticsAdapter(getActivity(), data));
        listView.setDivider(null);
        listView.setOnItemClickListener(HomeworkItemClickListener.create(this));
    }

    /**
     * 作业统计页面的单个项目的点击事件
     */
    void onStatisticsItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        HomeworkStatisticsAdapter.HomeworkStatisticsItem item = (HomeworkStatisticsAdapter.HomeworkStatisticsItem) adapterView
                .getItemAtPosition(position);
        try {
            // Used only for logging; a JSON failure is printed and the tap still goes through.
            WlktLogger.logHomeWork("统计页面跳转数据："+ JsonUtil.toJson(item));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null item is ignored after logging.
        if (item != null) {
            listener.onStatisticsItemSelected(item.getGuid(), item.getIndex());
        }


    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
