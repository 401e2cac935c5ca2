/*
 * Hosts a QuestionView and a presenter built by createViewModel, forwarding fragment lifecycle
 * events to that presenter. Picking a tool-panel item starts either an album pick (request 102),
 * which is then cropped (request 103), or a camera activity (request 104); onActivityResult turns
 * the final image path into a FileManageDataBean that savePicture stores through the file
 * repository. The repository answers through PictureSaveCallback to onPictureSaved, which hands
 * the picture to the presenter's saveAnswer. onAttach must run before onCreate and onCreateView
 * because both read the attached context.
 */
package com.pelvalix.wlkt.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.util.ImageFileUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerPresenter;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.activity.TakeCameraActivity;
import com.pelvalix.wlkt.view.ToastUtil;
import com.pelvalix.wlkt.view.tool.PenEraserPopup;
import com.imagecrop.CropImage;
import com.brirono.eastedu.questionview.QuestionView;

import java.io.File;
import java.sql.SQLException;
import java.util.UUID;

/**
 * The presenter type is a type parameter, but createViewModel builds a QuestionAnswerPresenter
 * with an unchecked cast, so subclasses that need another presenter override createViewModel.
 */
public class QuestionViewFragment<KQuestionViewModel extends DataPresenter> extends Fragment {

    /**
     * Static, so every instance shares it. It is true from the moment a picture source is chosen
     * until a 103 or 104 result arrives, a result is cancelled or fails, or the picture limit
     * refuses the pick.
     */
    private static boolean pickingImage = false;

    /**
     * Restored from the saved Bundle when the fragment is recreated, otherwise read from UserInfo,
     * and written back in onSaveInstanceState so it survives recreation.
     */
    private int userId;
    /**
     * Set in onAttach and cleared in onDestroy; onCreate, and the cast to ViewRefresher in
     * onCreateView, both depend on it.
     */
    private Context context;
    private View rootView;
    private QuestionView questionView;
    private KQuestionViewModel viewModel;
    /**
     * Created in initView and used by savePicture, so pictures can be saved only after the view
     * has been built.
     */
    private FileManageRepository fileRepository;

    /**
     * Reads the flag shared by all instances and logs its value on every call.
     */
    public static boolean isPickingImage() {
        WlktLogger.logInfoWithLocation("在onStop方法里判断是否是打开相机或者调用本地图片" + pickingImage);
        return pickingImage;
    }

    public QuestionView getQuestionView() { return questionView; }

