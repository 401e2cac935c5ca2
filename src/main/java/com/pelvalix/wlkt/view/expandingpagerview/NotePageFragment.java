/*
 * Renders one notebook card on the notebook home pager: its name, subject, page count,
 * pending-upload notice and cover image, all taken from the NoteBean passed as the "data"
 * argument. It must be hosted by NotebookHomeActivity, which onAttach captures and which the
 * refresh and show methods report page and pending-upload counts back to. A click on the card goes
 * through ClickForwarder to onPageClicked, which opens NoteDetailActivity. A stored cover value
 * above 100 is replaced by a random cover index, and SaveTask writes it back to the database on a
 * ThreadManager worker.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.database.NoteDao;
import com.pelvalix.wlkt.database.NoteDetailDao;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.presenter.NoteBookPresenter;
import com.pelvalix.wlkt.ui.activity.NoteDetailActivity;
import com.pelvalix.wlkt.ui.activity.NotebookHomeActivity;

import java.util.UUID;

//笔记本首页每一页
public class NotePageFragment extends Fragment {
	/**
	 * Cover images are indexed by the NoteBean's imageBg value; with 18 entries, the valid stored
	 * indices are 0 to 17.
	 */
	private static final int[] backgroundResIds = {
			R.drawable.fm1, R.drawable.fm2, R.drawable.fm3, R.drawable.fm4,
			R.drawable.fm5, R.drawable.fm6, R.drawable.fm7, R.drawable.fm8,
			R.drawable.fm9, R.drawable.fm10, R.drawable.fm11, R.drawable.fm12,
			R.drawable.fm13, R.drawable.fm14, R.drawable.fm15, R.drawable.fm16,
			R.drawable.fm17, R.drawable.fm18
	};

	private NoteBean noteBean;
	private NoteBookPresenter presenter;
	private NotebookHomeActivity homeActivity;
	private TextView pageCountView;
	private TextView needUpdateView;
	private NoteDetailDao pageDao;
	private NoteDao noteDao;
	private LinearLayout needUpdateLine;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new NoteBookPresenter(getActivity());
		pageDao = new NoteDetailDao();
		noteDao = new NoteDao();
		// Requires arguments holding a serializable NoteBean under "data". Without arguments this
		// line throws, and the rest of the class assumes noteBean is set.
		noteBean = (NoteBean) getArguments().getSerializable("data");
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_expanding, null);
		initView(view);
		view.setOnClickListener(ClickForwarder.create( this));
		return view;
	}

	/**
	 * The presenter's onDelete receives the notebook UUID first, and only then is the detail
	 * activity launched with the same bean.
	 */
	void onPageClicked(View v) {
		notifyPresenter();

		//触发页面跳转
		openDetail();
	}

	public void showPageCount(long pageSize) {
		if(pageCountView != null){
			pageCountView.setText(getResources().getString(R.string.note_page_size_total) + pageSize +
					getResources().getString(R.string.note_page_size_name));
		}
	}

	/**
	 * Recounts pages from the database, stores the count in the bean, shows it and passes it to
	 * the home activity. Any exception is only logged, and the steps after the failing one are
	 * skipped.
	 */
	public void refreshPageSize() {
		WlktLogger.logNotebook("NotePageFragment getPageSize");
		try {
			long size = pageDao.countPages(noteBean.getUuid());
			noteBean.setNumber(size);
			showPageCount(size);
			homeActivity.updateNoteNumber(noteBean, size);
		} catch (Exception e) {
			WlktLogger.logNotebook("NotePageFragment getPageSize Exception: " + Log.getStackTraceString(e));
		}
	}

	private void notifyPresenter() {
		if (presenter != null) {
			presenter.onDelete(noteBean.getUuid());
		}
	}

	private void openDetail() {
		Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
		intent.putExtra("data", noteBean);

		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void refreshNeedUpdateSize() {
		WlktLogger.logHtml("NotePageFragment updateNeedNeedUpdateSize");
		if(noteBean == null){
			WlktLogger.logNotebook("NotePageFragment updateNeedNeedUpdateSize mNoteBean is null");
			return;
		}

		// A failed count yields 0 here, so a database error is reported as nothing left to upload.
		long num = countNeedUpload(noteBean.getUuid());
		//添加没有上传的状态
		if (num <= 0) {
			// A count of zero and a negative count both mark the notebook as fully uploaded.
			homeActivity.updateViewAndData(false, noteBean);
		} else {
			homeActivity.updateViewAndData(true, noteBean);
		}

		showNeedUpdateSize(num);
	}

	private long countNeedUpload(UUID notebookUuid) {
		long num = 0;
		try {
			num = pageDao.countUpdatedPages(notebookUuid);
			WlktLogger.logNotebook("NotePageFragment getNeedUpLoadSize: " +num);
		} catch (Exception e) {
			WlktLogger.logNotebook("NotePageFragment getNeedUpLoadSize Exception: " + Log.getStackTraceString(e));
		}
		return num;
	}

	private void initView(View rootView) {
		needUpdateView = (TextView)rootView.findViewById(R.id.note_need_updateSize);
		needUpdateLine = (LinearLayout)rootView.findViewById(R.id.note_nt_line);

		TextView title = (TextView) rootView.findViewById(R.id.note_name);
		pageCountView = (TextView) rootView.findViewById(R.id.note_num);
		TextView typeTv = (TextView) rootView.findViewById(R.id.tv_note_type);
		ImageView bgIv = (ImageView) rootView.findViewById(R.id.note_bg_img);

		title.setText(noteBean.getName());
		showPageCount(noteBean.getNumber());

		WlktLogger.logNotebook("NotePageFragment initView 一共: " +noteBean.getNumber()+"页");
		typeTv.setText(CodeMapper.subjectCodeToName(noteBean.getKind()));
		int needUpdateSize = noteBean.getNeedUpdateSize();
		// The pending-upload text view is made visible only here; showNeedUpdateSize toggles the
		// line that contains it.
		if(needUpdateSize > 0){
			WlktLogger.logNotebook("NotePageFragment showNeedUpdateSize: " +needUpdateSize);
			needUpdateView.setVisibility(View.VISIBLE);
			showNeedUpdateSize(needUpdateSize);
		} else{
			WlktLogger.logNotebook("NotePageFragment showNeedUpdateSize: 0");
		}

		try {
			// A value above 100 is not used as an index. A random index replaces it, is stored in
			// the bean and is persisted off the UI thread, so the next load takes the else branch.
			if (noteBean.getImageBg() > 100) {
				int index = AppTools.randomInt(18);
				bgIv.setBackgroundResource(backgroundResIds[index]);
				noteBean.setImageBg(index);
				persistNoteAsync(noteBean);
				WlktLogger.logDebug("NotePageFragment旧版本旧版本");
			} else {
				// A value from 18 to 100, or a negative one, overflows the array here. The catch
				// below then shows the first cover without changing the stored value; for example,
				// imageBg 50 falls back to fm1.
				bgIv.setBackgroundResource(backgroundResIds[noteBean.getImageBg()]);
				WlktLogger.logDebug("NotePageFragment新版本新版本");
			}
		} catch (Exception e) {
			WlktLogger.logNotebook("NotePageFragment initView Exception: " + Log.getStackTraceString(e));
			WlktLogger.logNotebook("NotePageFragment initView : " + noteBean.getImageBg());
			bgIv.setBackgroundResource(backgroundResIds[0]);
		}
	}

	private void persistNoteAsync(NoteBean noteBean){
		ThreadManager.execute(SaveTask.create(this, noteBean));
	}

	/**
	 * Runs on the ThreadManager worker through SaveTask, not on the UI thread. noteDao is created
	 * in onCreate, so the null check matters only if this is called before that.
	 */
	void saveNote(NoteBean noteBean){
		if(noteDao != null){
			noteDao.updateNote(noteBean);
		}
	}

	/**
	 * Does nothing until onCreateView has bound the views. A positive count shows the notice line
	 * and reports the count; zero or a negative count hides the line and reports 0 to the home
	 * activity.
	 */
	public void showNeedUpdateSize(long num) {
		WlktLogger.logNotebook("NotePageFragment showNeedUpdateSize: " +num);
		if(needUpdateView != null){
			if(num > 0){
				needUpdateView.setText(getResources().getString(R.string.note_not_up_load_notify));
				homeActivity.updateNeedUpdateSize(noteBean, num);
				needUpdateLine.setVisibility(View.VISIBLE);
			}else{
				needUpdateLine.setVisibility(View.GONE);
				homeActivity.updateNeedUpdateSize(noteBean, 0);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Any host other than NotebookHomeActivity throws ClassCastException here. The refresh and
		// show methods rely on this reference, and initView, which runs after attachment, may
		// already call it.
		homeActivity = (NotebookHomeActivity) activity;
		super.onAttach(activity);
	}
}
