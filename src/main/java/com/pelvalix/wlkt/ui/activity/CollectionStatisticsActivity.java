/*
 * Lists the collection totals for each subject in a pull-to-refresh list and opens
 * CollectionListActivity for the tapped subject, passing its bean as the "CollectionStatistics"
 * extra that the list screen reads. CollectionListPresenter is asked for data through onTick both
 * on each onResume and from the pull callback a(...). The presenter answers through the
 * ErrorListView methods: showErrors fills the adapter, setLoading toggles the title-bar indicator,
 * and refreshList ends the pull state.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.CollectionStatisticsAdapter;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.presenter.CollectionListPresenter;
import com.pelvalix.wlkt.presenter.callback.RefreshView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.account.ErrorListView;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;

/**
 * 错题集统计界面
 */
public class CollectionStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.e<ListView>, ErrorListView {

    //刷新控件
    private PullToRefreshListView listView;
    //适配器
    private CollectionStatisticsAdapter adapter;
    //处理类
    private RefreshView presenter;
    //左上角
    private ImageView leftImage;
    //右上角
    private ImageView rightImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_collection);
        // Despite its name, showEmptyState builds the whole screen (title bar, presenter, pen
        // buttons, list); it must run after setContentView so that findViewById finds the list.
        showEmptyState();
    }

    /**
     * 初始化界面
     */
    private void showEmptyState() {

        //标题栏相关
        setTitleText(getTextById(R.string.mistakes_collection_label));
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        //网络控件
        updateNetIcon(this);

        //初始化处理器
        presenter = new CollectionListPresenter(this);

        //笔按钮
        leftImage = getBluetoothBtn();
        rightImage = getBluetoothLoadBtn();

        //刷新控件
        listView = (PullToRefreshListView) findViewById(R.id.listView_collection_statistics);
        //上拉加载和下拉刷新都可用
        listView.setMode(PullToRefreshBase.b.BOTH);
        //设置适配器
        adapter = new CollectionStatisticsAdapter();
        //刷新动作回调
        listView.setOnRefreshListener(this);
        //点击事件
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * 停止刷新
     */
    @Override
    public void refreshList() {
        // Calls j() only when i() returns true.
        if (listView.i()) {
            //不管请求结果如何，停止刷新
            listView.j();
        }
    }

    /**
     * 设置进度动画
     */
    @Override
    public void setLoading(boolean isLoading) {
        //标题栏刷新按钮是否显示
        getTitleBar().setRefreshShow(isLoading);
    }

    /**
     * 刷新回调
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        //请求网络数据
        presenter.onTick();
    }

    /**
     * 展示页面数据
     *
     * @param list 收藏列表数据
     */
    @Override
    public void showErrors(List<ErrorOrCollectionBean> list) {
        // A null list is ignored; otherwise the adapter gets the new data and the list scrolls
        // back to the top.
        if (list == null) {
            return;
        }
        adapter.setData(list);
        listView.getRefreshableView().setSelection(0);
        //刷新ListView
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // On each return to the screen, both pull directions are enabled again and the data is
        // requested again.
        super.onResume();
        resetTitleBar();
        //初始化智能笔
        PenViewControl.getInstance().init(this, false, leftImage, rightImage, true, null);
        //上下刷新都可用
        listView.setMode(PullToRefreshBase.b.BOTH);
        //重新刷新数据
        presenter.onTick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * ListView item点击回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is chosen by the row id, cast to int, not by position, and only when that id is
        // below the adapter's count.
        if (adapter.getCount() > id) {
            ErrorOrCollectionBean collectionBean = adapter.getItem((int) id);
            if (collectionBean == null) {
                showToast(getTextById(R.string.exception_parameter));
            } else {
                WlktLogger.logCollection("mErrorOrCollectionBean：" + collectionBean.toString());
                Intent intent = new Intent(this, CollectionListActivity.class);
                // Passes the bean under the key that CollectionListActivity.initTitleBar reads.
                intent.putExtra("CollectionStatistics", collectionBean);
                startActivity(intent);
            }
        }
    }
}