    @Override public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        // A non-null Bundle means the fragment is being recreated, so the stored id is used
        // instead of querying UserInfo again.
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getInt("userId");
        } else {
            this.userId = UserInfo.getUserId(context);
        }
        super.onCreate(savedInstanceState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putInt("userId", this.userId);
        super.onSaveInstanceState(outState);
    }

    @Override @SuppressLint("InflateParams") @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation; on reuse it is detached from its old
        // parent so it can be attached again without an error from already having a parent.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) parent.removeView(rootView);
        } else {
            // Runs only on the first call for this instance, so initView, setupViewModel and
            // onRefresh2 each run once; the host context must implement ViewRefresher or the cast
            // throws ClassCastException.
            rootView = inflater.inflate(R.layout.fragment_class_test, null);
            initView(rootView);
            setupViewModel();
            ((ViewRefresher) context).onRefresh2();
        }
        return rootView;
    }

    @SuppressLint("SetJavaScriptEnabled") private void initView(final View rootView) {
        questionView = rootView.findViewById(R.id.webView);
        // Init runs before setupViewModel because createViewModel passes this questionView to the
        // presenter.
        questionView.Init();
        fileRepository = new FileManager();
    }

    public KQuestionViewModel createViewModel() {
        return (KQuestionViewModel) new QuestionAnswerPresenter(questionView);
    }

    public KQuestionViewModel getViewModel() {
        return viewModel;
    }

    private void setupViewModel() {
        viewModel = createViewModel();
        viewModel.clearCanvas();
        viewModel.showToolPanel(new PenEraserPopup.OnItemSelectListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view,
                                                 int position, long id) {
                WlktLogger.logInfoWithLocation(" position: " + position);
                // The flag is raised before the limit check and lowered again if the limit refuses
                // the pick.
                pickingImage = true;
                int currentNum = viewModel.getCurrentIndex();
                WlktLogger.logInfoWithLocation("插入图片数量:" + currentNum);
                // The presenter's current index is used as the count of inserted pictures: with 0
                // or 1 a source is opened, while at 2 or more the limit toast is shown and nothing
                // starts.
                if (currentNum >= 2) {
                    ToastUtil.showToast(getActivity(), getActivity().getResources()
                            .getString(R.string.insert_picture_fail_for_max_picture_num));
                    pickingImage = false;
                } else {
                    // Position 0 opens the album and position 1 opens the camera activity; any
                    // other position starts nothing.
                    switch (position) {
                        case 0: // 从相册中选取
                            openAlbum();
                            break;
                        case 1: // 开启拍照
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),TakeCameraActivity.class);
                            // Request 104 comes back to onActivityResult, which reads the image
                            // path from the "cropPath" extra.
                            startActivityForResult(intent, 104);
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    @Override public void onResume() {
        // viewModel is null before the first onCreateView and after onDestroy, hence the null
        // checks in this and the other lifecycle methods.
        if (null != this.viewModel) this.viewModel.showResult();
        super.onResume();
    }

    @Override public void onPause() {
        if (null != this.viewModel) this.viewModel.finishExam();
        super.onPause();
    }

    public void showSmartPenData(String penData) {
        WlktLogger.logHtml("QuestionViewFragment smartPenData 答题模式 显示数据");
        // No null check here, so this must only be called while a presenter exists, between
        // onCreateView and onDestroy.
        viewModel.showMessage(penData);
    }

    @Override public void onStop() {
        if (null != this.viewModel) this.viewModel.nextQuestion();
        super.onStop();
    }

    @Override public void onDestroy() {
        if (null != this.viewModel) {
            // The page is finished and its dialog dismissed before the reference is dropped, so
            // the later lifecycle checks skip the presenter.
            this.viewModel.finishPage();
            this.viewModel.dismissDialog();
            this.viewModel = null;
        }
        super.onDestroy();
        // These references are cleared after super.onDestroy; fileRepository becomes null, so
        // savePicture cannot run after this point.
        this.questionView = null;
        this.context = null;
        this.fileRepository = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WlktLogger.logError("requestCode-------=" + requestCode);
        WlktLogger.logError("resultCode-------=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results clear pickingImage, since no picture will arrive.
        if (resultCode != Activity.RESULT_OK) pickingImage = false;
        // Only successful results are handled: 102 leads on to cropping, while 103 and 104 both
        // end in savePicture.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102: // 从相册中选取完毕
                    // The album path is resolved from the returned intent and passed to the crop
                    // screen; pickingImage stays true until its 103 result arrives.
                    String albumPath = ImageFileUtils.getImagePath(getActivity(), data);
                    cropImage(albumPath);
                    break;
                case 103: // 由相册而来,裁剪完毕
                    pickingImage = false;
                    // The crop screen returns its output location as a URI string in the intent
                    // action, and getPath strips the scheme to leave a file path.
                    Uri pathUri = Uri.parse(data.getAction());
                    String cropPath_album = pathUri.getPath();
                    WlktLogger.logUserInfo("cropPath_album=" + cropPath_album);
                    savePicture(cropPath_album);
                    break;
                case 104: // 拍照完毕
                    pickingImage = false;
                    // The camera activity returns the path in its extras, so getExtras must be
                    // non-null on a successful result.
                    String photographPath = data.getExtras().getString("cropPath");
                    WlktLogger.logUserInfo("cropPath_photograph=" + photographPath);
                    savePicture(photographPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 图片裁剪
     *
     * @param data 图片路径
     */
    public void cropImage(String data) {
        try {
            Intent intent = new Intent(getActivity(), CropImage.class);
            intent.setType("image/*");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 80);
            intent.putExtra("outputY", 80);
            // Any earlier crop output is deleted first so the crop writes a fresh file; the
            // request asks for a 1:1, 80 by 80 JPEG written to that file rather than returned as
            // data.
            File croppedFileName = new File(ImageFileUtils.getCropFilePath());
            if (croppedFileName.exists()) croppedFileName.delete();
            Uri out = Uri.fromFile(croppedFileName);// 存储裁剪后的文件
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);// uri
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra("Is_Show",false);
            intent.setData(Uri.parse("file://" + data));// data参数要裁剪资源文件的绝对路径
            startActivityForResult(intent, 103); // 开始进行裁切
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAlbum() { // 开启相册
        // 判断是否有SD卡
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication
                    .getContext().getString(R.string.album_failed));
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The pick result comes back as request 102 and is sent on to cropImage.
                startActivityForResult(intent, 102);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void savePicture(final String path) {
        // A negative index refuses the save with a toast, and nothing is stored.
        int currentNum = viewModel.getCurrentIndex();
        WlktLogger.logInfoWithLocation(" currentNum:" + currentNum);
        if (currentNum < 0) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext()
                    .getResources().getString(R.string.picture_fail));
        } else {
            // Each picture gets a random GUID. It also serves as its name and as the resource id
            // passed to saveAnswer.
            final FileManageDataBean bean = new FileManageDataBean();
            // A new record starts as available with a current size of 0 and points at the image
            // path.
            bean.setAvailable(true);
            bean.setCurrentSize(0L);
            bean.setPath(path);
            bean.setGuid(UUID.randomUUID());
            bean.setName(bean.getGuid().toString());
            try {
                // The callback captures currentNum, bean and path, so onPictureSaved sees the
                // values from this call; a SQLException is only logged, and the picture is not
                // saved.
                fileRepository.updateFileStatus(false, bean, PictureSaveCallback.create(this, currentNum, bean, path));
            } catch (SQLException e) {
                WlktLogger.logInfoWithLocation(Log.getStackTraceString(e));
            }
        }
    }

    void onPictureSaved(int currentNum, FileManageDataBean bean, String path, Boolean canUpload, String errorReason) {
        // A false canUpload shows a failure toast and stops; the Boolean is unboxed here, so it
        // must not be null.
        if (!canUpload) {
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext()
                    .getResources().getString(R.string.save_picture_fail));
        } else {
            WlktLogger.logInfoWithLocation(" currentNum:" + currentNum);
            // The picture is saved only when currentNum is at most 2; for example, 3 shows the
            // limit toast.
            if (currentNum > 2) {
                ToastUtil.showToast(getActivity(), getActivity()
                        .getResources().getString
                        (R.string.insert_picture_fail_for_max_picture_num));
            } else {
                // The GUID string serves as the resource id and "Image" as the type passed to
                // saveAnswer.
                viewModel.saveAnswer(String.valueOf(bean.getGuid()), path, "Image");
            }
        }
    }

    /**
     * The host context must implement this interface; onRefresh2 is called once, right after the
     * view is first built.
     */
    @FunctionalInterface
    public interface ViewRefresher {
        void onRefresh2();
    }

}
