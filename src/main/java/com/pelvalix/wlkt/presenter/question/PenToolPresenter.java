/*
 * Runs the answer drawing toolbar and keeps the edit mode, pen color and pen size in step with a
 * ProgressListener. The mode is stored through SpUtils as a pen/function flag plus the last pen
 * mode (Inking or Marking) and the last function mode. Color and size are stored in CacheUtil.
 * setEditMode, setPenColor and setPenSize send these values out through onError, onIndexChanged
 * and onProgress. addToolbar creates the ToolbarView and wires its checkbox, color, pen and
 * picture callbacks back into this class, so it must run before initPen, initPenMode or
 * onPausePen. releaseResources drops the toolbar, factory and listeners.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.presenter.question.contract.ProgressListener;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.tool.PenEraserPopup;
import com.pelvalix.wlkt.view.tool.ToolbarManager;
import com.pelvalix.wlkt.view.tool.ToolbarView;

/**
 * @description 工具条
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class PenToolPresenter {

    // Set by markCustomToolbar. When true, initView attaches its own ToolbarView through the
    // factory instead of taking getToolbar's result, and the flag is read only while a toolbar is
    // being built.
    private boolean customToolbar = false;

    // Context
    private Context context;
    // ToolbarView实例
    private ToolbarView toolbar;
    // 工具条工厂
    private ToolbarManager toolbarFactory;

    // Target for picture popup selections; addToolbar forwards to it only while it is non-null.
    private PenEraserPopup.OnItemSelectListener penListener;
    // 控制条回调
    private ProgressListener questionViewControl;

    // 选中的状态
    private int checkedId = R.id.check_box_choice;

    // Leaves checkedId at the choice box, so initView checks that box unless onCheckBoxChanged has
    // recorded another id.
    PenToolPresenter(Context context, @NonNull ProgressListener questionViewControl) {
        this.context = context;
        this.questionViewControl = questionViewControl;
        toolbarFactory = new ToolbarManager();
    }

    // Lets the caller choose which toolbar box initView marks as checked.
    public PenToolPresenter(Context context, int checkedId, ProgressListener questionViewControl) {
        this.context = context;
        this.checkedId = checkedId;
        this.questionViewControl = questionViewControl;
        toolbarFactory = new ToolbarManager();
    }

    // False before addToolbar has run and after releaseResources.
    boolean isToolbarShown() {
        return toolbar != null && toolbar.isShown();
    }

    /**
     * 笔默认值
     */
    void initPen() {
        WlktLogger.logQuestion("initPen");
        // Starts in Handle mode and caches it, then reapplies the stored color and size, with
        // black and 2 as the defaults when nothing is stored.
        setEditMode("Handle", true);
        setPenColor(CacheUtil.getInteger("AnswerControlPenColor", ContextCompat.getColor(context, R.color.color_000000)));
        setPenSize(CacheUtil.getInteger("AnswerControlPenSize", 2));
        // toolbar is used without a null check, so addToolbar must have run first.
        toolbar.updateCheckedState(R.id.check_box_choice);
    }

    public void initPenMode() {
        WlktLogger.logQuestion("initPen");
        // Reads the cached mode, using Inking as the fallback on the pen key.
        String cachePenMode_ = getCachedModeOr("Inking");

        String penMode = TextUtils.isEmpty(cachePenMode_)
                || !cachePenMode_.equals("Inking")
                || !cachePenMode_.equals("Marking") ? getModeFromCache(true, "Inking") : cachePenMode_;
        // isCache true writes the mode back through saveModeToCache before the listener is told.
        setEditMode(penMode, true);
        //在setEditMode(penmode,true)设置默认值时已经更改缓存对应penmode中
        setPenColor(CacheUtil.getInteger("AnswerControlPenColor", ContextCompat.getColor(context, R.color.color_000000)));
        setPenSize(CacheUtil.getInteger("AnswerControlPenSize", 2));
        // Checks the pen-color box, where initPen checks the choice box.
        toolbar.updateCheckedState(R.id.check_box_set_pen_color);
    }

    /**
     * Activity`onResume`同步操作
     */
    void onResumePen() {
        WlktLogger.logQuestion("onResumePen");
        // Reapplies the cached mode with isCache false, so the stored flag and mode are left as
        // they are.
        String cachePenMode = getCachedMode();
        setEditMode(cachePenMode, false);
        setPenColor(CacheUtil.getInteger("AnswerControlPenColor", ContextCompat.getColor(context, R.color.color_000000)));
        setPenSize(CacheUtil.getInteger("AnswerControlPenSize", 2));
    }

    /**
     * @description toolbar reset
     */
    void onPausePen() {
        WlktLogger.logQuestion("onPausePen");
        // Only the toolbar is released; mode, color and size stay cached for onResumePen. No null
        // check is made, so a toolbar must exist.
        toolbar.release();
    }

    /**
     * @description 获取缓存模式
     */
    private String getCachedMode() {
        // The functionCacheIsPen flag (default true) picks the key, and with a null fallback
        // Inking is returned either way. Example: after saveModeToCache("Erasing") the flag is
        // false and this returns "Erasing".
        return getModeFromCache(SpUtils.getBoolean2(context, "tool_handler_mode_name", "functionCacheIsPen", true), null);
    }

    private String getCachedModeOr(String mode) {
        // Same lookup as getCachedMode, but a non-null fallback is passed on to getModeFromCache.
        return getModeFromCache(SpUtils.getBoolean2(context, "tool_handler_mode_name", "functionCacheIsPen", true), mode);
    }

    /**
     * @description 设置缓存模式
     */
    private void saveModeToCache(String editMode) {
        WlktLogger.logQuestion("setModelToCache");
        // Only Inking and Marking count as pen modes; Handle, Erasing, File and any other string
        // go to functionMode. Both the flag and the string are written, so the next getCachedMode
        // reads the right key.
        boolean isPen = "Inking".equals(editMode) || "Marking".equals(editMode);
        SpUtils.saveBoolean(context, "tool_handler_mode_name", "functionCacheIsPen", isPen);
        SpUtils.saveString(context, "tool_handler_mode_name", isPen ? "penMode" : "functionMode", editMode);
    }

    private String getModeFromCache(boolean isPen, String result) {
        // On the pen key the fallback is result, or Inking when result is null. On the function
        // key it is Inking when result is null and Handle otherwise.
        return isPen ? SpUtils.getString2(context, "tool_handler_mode_name", "penMode", result == null ? "Inking" : result)
                : SpUtils.getString2(context, "tool_handler_mode_name", "functionMode", result == null ? "Inking" : "Handle");
    }

    /**
     * @param editMode 编辑模式
     * @description 在笔模式与功能模式之间切换
     */
    void setEditMode(String editMode, boolean isCache) {
        WlktLogger.logQuestion(" setEditMode editMode:" + editMode + " isCache:" + isCache);
        // Without a listener nothing is cached or applied, and releaseResources leads here by
        // clearing the listener.
        if (questionViewControl == null) {
            WlktLogger.logQuestionDetail("mQuestionViewControl == null");
            return;
        }

        // The mode is saved before the listener is notified so that setPenColor, reached below for
        // pen modes, reads the new mode from the cache.
        if (isCache) {
            saveModeToCache(editMode);
        }
        // For File the listener is first switched to the last pen mode, then to File by the call
        // below.
        if ("File".equals(editMode)) {
            questionViewControl.onError(getModeFromCache(true, "Inking"));
        }
        questionViewControl.onError(editMode);
        // Pen modes get the stored color and size again each time they are entered. Example:
        // Marking with isCache true and color c stored gives onError(Inking), onIndexChanged(c),
        // onError(Marking), onIndexChanged(c), then onProgress with the stored size.
        if (editMode.equals("Marking") || editMode.equals("Inking")) {
            setPenColor(CacheUtil.getInteger("AnswerControlPenColor", ContextCompat.getColor(context, R.color.color_000000)));
            setPenSize(CacheUtil.getInteger("AnswerControlPenSize", 2));
        }
    }

    /**
     * @description 刷新缓存模式
     */
    void setCachePenMode() {
        WlktLogger.logQuestion("setCachePenMode");
        // Restores the cached mode without writing the cache, and an empty stored mode skips the
        // call.
        String cachePenMode = getCachedMode();
        if (!TextUtils.isEmpty(cachePenMode))
            setEditMode(cachePenMode, false);
    }

    /**
     * @param size 设置笔大小
     * @description 设置笔大小
     */
    private void setPenSize(int size) {
        if (questionViewControl == null) {
            WlktLogger.logQuestionDetail("mQuestionViewControl == null");
            return;
        }
        // addToolbar's size picker sends 1, 2 or 4, and the cached default is 2.
        questionViewControl.onProgress(size);
    }

    /**
     * @description 设置文件的点击监听
     */
    void setPenListener(PenEraserPopup.OnItemSelectListener listener) {
        // The listener is only stored here; addToolbar's picture popup forwards selections to it.
        penListener = listener;
    }

    /**
     * @param color 颜色
     * @description 设置笔颜色
     * 区分mode下的颜色
     * inking => mark
     * mark => inking
     * 切换模式,更新颜色
     * setPenColor作为color回调，只需考虑当前模式；功能模式则修改不影响当前模式的基础模式颜色设置
     */
    private void setPenColor(int color) {
        WlktLogger.logQuestion(" setPenColor color:" + color);
        if (questionViewControl == null) {
            WlktLogger.logQuestionDetail("mQuestionViewControl == null");
            return;
        }

        // Applies the color to the current pen mode. In Handle the last pen mode gets it, then
        // Handle is selected again because setPenColorForMode leaves the listener in that pen
        // mode. Erasing, File and other modes apply nothing here.
        switch (getCachedMode()) {
            case "Inking":
                setPenColorForMode("Inking", color);
                break;
            case "Marking":
                setPenColorForMode("Marking", color);
                break;
            case "Handle"://判定笔功能
                //设置mode下的color
                setPenColorForMode(getModeFromCache(true, "Inking"), color);
                setEditMode("Handle", true);
            default:
                break;
        }
    }

    private void setPenColorForMode(String mode, int color) {
        WlktLogger.logQuestion(" setPenColor color:" + color);
        if (questionViewControl == null) {
            WlktLogger.logQuestionDetail("mQuestionViewControl == null");
            return;
        }

        // Gives both pen modes the same color, doing the other mode first so that the named mode
        // is selected last and stays active. Example: Inking with color c gives onError(Marking),
        // onIndexChanged(c), onError(Inking), onIndexChanged(c). Any other mode string does
        // nothing.
        switch (mode) {
            case "Inking":
                questionViewControl.onError("Marking");
                questionViewControl.onIndexChanged(color);
                questionViewControl.onError("Inking");
                questionViewControl.onIndexChanged(color);
                break;
            case "Marking":
                questionViewControl.onError("Inking");
                questionViewControl.onIndexChanged(color);
                questionViewControl.onError("Marking");
                questionViewControl.onIndexChanged(color);
                break;
        }
    }

    /**
     * @description 清除笔数据
     */
    private void cleanPenData() {
        // Erasing is cached as a function mode, so getCachedMode returns it until another mode is
        // chosen.
        setEditMode("Erasing", true);
    }

    public void markCustomToolbar() {
        // Call this before addToolbar, because initView reads the flag only when it builds the
        // toolbar.
        customToolbar = true;
    }

    /**
     * @description 设置是否显示工具条
     */
    void setShowTool(boolean isShowTool) {
        WlktLogger.logQuestionDetail(" setShowTool isShow：" + isShowTool);
        if (toolbar == null) {
            WlktLogger.logQuestionDetail("mToolbarView == null");
            return;
        }

        // Visibility changes only on a real transition, so repeated calls with the same value
        // neither set visibility nor log.
        if (isShowTool && !toolbar.isShown()) {
            toolbar.setVisibility(View.VISIBLE);
            WlktLogger.logQuestionDetail("setShowTool 显示工具条");
        } else if (!isShowTool && toolbar.isShown()) {
            toolbar.setVisibility(View.GONE);
            WlktLogger.logQuestionDetail("setShowTool 隐藏工具条");
        }
    }

    /**
     * @description 关闭问题事件监听
     */
    public void setOnExitListener(View.OnClickListener listener) {
        // If no toolbar exists yet, the listener is dropped rather than kept for later.
        if (toolbar != null) {
            toolbar.setOnClickExitListener(listener);
        }
    }

    /**
     * @description 初始化Toolbar View
     */
    private void initView(View baseView, boolean isShowTool) {
        WlktLogger.logQuestionDetail(" initView isShowTool：" + isShowTool);
        //1.创建工具条
        if (customToolbar) {
            // With a custom toolbar, a fresh ToolbarView is created only when the factory has none
            // showing.
            ToolbarView container = !toolbarFactory.isShowing()
                    ? new ToolbarView(context, true)
                    : null;//工具条存在，置空改用原有的
            toolbar = toolbarFactory.attach(context, container);
        } else {
            toolbar = toolbarFactory.getToolbar(context);
        }
        toolbar.setBaseView(baseView);

        //2.勾选状态
        toolbar.updateCheckedState(checkedId);

        //3.显隐工具条
        toolbar.setVisibility(isShowTool ? View.VISIBLE : View.GONE);
    }

    // 添加工具条
    public synchronized void addToolbar(View baseView, boolean isShowTool) {
        // Synchronized, so two calls cannot interleave building the toolbar and installing its
        // listeners. initView must come first because the setters below use toolbar.
        WlktLogger.logQuestion("添加工具条 isShowTool:" + isShowTool);
        //1.构建基础工具条
        initView(baseView, isShowTool);

        //2.勾选事件
        toolbar.setOnItemClickListener(ToolbarCheckListener.create(this));
        //3.选择颜色
        toolbar.setOnChildColorClickListener(PenColorListener.create(this));
        //4.选择笔
        toolbar.setOnChildPenClickListener(new PenEraserPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {//笔的点击事件
                // Position 0 is Inking and any other position is Marking; both choices are cached.
                if (position == 0)
                    setEditMode("Inking", true);
                else
                    setEditMode("Marking", true);
            }

            @Override
            public void onSizeSelected(int sizeIndex) {//笔粗细点击事件
                // Maps index 0, 1 and 2 to sizes 1, 2 and 4, and any other index keeps 1. The size
                // is cached before it is applied, so onResumePen and later mode switches reuse it.
                int size = 1;
                switch (sizeIndex) {
                    case 0:
                        size = 1;

                        break;
                    case 1:
                        size = 2;
                        break;
                    case 2:
                        size = 4;
                        break;
                }
                CacheUtil.put("AnswerControlPenSize", size);
                setPenSize(size);
            }
        });
        //5.其他
        toolbar.setOnChildPictureClickListener(new PenEraserPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections are dropped while no pen listener is set, including after
                // releaseResources.
                if (penListener != null) {
                    penListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    void onCheckBoxChanged(CheckBox box) {
        // The id is recorded for every box, including ones the switch ignores, so a later initView
        // checks the same box.
        checkedId = box.getId();
        switch (box.getId()) {
            case R.id.check_box_choice:
                setEditMode("Handle", true);
                break;
            case R.id.check_box_set_pen_color:
                // The color and size boxes both return to the last pen mode, or to Inking if none
                // is stored.
                setEditMode(getModeFromCache(true, "Inking"), true);
                break;
            case R.id.check_box_set_pen_size:
                setEditMode(getModeFromCache(true, "Inking"), true);
                break;
            case R.id.check_box_clean_pen_data:
                cleanPenData();
                break;
            case R.id.check_box_add_file:
                setEditMode("File", true);
                break;
            default:
                break;
        }
    }

    void onPenColorChanged(int currentPosition, int oldPosition, int color) {
        // Only color is used. It is cached first, so setPenColor and a later initPen or
        // onResumePen read the same value.
        CacheUtil.put("AnswerControlPenColor", color);
        setPenColor(color);
    }

    /**
     * 移除工具条
     */
    public void removeToolbar() {
        // Unlike releaseResources, this leaves the factory, the toolbar field and the listeners in
        // place.
        WlktLogger.logQuestion(" 移除工具条");
        if (toolbarFactory != null)
            toolbarFactory.removeToolbar();
    }

    /**
     * 释放所有的资源
     */
    void releaseResources() {
        // Clears the factory, toolbar and both listeners; afterwards setEditMode, setPenColor and
        // setPenSize stop at their null checks.
        WlktLogger.logQuestion(" 资源销毁");
        if (toolbarFactory != null) {
            toolbarFactory.removeToolbar();
            toolbarFactory = null;
        }
        if (toolbar != null) {
            toolbar.release();
            toolbar.removeAllViews();
            toolbar = null;
        }
        questionViewControl = null;
        penListener = null;
    }
}
