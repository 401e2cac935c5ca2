/*
 * Shows a full-screen popup for creating a note (mode 1) or editing one (mode 2): the user picks a
 * subject from a spinner and types a name, and Save hands the mode, subject and name to
 * NoteSaveListener. Each show call resets the per-popup state, fills subjectNames from the cached
 * grade and subject configuration, and uses that same list both as spinner data and as the lookup
 * for the chosen position. The Save button starts disabled and is enabled by non-blank text or by
 * a spinner change after the initial selection. The back key, the back view and a successful save
 * each dismiss the popup.
 */
package com.pelvalix.wlkt.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.NoteListAdapter;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.CacheStudyGradeSubjectInfo;
import fcr.CacheSubjectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotePopupWindow {
    public interface NoteSaveListener {
        void onSave(int mode, String noteSubjectName, String noteName);
    }

    private PopupWindow popupWindow;
    private Context context;
    private EditText nameEdit;
    private TextView saveView;
    private TextView backView;
    private NoteSaveListener listener;
    private int mode;
    private String selectedSubject;
    private String noteName;
    /**
     * Stays true until the spinner reports its first selection, which comes from setup rather than
     * from the user, so that selection does not enable Save.
     */
    private boolean firstSelection = true;

    /**
     * Belongs to one show call: show replaces it, loadSubjectNames fills it and the spinner
     * listener reads it by position.
     */
    private volatile List<String> subjectNames = new ArrayList<>();

    public void show(Context context, View anchor, int mode, String discipline, String noteName, NoteSaveListener listener){
        WlktLogger.logError(" showPopupWindow: "+discipline);
        this.listener=listener;
        this.context=context;
        this.mode=mode;
        firstSelection = true;
        // Cleared before loading so that a popup shown again does not repeat the subject names.
        subjectNames = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_new_note, null);
        backView = view.findViewById(R.id.note_back);
        saveView = view.findViewById(R.id.note_save);
        saveView.setEnabled(false);
        TextView titleView = view.findViewById(R.id.note_title);
        Spinner spinner = view.findViewById(R.id.spinner);
        nameEdit = view.findViewById(R.id.note_name_et);
        bindSpinner(spinner);
        // loadSubjectNames returns subjectNames itself, so spinner positions are read back from
        // that same list.
        spinner.setAdapter(new NoteListAdapter(loadSubjectNames(context),
                context));
        if(mode==2){
            titleView.setText(this.context.getResources().getString(R.string.note_edit));
            try {
                WlktLogger.logError("mData="+JsonUtil.toJson(subjectNames));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // select the spinner entry whose mapped subject name matches the given one
            for (int i = 0; i < subjectNames.size(); i++) {
                String s = subjectNames.get(i);
                // Both the given discipline and each list entry go through
                // CodeMapper.subjectCodeToName before comparing; with no match the spinner keeps
                // its default entry.
                discipline = CodeMapper.subjectCodeToName(discipline);
                if (discipline.equals(CodeMapper.subjectCodeToName(s))) {
                    spinner.setSelection(i);
                    break;
                }
            }
            nameEdit.setText(noteName);
        }else if(mode==1){
            titleView.setText(this.context.getResources().getString(R.string.note_new));
        }
        // Match-parent in both directions and focusable, so the popup covers the screen and
        // receives key input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        bindListeners();
        popupWindow.showAtLocation(anchor, Gravity.CENTER,0,0);
        // The root view must be focusable in touch mode for its key listener to receive the back
        // key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return onBackKey(v, keyCode, event);
            }
        });
    }
    boolean onBackKey(View v, int keyCode, KeyEvent event){
        WlktLogger.logDebug("newNotePopupWindow showPopupWindow back");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(popupWindow !=null){
                popupWindow.dismiss();
            }
        }
        // Returns false even after dismissing, so the key event is not consumed and other handlers
        // still see it.
        return false;
    }
    private void bindListeners(){
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed here, so a name made only of spaces keeps Save disabled and
                // grey.
                String content = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    saveView.setTextColor(AppTools.getColorSafe(context,R.color.color_707070));
                    saveView.setEnabled(false);
                }else {
                    saveView.setTextColor(AppTools.getColorSafe(context,R.color.cl_Green));
                    saveView.setEnabled(true);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }
    /**
     * Reads the name untrimmed; an empty name shows a toast and leaves the popup open, otherwise
     * the listener is called and then the popup is dismissed.
     */
    void onSaveClicked(View v){
        noteName=nameEdit.getText().toString();
        if(!TextUtils.isEmpty(noteName)){
            // selectedSubject is the raw entry from subjectNames, not the code-mapped name.
            listener.onSave(mode,selectedSubject,noteName);
            if(popupWindow !=null){
                popupWindow.dismiss();
            }
        }else {
            ToastUtil.showToast(context,context.getResources().getString(R.string.note_name_null_notify));
        }
    }
    void onBackClicked(View v){
        popupWindow.dismiss();
    }
    private void bindSpinner(Spinner spinner){
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only selections after the first one enable Save, but every selection, the first
                // included, records the subject.
                if (!firstSelection){
                    saveView.setTextColor(ContextCompat.getColor(context,R.color.cl_Green));
                    saveView.setEnabled(true);
                }
                selectedSubject=subjectNames.get(i);
                firstSelection=false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    private List<String> loadSubjectNames(Context context) {
        List<CacheStudyGradeSubjectInfo> subjectList = ConfigData
                .getLoadStudyGradeSubjectListCache(context).getData();
        // Only the first grade of each cached grade-subject entry contributes names; names are
        // appended in cache order and duplicates are kept.
        for (int i = 0; i < subjectList.size(); i++) {
            List<CacheSubjectInfo> subjects = subjectList.get(i).getGradeList()
                    .get(0).getSubjectList();
            for (int j = 0; j < subjects.size(); j++) {
                subjectNames.add(subjects.get(j).getName());
            }
        }
        return subjectNames;
    }

}
