/*
 * Shows the cover page of one courseware item and hands the loading work to
 * MicroCoursewareCoverPresenter, which calls back through the CoursewareView methods below.
 * onCreate binds and sizes the views, wires the back and play taps, then creates the presenter and
 * calls showLoading. The presenter fills the page through openCourseware and updateProgress. It
 * reads the launch extras and the cache and files directory paths through refreshList,
 * showEmptyState and onRefresh2. It then leaves for MicroCoursewareActivity through loadQuestions
 * or setArguments, both of which finish this page. A tap on play disables the button and calls
 * hideLoading.
 */
package com.pelvalix.wlkt.microcourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.ActionHandler;
import com.pelvalix.wlkt.microcourse.contract.CoursewareView;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;

import java.io.IOException;
import java.util.List;

/**
 * 学习资料封面页
 */
public class MicroCoursewareCoverActivity extends BaseActivity implements View.OnClickListener, CoursewareView {
    /**
     * Created only after every view field is bound, so any callback it makes finds the views
     * already set.
     */
    private ActionHandler presenter;
    private TextView levelView, titleView, teacherView, explainView;
    private ImageView backgroundView, iconView, playView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_courseware_cover);
        hideTitleBar();
        // refresh must come before onRefresh, because onRefresh attaches the listener to playView,
        // which refresh looks up.
        refresh();
        onRefresh();
        presenter = new MicroCoursewareCoverPresenter(this);
        presenter.showLoading();
    }

    private void refresh() {
        levelView = (TextView) findViewById(R.id.tv_microcourse_cover_level);
        titleView = (TextView) findViewById(R.id.tv_microcourse_cover_title);
        teacherView = (TextView) findViewById(R.id.tv_microcourse_cover_teacher);
        explainView = (TextView) findViewById(R.id.tv_microcourse_cover_explain);
        backgroundView = (ImageView) findViewById(R.id.img_microcourse_cover_bg);
        iconView = (ImageView) findViewById(R.id.img_microcourse_cover_icon);
        playView = (ImageView) findViewById(R.id.img_microcourse_cover_play);
        // The description box is sized from the screen width: a 1200 px screen gives 300 px of
        // height and 720 px of width. Because width*3/5 multiplies before dividing, a 1201 px
        // screen still gives 3603/5 = 720.
        int width = AppTools.getInstance().getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = explainView.getLayoutParams();
        layoutParams.height = width / 4;
        layoutParams.width = width * 3 / 5;
        explainView.setLayoutParams(layoutParams);
    }

    private void onRefresh() {
        playView.setOnClickListener(this);
        findViewById(R.id.img_microcourse_cover_back).setOnClickListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void openCourseware(MicroCoursewareBean coursewareBean, String coverUrl) {
        // 学科、课程名称、使用情况、课程描述
        StringBuffer sb = new StringBuffer()
                .append("  ")
                .append(CodeMapper.subjectCodeToName(coursewareBean.getSubjectCode()));
        // The level line is two leading spaces followed by the subject name mapped from the bean's
        // subject code.
        levelView.setText(sb);
        // The custom name wins, and the plain name is used when the custom name is null or empty.
        titleView.setText(TextUtils.isEmpty(coursewareBean.getCustomName()) ? coursewareBean.getName() : coursewareBean.getCustomName());
        teacherView.setText(getResources().getString(R.string.micro_courseware_read)
                + coursewareBean.getCreateUserName()
                + getResources().getString(R.string.message_detail_teacher));
        // When the description is empty, the text from the layout is left in place.
        if (!TextUtils.isEmpty(coursewareBean.getDescription())) {
            explainView.setText(coursewareBean.getDescription());
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            // coverUrl is treated as a local file path and is wrapped in the file scheme so
            // ImageLoader reads it from disk.
            String path = ImageDownloader.Scheme.FILE.wrap(coverUrl);
            ImageLoader.getInstance().displayImage(path, backgroundView);
        }
    }

    @Override
    public void updateProgress(String headUrl, int sex) {
        // A non-empty headUrl is passed to ImageLoader as is. Otherwise sex 2 picks the woman
        // drawable and any other value picks the man drawable.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.getInstance().displayImage(headUrl, iconView);
        } else {
            iconView.setImageResource(sex == 2 ? R.drawable.teacher_woman : R.drawable.teacher_man);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_microcourse_cover_back://返回
                finish();
                break;
            case R.id.img_microcourse_cover_play:
                // The play button is disabled before handing off, so repeated taps cannot call
                // hideLoading twice.
                playView.setClickable(false);
                playView.setEnabled(false);
                presenter.hideLoading();
                break;
        }
    }

    @Override
    public void loadQuestions(Bundle parameters, List<NQuestionBean> parseResult) {
        try {
            // The question list travels as JSON under "nQuestionList", with an empty "startTime".
            // If serialising fails, the trace is printed and the page neither navigates nor
            // finishes.
            parameters.putString("nQuestionList", JsonUtil.toJson(parseResult));
            parameters.putString("startTime", "");
            ActivityNavigator.startActivity(this, MicroCoursewareActivity.class, parameters);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArguments(Bundle parameters) {
        // This is the same hand-off as loadQuestions, but without adding a question list to the
        // extras.
        ActivityNavigator.startActivity(this, MicroCoursewareActivity.class, parameters);
        finish();
    }

    @Override
    public Bundle refreshList() {
        // This returns null when the page was started without extras.
        return getIntent().getExtras();
    }

    @Override
    public String showEmptyState() {
        return getCacheDir().getAbsolutePath();
    }

    @Override
    public String onRefresh2() {
        return getFilesDir().getAbsolutePath();
    }
}
