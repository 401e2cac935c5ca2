/*
 * Runs a floating tool window. A drag handle moves the window through WindowManager and snaps it
 * to the left or right screen edge on release, while a tap on the handle toggles the row of tool
 * checkboxes. The checkboxes share one checked state and open color, pen and file popups, placed
 * beside the toolbar on whichever side of the screen the button is not on. Choices made in these
 * popups are forwarded to listeners set by the host. Dragging needs window params from setParams,
 * and popups anchor to the view from setBaseView. Showing and hiding the tool row is queued
 * through a Handler.
 */
package com.pelvalix.wlkt.view.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.CircularAttributeBean;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.SpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 画笔选择工具，可拖动的浮窗
 */
public class ToolbarView extends LinearLayout implements View.OnClickListener {
    /**
     * Static and public, so every instance overwrites them in initView. They hold the declared
     * layout-param values of the toolbar layout, not measured sizes, so they can be the negative
     * MATCH_PARENT or WRAP_CONTENT constants.
     */
    public static int toolbarWidth;//工具栏布局的宽度
    public static int toolbarHeight;//工具栏布局的高度
    /**
     * Static cache filled on the first successful lookup in getStatusBarHeight and shared by all
     * instances.
     */
    private static int statusBarHeight;//状态栏的高度
    private WindowManager windowManager;//window类，管理窗口用
    private WindowManager.LayoutParams layoutParams;
    private View baseView;//弹窗依附的View
    private ItemClickListener itemClickListener;//选项点击监听
    @SuppressLint("ALL")
    private View.OnTouchListener touchListener;
    private View.OnClickListener exitListener;
    private ColorPopup colorPopup;//颜色显示的pop
    private PenEraserPopup penSizePopup, filePopup;//画笔设置和图片形式选择pop
    private ColorPopup.ColorSelectListener colorListener;//颜色选择监听
    private PenEraserPopup.OnItemSelectListener penListener;//画笔选择监听
    private PenEraserPopup.OnItemSelectListener pictureListener;//图片类型选择监听(拍照、照片)
    private ArrayList<CircularAttributeBean[]> colorGroups;//颜色表格
    private List<CircularAttributeBean> penItems;//画笔类型表格（画笔、橡皮）
    private List<CircularAttributeBean> fileItems;//文件类型表格
    private Context context;

    private CheckBox penColorCheck;//工具栏上的画笔颜色
    private CheckBox penSizeCheck;//工具栏上的画笔设置
    private CheckBox cleanCheck;//工具栏上的擦除工具
    private CheckBox choiceCheck;//工具栏上的选择工具
    private CheckBox addFileCheck;//工具栏上的文件导入
    private ImageView toolIcon;//可以吸附的选项
    private LinearLayout toolLayout;//工具选项所在的布局
    private Animation showAnim = null;
    private Animation hideAnim = null;

    private boolean dragging = false;//是否正在拖拽
    private boolean exitMode;//退出模式，隐藏文件导入并显示退出按钮
    /**
     * A tap passes this to sendStatus, and the handler then flips it, so successive taps alternate
     * between showing and hiding the tool row.
     */
    private boolean visible;//下次点击工具按钮时是否显示工具选项
    /**
     * Compared in onClick so that the pen size and file popups open only on a repeated click of
     * the same button.
     */
    private int lastCheckedId = R.id.check_box_choice;//最后被点击的选项
    /**
     * Stays -1 until the pen popup is first opened. It then holds 0 for the Inking mode and 1
     * otherwise, or the position picked in the popup.
     */
    private int penMode = -1;//当前钢笔模式
    private int penSizeIndex = 1;//当前画笔大小
    private int screenWidth = 0;//屏幕宽度
    /**
     * offsetX/offsetY are subtracted from the live raw point so the window keeps the same spot
     * under the finger while dragging.
     */
    private float startRawX, startRawY, offsetX, offsetY;//开始点击时的X,Y坐标，在控件中开始的X，Y坐标，实时获取到的坐标
    private float rawX, rawY;//实时检测的点击点位置信息

    /**
     * 构造方法1
     *
     * @param context 上下文
     */
    public ToolbarView(Context context) {
        super(context);
        // The method reference must exist before initView attaches it to the tool icon; the same
        // holds in the other two constructors.
        touchListener = this::onTouch;
        this.context = context;
        initView(context);
    }

