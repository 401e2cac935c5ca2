/*
 * Builds the subject list for the first stage and first grade in the cached configuration on an
 * I/O thread, then hands it to the subject view on the main thread. SubjectSupplier calls
 * supplySubjects inside Observable.create, and SubjectConsumer routes the emitted list to
 * onSubjectsLoaded, which stores it. setPageCount indexes that stored list, so a non-empty load
 * has to finish before it is called.
 */
package com.pelvalix.wlkt.sharedres;

import io.reactivex.ObservableEmitter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.sharedres.contract.SharedPageView;
import com.pelvalix.wlkt.sharedres.contract.SubjectListView;

import fcr.CacheGradeSubjectInfo;
import fcr.CacheStudyGradeSubjectInfo;
import fcr.CacheSubjectInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubjectPresenter implements SharedPageView {

    private SubjectListView view;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private List<CacheSubjectInfo> subjects;

    public SubjectPresenter(SubjectListView view) {
        this.view = view;
    }

    public void loadSubjects() {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.create(SubjectSupplier.create(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(SubjectConsumer.create(this), error -> ((Throwable) error).printStackTrace());
        disposables.add(disposable);
    }

    /**
     * Any RuntimeException from the build, such as an empty cached list, turns into one emission
     * of an empty list. The stream is never completed; it just emits once.
     */
    void supplySubjects(ObservableEmitter emitter) {
        List<CacheSubjectInfo> subjects;
        try {
            subjects = buildSubjectList();
        } catch (RuntimeException e) {
            subjects = new ArrayList<>();
        }
        emitter.onNext(subjects);
    }

    void onSubjectsLoaded(List subjects) {
        // A null or empty result keeps the earlier subjects and leaves the view as it was.
        if (subjects != null && subjects.size() > 0) {
            this.subjects = subjects;
            view.showSubjects(this.subjects);
        }
    }

    /**
     * 取得配置科目列表的第一个班级的科目
     */
    private List<CacheSubjectInfo> buildSubjectList() {
        List<CacheSubjectInfo> cacheSubjectInfos = new ArrayList<>();
        //处理获取本地学段学科数据
        CacheStudyGradeSubjectInfo ssi = ConfigData.getLoadStudyGradeSubjectListCache(WLKTApplication.getContext()).getData().get(0);
        CacheGradeSubjectInfo sgi = ssi.getGradeList().get(0);
        cacheSubjectInfos.addAll(sgi.getSubjectList());
        Iterator<CacheSubjectInfo> iterator = cacheSubjectInfos.iterator();
        while (iterator.hasNext()) {
            CacheSubjectInfo subject = iterator.next();
            // Subjects whose name equals the localized chapter_other string are removed; a null
            // name throws here and also ends up as an empty list.
            if(subject.getName().equals(WLKTApplication.getContext().getResources().getString(R.string.chapter_other))){
                iterator.remove();
            }
        }
        return cacheSubjectInfos;
    }

    @Override
    public void setPageCount(int position) {
        // Before a non-empty load has arrived, `subjects` is null and this throws
        // NullPointerException; a position out of range throws as well.
        CacheSubjectInfo info = subjects.get(position);
        if (info != null) {
            view.showSubject(info);
        }
    }

    @Override
    public void showLoading() {
        loadSubjects();
    }

    @Override
    public void hideLoading() {
        disposables.clear();
    }
}
