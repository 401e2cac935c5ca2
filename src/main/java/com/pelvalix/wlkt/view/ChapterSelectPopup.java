/*
 * Shows a full-screen popup where the user picks one chapter, one section, or a fixed record
 * entry, and reports that choice through OnSelectListener. show() inflates the views, hands this
 * popup to a ChapterListPresenter and asks it to load the chapter list for the title; the public
 * setters are where the loaded chapters, tree data and resource-mode flag arrive. Tapping the top
 * bar lists books in threadList, and picking a book loads its sections into the expandable
 * secondList. Group, child and record taps each replace selectedGuids with one GUID and mark the
 * tapped bean's remark "click" while resetting the rest to "2". Save reports the choice with
 * result true, and every dismissal, including the one after save, calls submit, which reports
 * again with false.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.ChapterExpandableAdapter2;
import com.pelvalix.wlkt.adapter.ChapterListAdapter;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.presenter.ChapterListPresenter;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChapterSelectPopup implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context context;
    private PopupWindow popup;
    private TextView backView;
    private TextView saveView;
    private TextView fourthView;
    private TextView bookNameView;
    private ExpandableListView secondList;
    private OnSelectListener listener;
    private ListView threadList;
    private RelativeLayout topLayout;
    private RelativeLayout listLayout;
    private LinearLayout textLayout;
    private LinearLayout fiveLayout;
    /**
     * The current choice; each selection path clears it before adding, so it holds at most one
     * GUID.
     */
    private List<UUID> selectedGuids = new ArrayList<>();
    /**
     * The list passed to show; its first element becomes resourceGuid, and the list itself goes
     * back to the listener unchanged.
     */
    private List<UUID> initialGuids;
    private UUID resourceGuid;
    private String title;
    private int type;
    /**
     * Passed in through show and handed back to the listener untouched; nothing here reads it.
     */
    private List<UUID> excludedGuids;
    private ChapterListPresenter presenter;
    private String rootName;
    /**
     * Child lists indexed in parallel with firstLevel; both are reloaded from the presenter before
     * each use so their indexes match the tree adapter.
     */
    private List<List<ChapterListBean>> groups = new ArrayList<>();
    private List<ChapterListBean> firstLevel = new ArrayList<>();
    private ChapterListAdapter adapter;
    private List<ChapterListBean> allChapters = new ArrayList<>();
    /**
     * Set by setLayoutVisible; decides whether the chapter areas show on the classroom tab and
     * whether a record tap resets remarks.
     */
    private boolean resourceMode ;
    private ChapterExpandableAdapter2 expandableAdapter;


    public void show(Context context, View anchor, String title, List<UUID> chapterList, int type, List<UUID> chapterSet, OnSelectListener listener) {
        this.listener = listener;
        this.context = context;
        initialGuids = chapterList;
        this.type = type;
        excludedGuids = chapterSet;
        this.title = title;
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_remove, null);
        presenter = new ChapterListPresenter(this);
        backView = (TextView) popupView.findViewById(R.id.back);
        saveView = (TextView) popupView.findViewById(R.id.save);
        secondList = (ExpandableListView) popupView.findViewById(R.id.tree_list_second);
        secondList.setGroupIndicator(null);
        threadList = (ListView) popupView.findViewById(R.id.tree_list_thread);
        adapter = new ChapterListAdapter(context);
        fourthView = ((TextView) popupView.findViewById(R.id.text_fourth));
        bookNameView = (TextView) popupView.findViewById(R.id.tv_book_name);
        topLayout = (RelativeLayout) popupView.findViewById(R.id.linear_top);
        listLayout = (RelativeLayout) popupView.findViewById(R.id.linear_list);
        textLayout = (LinearLayout) popupView.findViewById(R.id.linear_text);
        fiveLayout = (LinearLayout) popupView.findViewById(R.id.linear_five);


        //更换内容
        RadioGroup changeGroup = (RadioGroup) popupView.findViewById(R.id.group_change);
        // check() runs before the listener is attached at 94, so onCheckedChanged is called by
        // hand to apply the starting visibility with the current resourceMode.
        changeGroup.check(R.id.tv_classroom_resources);
        onCheckedChanged(changeGroup, R.id.tv_classroom_resources);

        loadChapters();

        changeGroup.setOnCheckedChangeListener(this);
        // Only the first incoming GUID is considered; a null or empty list leaves resourceGuid as
        // it was.
        if (chapterList != null && chapterList.size() > 0) {
            resourceGuid = chapterList.get(0);
        }
        WlktLogger.logUserInfo("移动传入mUuid=" + resourceGuid);
        //记录用户
        if (resourceGuid != null && !CodeMapper.isBlank(String.valueOf(resourceGuid))) {
            // The five fixed GUIDs cover the four that the record entry selects for types 1 to 4
            // plus one more; a match highlights the record entry instead of storing the GUID, any
            // other GUID is stored through UserInfo, and a null GUID stores an empty string.
            if ((String.valueOf(resourceGuid).equalsIgnoreCase("02B28E81-1F80-40DF-AB36-5AE739270312"))
                    || (String.valueOf(resourceGuid).equalsIgnoreCase("446860D8-13A9-4AF9-9709-2288FB831F8B"))
                    || (String.valueOf(resourceGuid).equalsIgnoreCase("DD258880-80D9-4165-AB65-C59A5FE302F1"))
                    || (String.valueOf(resourceGuid).equalsIgnoreCase("340B78DD-D127-4568-AB7F-E89D2092E915"))
                    || (String.valueOf(resourceGuid).equalsIgnoreCase("880E36E7-E248-47C8-95F9-4926C749F69A"))) {
                fourthView.setTextColor(ContextCompat.getColor(context, R.color.color_fabe00));
            } else {
                UserInfo.putIsResourceGuid(context, String.valueOf(resourceGuid));
            }
        } else {
            UserInfo.putIsResourceGuid(context, "");
        }

        // The focusable flag lets the popup take key events, so the back key reaches the key
        // listener set at 122.
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        // bindListeners sets a dismiss listener on popup, so it must run after the PopupWindow is
        // created.
        bindListeners();
        popup.showAtLocation(anchor, Gravity.CENTER, 0,  0);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return ChapterSelectPopup.this.onKey(v,keyCode,event);
            }
        });
    }

    /**
     * Returns false even after dismissing, so the key still goes on to default handling; the
     * dismissal itself triggers submit.
     */
    boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (popup!= null) {
                popup.dismiss();
            }
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The book list is filled from allChapters, so it shows whatever setChapters last
            // supplied.
            case R.id.linear_top:
                threadList.setVisibility(View.VISIBLE);
                fiveLayout.setVisibility(View.VISIBLE);
                adapter.setData(allChapters);
                threadList.setAdapter(adapter);
                break;
            case R.id.back:
                popup.dismiss();
                break;
            case R.id.save: //点击保存
                // With an empty selection this only repaints the button grey and the popup stays
                // open; otherwise the listener gets result true, and the dismiss that follows
                // calls onSelect a second time with false.
                updateSaveButton();
                if (selectedGuids.size() != 0) {
                    listener.onSelect(selectedGuids, initialGuids, excludedGuids, true);
                    if (popup != null) popup.dismiss();
                }
                break;
            case R.id.text_fourth:  //点击  资源记录

                // Clears any chapter choice first; remarks are reset only in resource mode, where
                // the chapter tree is in use.
                selectedGuids.clear();
                fourthView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_cccccc));
                if (resourceMode){
                    resetAllRemarks();
                }

                // Each type from 1 to 4 maps to one fixed record GUID; any other type leaves the
                // selection empty, so a later save does nothing.
                switch (type) {
                    case 1:
                        selectedGuids.add(UUID.fromString("02B28E81-1F80-40DF-AB36-5AE739270312"));
                        updateSaveButton();
                        break;
                    case 2:
                        selectedGuids.add(UUID.fromString("880E36E7-E248-47C8-95F9-4926C749F69A"));
                        updateSaveButton();
                        break;
                    case 3:
                        selectedGuids.add(UUID.fromString("DD258880-80D9-4165-AB65-C59A5FE302F1"));
                        updateSaveButton();
                        break;
                    case 4:
                        selectedGuids.add(UUID.fromString("340B78DD-D127-4568-AB7F-E89D2092E915"));
                        updateSaveButton();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void updateSaveButton() {
        // Changes only the colour; save stays clickable and onClick checks for an empty selection
        // itself.
        saveView.setTextColor(ContextCompat.getColor(context, selectedGuids.size() == 0 ? R.color.color_707070 : R.color.color_f4ac338));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The classroom tab shows the list and top bar only in resource mode and always hides the
        // text area; the record tab shows only the text area.
        switch (checkedId) {
            case R.id.tv_classroom_resources:
                if (resourceMode){     //课堂资源显示
                    listLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                }else {     //课堂资源隐藏
                    listLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                }

                textLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_test_record:
                listLayout.setVisibility(View.GONE);
                textLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Picking a book shows its root name as the header, swaps the book list for the section tree
     * and asks the presenter to load sections for that root GUID.
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChapterListBean chapterList = (ChapterListBean) parent.getItemAtPosition(position);
        rootName = chapterList.getRootName();
        setBookName(rootName);
        secondList.setVisibility(View.VISIBLE);
        threadList.setVisibility(View.GONE);
        fiveLayout.setVisibility(View.GONE);
        presenter.loadSections(chapterList.getRootGuid());
    }

    /**
     * Reloads firstLevel and groups so groupPosition indexes the same data as the adapter, then
     * makes the tapped group the only marked item and the only selected GUID.
     */
    boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        groups.clear();
        groups.addAll(presenter.getChapterChilds());
        firstLevel.clear();
        firstLevel.addAll(presenter.getChapters());

        selectedGuids.clear();

        // groups needs a list for each first-level index; after this loop every chapter and child
        // remark is "2".
        for (int i = 0; i < firstLevel.size(); i++) {
            resetGroupRemarks(i);
        }

        fourthView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        firstLevel.get(groupPosition).setRemark("click");
        expandableAdapter.notifyDataSetChanged();

        selectedGuids.add(UUID.fromString(firstLevel.get(groupPosition).getGuid()));
        updateSaveButton();

        // Returning false lets ExpandableListView still expand or collapse the group.
        return false;
    }

    boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        groups.clear();
        groups.addAll(presenter.getChapterChilds());
        firstLevel.clear();
        firstLevel.addAll(presenter.getChapters());

        for (int i = 0; i < firstLevel.size(); i++) {
            resetGroupRemarks(i);
        }

        // The child is read from the list's own adapter rather than from groups, and its remark
        // becomes "click".
        ChapterListBean chapterList = (ChapterListBean) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        chapterList.setRemark("click");

        expandableAdapter.notifyDataSetChanged();

        fourthView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        selectedGuids.clear();
        selectedGuids.add(UUID.fromString(chapterList.getGuid()));
        updateSaveButton();
        // Returning true consumes the click, so no further default handling runs.
        return true;
    }


    /**
     * Runs on every dismissal, after a successful save as well, and always reports result false
     * with the current selection.
     */
    void submit() {
        listener.onSelect(selectedGuids, initialGuids, excludedGuids, false);
    }


    /**
     * Each call resets every first-level bean, not only the one at i, plus the children of group
     * i.
     */
    private void resetGroupRemarks(int i) {
        for (ChapterListBean gd : firstLevel
                ) {
            gd.setRemark("2");
        }
        for (ChapterListBean bean : groups.get(i)
                ) {
            bean.setRemark("2");
        }
    }

    /**
     * Unlike resetGroupRemarks this repaints the tree, and it skips the repaint when no tree
     * adapter exists yet.
     */
    private void resetAllRemarks() {
        for (int i = 0; i < firstLevel.size(); i++) {
            firstLevel.get(i).setRemark("2");
            for (ChapterListBean bean : groups.get(i)
                    ) {
                bean.setRemark("2");
            }
        }

        if (expandableAdapter != null) {
            expandableAdapter.notifyDataSetChanged();
        }
    }

    public void setBookName(String name) {
        this.bookNameView.setText(name);
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    /**
     * The popup keeps its own list, so later changes to the caller's list do not reach
     * allChapters.
     */
    public void setChapters(List<ChapterListBean> chapters) {
        allChapters.clear();
        allChapters.addAll(chapters);
    }

    /**
     * The views are only assigned in show, so this must be called after show.
     */
    public void setLayoutVisible(boolean visible) {
        resourceMode = visible;
        if (resourceMode) {     //判断显示移动到
            topLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new adapter is built on every call, and the first group is opened.
     */
    public void setAdapterData(List<ChapterListBean> chapterLists, List<List<ChapterListBean>> child) {
        expandableAdapter = null;
        expandableAdapter = new ChapterExpandableAdapter2(context, chapterLists, child);
        secondList.setAdapter(expandableAdapter);
        secondList.expandGroup(0);
    }

    private void bindListeners() {

        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        fourthView.setOnClickListener(this);
        topLayout.setOnClickListener(this);

        // Every dismissal, whether from back, the back view or save, goes through submit.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                submit();
            }
        });

        threadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterSelectPopup.this.onItemClick(parent, view, position, id);
            }
        });

        secondList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return ChapterSelectPopup.this.onGroupClick(parent, v, groupPosition, id);
            }
        });

        secondList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return ChapterSelectPopup.this.onChildClick(parent, v, groupPosition, childPosition, id);
            }
        });


    }

    private void loadChapters() {
        presenter.loadChapterList(title);
    }

    /**
     * Reloads firstLevel and groups, then builds a local list with each first-level GUID followed
     * by its children's GUIDs; for firstLevel [A, B] and groups [[a1], []] the order is A, a1, B.
     * The groups.size() check skips children when no list exists at that index.
     */
    public void collectChapterGuids() {

        firstLevel.clear();
        groups.clear();
        groups.addAll(presenter.getChapterChilds());
        firstLevel.addAll(presenter.getChapters());

        //将chapter转存
        if (firstLevel.size() > 0) {
            List<UUID> chapters = new ArrayList<>();
            chapters.clear();
            for (int i = 0; i < firstLevel.size(); i++) {
                chapters.add(UUID.fromString(firstLevel.get(i).getGuid()));
                updateSaveButton();
                if (groups.size() > i) {
                    List<ChapterListBean> group = groups.get(i);
                    if (group.size() > 0) {
                        for (int j = 0; j < group.size(); j++) {
                            chapters.add(UUID.fromString(group.get(j).getGuid()));
                            updateSaveButton();
                        }
                    }
                }
            }
        }


    }

    /**
     * result is true when sent by save and false when sent on dismissal.
     */
    public interface OnSelectListener {
        void onSelect(List<UUID> selectedGuids, List<UUID> initialGuids, List<UUID> excludedGuids, boolean result);
    }
}
