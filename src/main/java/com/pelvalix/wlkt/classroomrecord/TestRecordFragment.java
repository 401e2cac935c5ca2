/*
 * Lists the test records stored with one classroom record and lets the user download or open each.
 * onResume rebuilds everything: loadTestRecords parses the record's JSON test list into
 * TestRecordBean rows, gathers the question guids of each first group and asks a fresh
 * AnswerSyncManager for them. onQuestionsLoaded then attaches the questions and file guids to
 * every row and marks whether its files are on disk. A click either starts a download or, when the
 * files exist, sets their paths and syncs answers. The download receiver is registered on resume
 * and unregistered on pause.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.classroomrecord.adapter.TestRecordAdapter;
import com.pelvalix.wlkt.classroomrecord.view.TestRecordView;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.ui.fragment.BaseFragment;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.TestRecordInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class TestRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AnswerSyncManager.QuestionsCallback, TestRecordView {

    private View rootView;
    private TestRecordAdapter adapter;
    /**
     * Replaced by each successful parse; if parsing throws, the previous list, at first an empty
     * one, is used again.
     */
    private List<TestRecordInfo> testRecordInfos = new ArrayList<TestRecordInfo>();
    private List<TestRecordBean> testRecordBeans = new ArrayList<TestRecordBean>();
    private AnswerSyncManager answerSyncManager;
    private ClassroomRecordBean classroomRecord;

    /**
     * Position of the last clicked row whose files were on disk; getTestCount returns it.
     */
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_record, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // loadTestRecords reads this record, so the fragment must be created with a
            // ClassroomRecordBean argument.
            classroomRecord = (ClassroomRecordBean) bundle.getSerializable("ClassroomRecordBean");
        }
        WlktLogger.logClassroomRecord("存储classroomRecordBean===" + classroomRecord);
        return rootView;
    }


    /**
     * Builds the test records of the classroom record and requests their questions.
     */
    public void loadTestRecords() {
        // A new manager on each call, so every onResume replaces the one from before; onPause and
        // the click handler use whichever is current.
        answerSyncManager = new AnswerSyncManager(getActivity(), this, this);
        ListView listView = (ListView) rootView.findViewById(R.id.list_view);
        try {
            testRecordInfos = JsonUtil.fromJsonType(classroomRecord.getTestRecordList(),
                    new TypeReference<ArrayList<TestRecordInfo>>() {
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<UUID> nQuestionRefGuid = new ArrayList<>();
        // Rows are rebuilt from scratch; the guid list gathers the questions of all tests in
        // order, duplicates included, for a single request.
        testRecordBeans.clear();
        nQuestionRefGuid.clear();
        for (TestRecordInfo testRecordInfo : testRecordInfos) {
            TestRecordBean testRecordBean = new TestRecordBean();
            // Subject, grade and creator come from the classroom record; time, guid, name, state
            // and groups come from the test entry.
            testRecordBean.setSubjectCode(classroomRecord.getSubjectCode());
            testRecordBean.setCreateTime(testRecordInfo.getCreateTime());
            testRecordBean.setCreateUserName(classroomRecord.getCreateUserName());
            testRecordBean.setGuid(testRecordInfo.getGuid());
            testRecordBean.setName(testRecordInfo.getName());
            testRecordBean.setState(testRecordInfo.getState());
            testRecordBean.setCreateUserId(classroomRecord.getCreateUserId());
            testRecordBean.setGradeCode(classroomRecord.getGradeCode());
            testRecordBean.setGroupList(testRecordInfo.getGroupList());
            try {
                // Only the first group counts; a test without groups throws here, the error is
                // logged and the row is still added with no use time.
                for (int i = 0; i < testRecordInfo.getGroupList().get(0).getQuestionList().size(); i++) {
                    nQuestionRefGuid.add(testRecordInfo.getGroupList().get(0).getQuestionList().get(i));
                }
                for (int i = 0; i < testRecordInfo.getGroupList().get(0).getUserIdList().size(); i++) {
                    // Use time is taken from the first group's entry matching the user id from
                    // UserInfo; if several match, the last one wins.
                    if (testRecordInfo.getGroupList().get(0).getUserIdList().get(i).getUserId().intValue() == UserInfo.getUserId(getActivity())) {
                        testRecordBean.setUseTime(testRecordInfo.getGroupList().get(0).getUserIdList().get(i).getUseTime());
                    }
                }
            } catch (Exception e) {
                WlktLogger.logClassroomRecord("数据错误：" + e.getMessage());
            }
            testRecordBeans.add(testRecordBean);
        }
        // With no question guids there is nothing to request: the method returns before the
        // adapter and click listener are set up.
        if (nQuestionRefGuid == null || nQuestionRefGuid.size() == 0) {
            return;
        }
        // The adapter is created right after the request is issued; onQuestionsLoaded fills it
        // through setData.
        answerSyncManager.loadQuestions(nQuestionRefGuid);

        adapter = new TestRecordAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TestRecordBean testRecordBean = (TestRecordBean) parent.getItemAtPosition(position);

        // fileState 0 means the files are missing: with a network the row gets downloadLab 1 and a
        // FileManageLoadBean, keyed by the test guid and listing its file guids, is saved through
        // the manager; without one an error toast is shown.
        if (testRecordBean.getFileState() == 0) {
            if (!AppTools.isNetworkConnected(getActivity())) {
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.login_net_error));
            } else {
                testRecordBean.setDownloadLab(1);
                adapter.notifyDataSetChanged();
                FileManageLoadBean fileBean = new FileManageLoadBean();
                fileBean.setId(String.valueOf(testRecordBean.getGuid()));
                fileBean.setGuids(testRecordBean.getQuestionlistDetail());
                answerSyncManager.saveFileManage(fileBean);
            }
        } else {
            // Files are checked again at click time; each question gets its local path from its
            // file guid.
            if (answerSyncManager.hasLocalFiles(testRecordBean.getQuestionlistDetail())) {
                for (NQuestionBean nQuestionBean : testRecordBean.getnQuestionBean()) {
                    nQuestionBean.setResourcePath(answerSyncManager.getFilePath(nQuestionBean.getFileGuid()));
                }
                this.selectedPosition = position;
                // A click within 1000 ms of the previous one is dropped; the sync uses the
                // classroom record's guid, not the test's.
                if(!AppTools.isRapidRepeat(1000)){
                    answerSyncManager.syncAnswersForRecord(classroomRecord.getGuid());
                }
            } else {
                // Files that have gone put the row back into the download state; the list shows it
                // on the next notify.
                testRecordBean.setFileState(0);
                ToastUtil.showToast(getActivity(), getResources().getString(R.string.class_room_record_failed_please_download));
            }
        }

    }

    @Override
    public void onQuestionsLoaded(List<NQuestionBean> nQuestionBeens) {
        // A null or empty result only shows a toast; the rows keep whatever questions they had.
        if (nQuestionBeens == null || nQuestionBeens.size() == 0) {
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.class_room_record_failed_get_data));
            return;
        }
        WlktLogger.logDebug("testRecordBeens=" + testRecordBeans);
        WlktLogger.logDebug("nQuestionBeens=" + nQuestionBeens);
        Map<UUID, NQuestionBean> nQuestionMap = new HashMap<>();
        for (NQuestionBean nQuestionBean : nQuestionBeens) {
            // Indexed by question guid; a repeated guid keeps the last bean.
            nQuestionMap.put(nQuestionBean.getGuid(), nQuestionBean);
        }
        for (TestRecordBean testRecordBean : testRecordBeans) {
            List<NQuestionBean> nQuestionBeanList1 = new ArrayList<>();
            List<UUID> questionlistDetail = new ArrayList<>();
            // Only the first group is read; a record without groups gets no questions here.
            boolean hasGroup = testRecordBean.getGroupList() != null && !testRecordBean.getGroupList().isEmpty();
            for (int i = 0; hasGroup && i < testRecordBean.getGroupList().get(0).getQuestionList().size(); i++) {
                // Guids with no loaded bean are skipped, so for questions [A, B, C] with beans
                // only for A and C the row gets [A, C] and their two file guids.
                NQuestionBean nQuestionBean
                        = nQuestionMap.get(testRecordBean.getGroupList().get(0).getQuestionList().get(i));
                if (nQuestionBean == null) {
                    continue;
                }
                nQuestionBeanList1.add(nQuestionBean);
                questionlistDetail.add(nQuestionBean.getFileGuid());
            }
            testRecordBean.setnQuestionBean(nQuestionBeanList1);
            testRecordBean.setQuestionlistDetail(questionlistDetail);
            // File state is 1 only when hasLocalFiles accepts the whole list; otherwise it is 0.
            if (answerSyncManager.hasLocalFiles(questionlistDetail)) {
                testRecordBean.setFileState(1);
            } else {
                testRecordBean.setFileState(0);
            }
        }
        adapter.setData(testRecordBeans);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerDownloadReceiver in onResume.
        answerSyncManager.unregisterDownloadReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records are reloaded first because loadTestRecords creates the manager that registers
        // the receiver.
        loadTestRecords();
        answerSyncManager.registerDownloadReceiver();
    }

    @Override
    public List<TestRecordBean> getTestRecords() {
        return testRecordBeans;
    }

    @Override
    public void refreshTests() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public UUID getTestId() {
        return classroomRecord.getGuid();
    }

    @Override
    public TestRecordAdapter getTestInfo() {
        // Created lazily when asked for before loadTestRecords has built one.
        if (adapter == null) {
            adapter = new TestRecordAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public int getTestCount() {
        return selectedPosition;
    }
}