    /**
     * 布局引用带参构造方法
     *
     * @param context 上下文
     * @param attrs   布局参数
     */
    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchListener = this::onTouch;
        this.context = context;
        initView(context);
    }

    /**
     * 退出模式专用的构造方法
     *
     * @param context 上下文
     * @param flag    是否是退出模式
     */
    public ToolbarView(Context context, boolean flag) {
        super(context);
        touchListener = this::onTouch;
        // Set before initView, which reads it to choose between the file button and the exit
        // button.
        exitMode = flag;
        this.context = context;
        initView(context);
    }

    /**
     * 触摸监听，触摸停止时的位置信息的确认会影响到浮窗的吸附到边缘的效果
     *
     * @param v     当前浮窗
     * @param event 触摸事件
     * @return 是否停止传播该消息
     */
    boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                toolIcon.setImageResource(R.drawable.tool_tool_down);
                // A new touch on the handle closes every open popup, whatever button it belongs
                // to.
                dismissPopups(v, true);
                dragging = true;
                // The icon's left edge within its parent plus the touch X inside the icon;
                // updatePosition subtracts this from the raw X to place the window.
                offsetX = v.getLeft() + event.getX();
                offsetY = v.getTop() + event.getY();
                startRawX = event.getRawX();
                // Raw Y is screen-relative, so the status bar height is subtracted from both the
                // start Y and the live Y to keep them on the same basis.
                startRawY = (event.getRawY() - getStatusBarHeight());
                rawX = event.getRawX();
                rawY = (event.getRawY() - getStatusBarHeight());
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = (event.getRawY() - getStatusBarHeight());
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                toolIcon.setImageResource(R.drawable.tool_tool_up);
                dragging = false;
                // A release within 5 px of the start on both axes counts as a tap and toggles the
                // tool row. Anything larger is a drag and snaps the window to an edge.
                if ((Math.abs(startRawX - rawX) < 5) && (Math.abs(startRawY - rawY) < 5)) {
                    sendStatus(visible, -1);
                } else {
                    updatePosition();
                }
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this
        // listener.
        return true;
    }

    /**
     * 设置弹窗依附的View
     *
     * @param baseView 弹窗依附的View
     */
    public void setBaseView(View baseView) {
        this.baseView = baseView;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChildColorClickListener(ColorPopup.ColorSelectListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setOnChildPenClickListener(PenEraserPopup.OnItemSelectListener penListener) {
        this.penListener = penListener;
    }

    public void setOnClickExitListener(OnClickListener exitListener) {
        this.exitListener = exitListener;
    }


    public void setOnChildPictureClickListener(PenEraserPopup.OnItemSelectListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    /**
     * 本View的窗口布局参数由外部传入。
     *
     * @param params 外部窗口布局参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // The params object is changed in place by updatePosition and handed back to
        // updateViewLayout.
        layoutParams = params;
    }

    /**
     * 根据触摸情况刷新浮窗位置，本方法在获取触摸点信息后进行实时刷新
     */
    private void updatePosition() {
        // Does nothing until setParams has supplied params.
        if (layoutParams != null && windowManager != null) {
            if (dragging) {
                layoutParams.x = (int) (rawX - offsetX);
            } else {
                // On release the window snaps by where its left edge would be. With screenWidth
                // 1080 and rawX - offsetX of 700, 700 > 540, so x becomes 1080; at 300, x becomes
                // 0.
                layoutParams.x = (int) (rawX - offsetX) > screenWidth / 2 ? screenWidth : 0;
            }
            layoutParams.y = (int) (rawY - offsetY);
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    private void initView(Context context) {
        colorPopup = new ColorPopup(context);
        penSizePopup = new PenEraserPopup(context);
        // Screen width is read once here, so the edge snap uses the width at construction time.
        screenWidth = AppTools.getInstance().getScreenWidth(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar, this);
        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        View toolbarView = findViewById(R.id.toolbarView_lay);
        toolbarWidth = toolbarView.getLayoutParams().width;
        toolbarHeight = toolbarView.getLayoutParams().height;
        penColorCheck = (CheckBox) findViewById(R.id.check_box_set_pen_color);
        penSizeCheck = (CheckBox) findViewById(R.id.check_box_set_pen_size);
        cleanCheck = (CheckBox) findViewById(R.id.check_box_clean_pen_data);
        choiceCheck = (CheckBox) findViewById(R.id.check_box_choice);
        addFileCheck = (CheckBox) findViewById(R.id.check_box_add_file);
        ImageView exitToolView = (ImageView) findViewById(R.id.toolbar_check_exit_screen);
        toolIcon = (ImageView) findViewById(R.id.iv_tool_btn);
        toolLayout = (LinearLayout) findViewById(R.id.linear_layout_class_test_tool);
        LinearLayout layoutTool = (LinearLayout) toolbarView.findViewById(R.id.linear_layout_tool);
        // The listener returns true so each draw goes ahead, and it keeps running before every
        // draw.
        layoutTool.getViewTreeObserver().addOnPreDrawListener(() -> adjustLayoutMargin(layoutTool));//设置重绘监听，保证能拿到初始化后的布局大小
        // Exactly one of the file button and the exit button is shown, chosen by exitMode.
        addFileCheck.setVisibility(exitMode ? GONE : VISIBLE);
        exitToolView.setVisibility(exitMode ? View.VISIBLE : View.GONE);
        toolIcon.setOnTouchListener(touchListener);
        penSizeCheck.setOnClickListener(this);
        addFileCheck.setOnClickListener(this);
        penColorCheck.setOnClickListener(this);
        cleanCheck.setOnClickListener(this);
        choiceCheck.setOnClickListener(this);
        exitToolView.setOnClickListener(this);
        // Slides the tool row up from one full row height below into place; hideAnim below is the
        // reverse, and each takes 300 ms.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(300);
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnim.setDuration(300);
        visible = false;
    }

    /**
     * 调整布局，因为工具选项的布局是可以通过吸附弹出和隐藏的缘故，多余的空间要去掉。
     *
     * @param toolLayout 选项组所在的布局
     * @return 始终返回true，继续本次绘制
     */
    boolean adjustLayoutMargin(LinearLayout toolLayout) {
        // Assumes the tool layout sits in a RelativeLayout; any other params type would fail this
        // cast.
        RelativeLayout.LayoutParams linPms = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
        // The bottom margin is half the tool button's measured height. Set only when it changes:
        // setting the params asks for a new layout, and so another pre-draw, without end.
        if (linPms.bottomMargin != toolIcon.getMeasuredHeight() / 2) {
            linPms.setMargins(0, 0, 0, toolIcon.getMeasuredHeight() / 2);
            toolLayout.setLayoutParams(linPms);
        }
        return true;
    }

    /**
     * 隐藏选项的pop
     *
     * @param v         当前点击的选项
     * @param dismissAll 是否强制隐藏
     */
    private void dismissPopups(View v, boolean dismissAll) {
        // With dismissAll false, a popup stays open only when v is its own button, so onClick can
        // toggle it next. With true, all three popups close.
        if (colorPopup != null && colorPopup.isShowing()) {
            if (dismissAll || v.getId() != R.id.check_box_set_pen_color) {
                colorPopup.dismiss();
            }
        }
        if (penSizePopup != null && penSizePopup.isShowing()) {
            if (dismissAll || v.getId() != R.id.check_box_set_pen_size) {
                penSizePopup.dismiss();
            }
        }
        if (filePopup != null && filePopup.isShowing()) {
            if (dismissAll || v.getId() != R.id.check_box_add_file) {
                filePopup.dismiss();
            }
        }
    }

    /**
     * 重置当前点击
     */
    public void updateCheckedState(int id) {
        // An id matching none of the boxes, such as the exit button's, unchecks all five. The
        // color and size boxes are checked together, so both show as active for either pen action.
        if (choiceCheck != null) { //选择
            choiceCheck.setChecked(id == R.id.check_box_choice);
        }
        if (penColorCheck != null) { //选择颜色
            penColorCheck.setChecked(id == R.id.check_box_set_pen_color || id == R.id.check_box_set_pen_size);
        }
        if (penSizeCheck != null) {//画笔大小
            penSizeCheck.setChecked(id == R.id.check_box_set_pen_color || id == R.id.check_box_set_pen_size);
        }
        if (cleanCheck != null) { //橡皮擦,清楚所有笔迹
            cleanCheck.setChecked(id == R.id.check_box_clean_pen_data);
        }
        if (addFileCheck != null) {//添加文件
            addFileCheck.setChecked(id == R.id.check_box_add_file);
        }
    }

    /**
     * 选项被点击后的行为
     * @param v 当前被点击的选项
     */
    @Override
    public void onClick(View v) {
        boolean isLastSetSize = false, isLastFile = false;
        // Closes the popups of other buttons first, leaving the clicked button's own popup for the
        // toggle below.
        dismissPopups(v, false);
        switch (v.getId()) {
            case R.id.check_box_choice:
                updateCheckedState(v.getId());
                break;
            case R.id.check_box_set_pen_color:
                updateCheckedState(v.getId());
                // updateCheckedState has just checked penColorCheck, so this in effect tests only
                // that the tool row is visible. A second click closes the open popup.
                if (penColorCheck.isChecked() && toolLayout.isShown()) {
                    if (colorPopup != null && colorPopup.isShowing()) {
                        colorPopup.dismiss();
                    } else {
                        showColorPopup(context, (CheckBox) v);
                    }
                }
                break;
            case R.id.check_box_set_pen_size:
                // Must be read before lastCheckedId changes. The popup opens only when the
                // previous click was pen size or pen color, so the first click arriving from
                // another tool just selects the pen.
                isLastSetSize = (lastCheckedId == R.id.check_box_set_pen_size) || (lastCheckedId == R.id.check_box_set_pen_color);
                updateCheckedState(v.getId());
                if (toolLayout.isShown() && isLastSetSize) {
                    if (penSizePopup != null && penSizePopup.isShowing()) {
                        penSizePopup.dismiss();
                    } else {
                        showPenPopup(context, (CheckBox) v);
                    }
                }
                break;
            case R.id.check_box_clean_pen_data:
                updateCheckedState(v.getId());
                break;
            case R.id.check_box_add_file:
                // Same rule for the file button: the first click selects it, and only a repeated
                // click toggles the file popup.
                isLastFile = lastCheckedId == R.id.check_box_add_file;
                updateCheckedState(v.getId());
                if (addFileCheck.isShown() && isLastFile) {
                    if (filePopup != null && filePopup.isShowing()) {
                        filePopup.dismiss();
                    } else {
                        showFilePopup(context, (CheckBox) v);
                    }
                }
                break;
            case R.id.toolbar_check_exit_screen:
                if (exitListener != null) {
                    exitListener.onClick(v);
                }
                break;
        }
        // Recorded for every view, including the exit button, which resets the repeated-click
        // checks above.
        lastCheckedId = v.getId();
        // The exit view is an ImageView, so only checkbox clicks reach itemClickListener.
        if (itemClickListener != null && v instanceof CheckBox) {
            itemClickListener.onItemChecked((CheckBox) v);
        }
    }

    /**
     * 显示颜色选择表格
     * @param context 上下文
     * @param anchor 点击来源View
     */
    private void showColorPopup(Context context, CheckBox anchor) {
        // The 3-by-3 color table is built once and reused on later openings.
        if (colorGroups == null) {
            colorGroups = new ArrayList<>();
            colorGroups.add(new CircularAttributeBean[]{
                    new CircularAttributeBean(R.drawable.color_red_up, R.drawable.color_red_down, ContextCompat.getColor(this.context, R.color.color_e60012)),
                    new CircularAttributeBean(R.drawable.color_orange_up, R.drawable.color_orange_down, ContextCompat.getColor(this.context, R.color.color_f08300)),
                    new CircularAttributeBean(R.drawable.color_yellow_up, R.drawable.color_yellow_down, ContextCompat.getColor(this.context, R.color.color_fabe00))
            });
            colorGroups.add(new CircularAttributeBean[]{
                    new CircularAttributeBean(R.drawable.color_blackishgreen_up, R.drawable.color_blackishgreen_down, ContextCompat.getColor(this.context, R.color.color_467e15)),
                    new CircularAttributeBean(R.drawable.color_green_up, R.drawable.color_green_down, ContextCompat.getColor(this.context, R.color.color_4ac338)),
                    new CircularAttributeBean(R.drawable.color_cobaltultramarine_up, R.drawable.color_cobaltultramarine_down, ContextCompat.getColor(this.context, R.color.color_005ca2))
            });
            colorGroups.add(new CircularAttributeBean[]{//颜色
                    new CircularAttributeBean(R.drawable.color_blue_up, R.drawable.color_blue_down, ContextCompat.getColor(this.context, R.color.color_23ace3)),
                    new CircularAttributeBean(R.drawable.color_purple_up, R.drawable.color_purple_down, ContextCompat.getColor(this.context, R.color.color_a50082)),
                    new CircularAttributeBean(R.drawable.color_black_up, R.drawable.color_black_down, ContextCompat.getColor(this.context, R.color.color_000000))
            });
        }
        if (colorPopup == null) {
            colorPopup = new ColorPopup(context);
        }
        // The stored pen color, black by default, picks the highlighted cell.
        int penColor = CacheUtil.getInteger("AnswerControlPenColor", ContextCompat.getColor(this.context, R.color.color_000000));
        int selectionRow = -1, selectionColumn = -1;
        // i is the group and j the position within it. With no match both stay -1, and if a color
        // repeats, the last match wins. A pen color equal to the third entry of the second group
        // gives setSelection(1, 2).
        for (int i = 0; i < colorGroups.size(); i++) {
            for (int j = 0; j < colorGroups.get(i).length; j++) {
                if (penColor == colorGroups.get(i)[j].getColor()) {
                    selectionRow = j;
                    selectionColumn = i;
                }
            }
        }
        try {
            colorPopup.setSelection(selectionColumn, selectionRow);
            // Color choices go to onColorSelected, which forwards them to colorListener.
            colorPopup.update(true, colorGroups, this::onColorSelected);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int xOff = location[0], yOff = location[1];
            // If the anchor is in the left half, the popup starts at the toolbar's width.
            // Otherwise it ends just short of the toolbar's width from the right edge: screen
            // 1080, popup 400 and toolbar 100 give x = 580. The anchor's own Y is kept.
            if (xOff < (AppTools.getInstance().getScreenWidth(context) / 2)) {
                xOff = getMeasuredWidth();
            } else {
                xOff = AppTools.getInstance().getScreenWidth(context) - colorPopup.getWidth() - getMeasuredWidth();
            }
            colorPopup.toggleAtLocation(baseView, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送颜色变更时的信息给监听者
     * @param type 类型
     * @param column 横坐标
     * @param line 纵坐标
     */
    void onColorSelected(int type, int column, int line) {
        // Null-checked because the host may never set a color listener.
        if (colorListener != null) {
            colorListener.onColorSelected(type, column, line);
        }
    }

    /**
     * 显示画笔选择表格
     * @param context 上下文
     * @param anchor 点击来源View
     */
    private void showPenPopup(Context context, CheckBox anchor) {
        // Pen and highlighter entries are built once; index 0 is the pen, which is the item
        // selected when penMode is 0.
        if (penItems == null) {
            penItems = new ArrayList<>();
            penItems.add(new CircularAttributeBean(R.drawable.tool_pen_up, R.drawable.tool_pen_down, context.getString(R.string.pen), true));
            penItems.add(new CircularAttributeBean(R.drawable.tool_highlighter_up, R.drawable.tool_highlighter_down, context.getString(R.string.highlighter), true));
        }
        if (penSizePopup == null) {
            penSizePopup = new PenEraserPopup(context);
        }
        try {
            // A stored mode name of Inking, which is also the default, selects item 0; any other
            // name selects item 1.
            penMode = "Inking".equals(SpUtils.getString2(this.context, "tool_handler_mode_name", "penMode", "Inking")) ? 0 : 1;
            int cacheSize = CacheUtil.getInteger("AnswerControlPenSize", 2);
            // Stored sizes 1, 2 and 4 map to indexes 0, 1 and 2. Any other value keeps the
            // previous index, which starts at 1.
            if (cacheSize ==1) {
                penSizeIndex = 0;
            } else if (cacheSize == 2) {
                penSizeIndex = 1;
            } else if (cacheSize==4) {
                penSizeIndex = 2;
            }
            penSizePopup.setSelectedItem(penMode);
            penSizePopup.setSelectedSize(penSizeIndex);
            // The wrapper records the chosen mode and size index before forwarding, so they are
            // kept here even with no penListener.
            penSizePopup.show(false, true, penItems, new PenEraserPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    penMode = position;
                    if (penListener != null) {
                        penListener.onItemSelected(parent, view, position, id);
                    }
                }

                @Override
                public void onSizeSelected(int size) {
                    penSizeIndex = size;
                    if (penListener != null) {
                        penListener.onSizeSelected(size);
                    }
                }
            });
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int xOff = location[0], yOff = location[1];
            if (xOff < AppTools.getInstance().getScreenWidth(context) / 2) {
                xOff = getMeasuredWidth();
            } else {
                // Same left-half placement rule as the color popup, using the pen popup's width.
                xOff = AppTools.getInstance().getScreenWidth(context) - penSizePopup.getPopupWidth() - getMeasuredWidth();
            }
            penSizePopup.toggleAtLocation(baseView, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示图片来源选择表格
     * @param context 上下文
     * @param anchor 点击来源View
     */
    private void showFilePopup(Context context, CheckBox anchor) {
        int xOff, yOff;
        if (fileItems == null) {
            fileItems = new ArrayList<>();
            // Album first, then photograph; the list is built once.
            fileItems.add(new CircularAttributeBean(this.context.getResources().getString(R.string.album)));
            fileItems.add(new CircularAttributeBean(this.context.getResources().getString(R.string.photograph)));
        }
        if (filePopup == null) {
            filePopup = new PenEraserPopup(context);
        }
        try {
            filePopup.setHighlightEnabled(false);
            // pictureListener is passed through directly, so item choices go straight to the host.
            filePopup.show(false, false, fileItems, pictureListener);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            xOff = location[0];
            yOff = location[1];
            // Placed by the same left-half rule as the other popups.
            if (xOff < AppTools.getInstance().getScreenWidth(context) / 2) {
                xOff = getMeasuredWidth();
            } else {
                xOff = AppTools.getInstance().getScreenWidth(context) - filePopup.getPopupWidth() - getMeasuredWidth();
            }
            filePopup.toggleAtLocation(baseView, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过Handler切换工具选项的显示状态
     * @param v 是否显示工具选项
     * @param clickTag 10 时同时显示工具按钮，11 时同时隐藏工具按钮
     */
    public void sendStatus(boolean v, int clickTag) {
        // The state change is queued on the handler rather than applied inline, even when called
        // on the handler's own thread.
        Message msg = handler.obtainMessage();
        // what 1 asks to show the tool row and 0 asks to hide it; arg1 carries the tag for the
        // tool button.
        msg.what = v ? 1 : 0;
        msg.arg1 = clickTag;
        handler.sendMessage(msg);
    }

    /**
     * 获取手机状态栏的高度
     * @return 手机状态栏高度
     */
    private int getStatusBarHeight() {
        try {
            // The lookup runs only while the cache is 0. A failed lookup prints the error and
            // returns 0, and the next call tries again.
            if (statusBarHeight == 0) {
                // Reads the framework's internal status_bar_height resource id by reflection, then
                // converts it to pixels with this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Flips the next-tap flag: after a show request the next tap hides, and after a hide
            // request it shows.
            visible = msg.what != 1;
            if (msg.what == 1) {
                // Tag 10 also reveals the tool button. The row then animates in only if it is
                // hidden and the button is on screen.
                if (msg.arg1 == 10) {
                    toolIcon.setVisibility(View.VISIBLE);
                }
                if (!toolLayout.isShown() && toolIcon.isShown()) {
                    toolLayout.startAnimation(showAnim);
                    toolLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding closes the color and pen popups, slides the row out and leaves it
                // invisible, not gone, so it keeps its space.
                if (toolLayout.isShown()) {// 状态 0
                    if (colorPopup != null) {
                        colorPopup.dismiss();
                    }
                    if (penSizePopup != null) {
                        penSizePopup.dismiss();
                    }
                    toolLayout.startAnimation(hideAnim);
                    toolLayout.setVisibility(View.INVISIBLE);
                    final int hideTag = msg.arg1;
                    // Set after startAnimation and replaced on each hide, so only the latest tag
                    // counts when the animation ends; tag 11 then hides the tool button too.
                    hideAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (hideTag == 11) {
                                toolIcon.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else if (toolIcon.isShown() && msg.arg1 == 11) {
                    // The row is already hidden, so tag 11 hides the button at once without
                    // waiting for an animation.
                    toolIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Releases each popup and clears its field. The show methods recreate popups when the field is
     * null, and the other uses check for null, so the view stays usable afterwards.
     */
    public void release() {
        if (colorPopup != null) {
            colorPopup.release();
            colorPopup = null;
        }
        if (penSizePopup != null) {
            penSizePopup.release();
            penSizePopup = null;
        }
        if (filePopup != null) {
            filePopup.release();
            filePopup = null;
        }
    }

    /**
     * Called after every checkbox click, once the checked state and popups have been updated.
     */
    public interface ItemClickListener {
        void onItemChecked(CheckBox view);
    }
}
