/*
 * A full-screen dialog fragment that lets a web page obtain a picture from the camera or gallery
 * and sends it back as JSON through UploadCallback. onAttach stores the host activity,
 * onCreateView inflates rootView, and onActivityCreated posts checkPermissions, which either opens
 * the three-button photo popup or reports a 50003 "User Cancel" result and asks for camera and
 * storage permissions. The camera or gallery result comes back in onActivityResult. That method
 * marks pictureReturned, closes the popup, shows a loading dialog, and passes the file to
 * compressAndUpload. The compressed file goes to uploadFile, whose server callbacks close the
 * loading dialog and report success or error JSON.
 */
package com.ralvovel.xwallet.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.bean.WebResuld;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileBase64Utils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WebUploadPictureDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    /**
     * Both fields are assigned in onAttach and used later to build dialogs, read resources and
     * start intents.
     */
    public Activity activity;
    public Context context;

    public interface UploadCallback {
        void onResult(String result);
    }

    private UploadCallback callback;

    /**
     * Used both by hasCameraPermissions and by the permission request, so the check and the
     * request always cover the same pair.
     */
    private static final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ThreeButtonPopup photoDialog = null;
    /**
     * Set true before the popup is dismissed after a picture comes back, so that the popup's
     * dismiss listener does not also report a cancel.
     */
    private boolean pictureReturned = false;
    private Uri photoUri = null;
    /**
     * Written by openCamera and read in onActivityResult, because the camera writes to
     * EXTRA_OUTPUT and returns no file path itself.
     */
    private String photoPath = "";
    private View rootView;

    public void uploadFile(Context context, File file) {
        // The file is Base64-encoded and sent to ServerApi.uploadImage; the result or error is
        // reported through the callback.
        ServerApi.uploadImage("1", FileBase64Utils.fileToBase64(file.getPath()), new ErrorHandlingCallback<ApiResponse<UpDataFileInfoBean>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    // On error the callback receives a WebResuld with the server's code and
                    // message; the loading dialog is then closed.
                    callback.onResult(new WebResuld(code, msg).toJson());
                }
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UpDataFileInfoBean> response) {
                DialogUtils.dismissCurrentDialog();
                // Nothing is reported to the callback when the response, its data or its file name
                // is missing or empty.
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.getFileName())) {
                    // The same file is encoded a second time to build a JPEG data URI for the
                    // page, and value is copied from fileName before the whole response is
                    // serialized with Gson.
                    response.data.setImage("data:image/jpeg;base64," + FileBase64Utils.fileToBase64(file.getPath()));
                    response.data.setValue(response.data.getFileName());
                    if (callback != null) {

                        callback.onResult(GsonUtils.toJson(response));
                    }
                }

            }
        });
    }

    /**
     * With both permissions granted the popup is shown. Otherwise a cancel result is sent
     * immediately and an explanation alert is shown.
     */
    public void checkPermissions() {
        if (hasCameraPermissions()) {

            showPhotoDialog();

        } else {
            if (callback != null) {
                // Reported before the user answers the alert. If permissions are granted later,
                // onPermissionsGranted calls this method again, and the callback can receive a
                // second result.
                callback.onResult(new WebResuld(50003, "User Cancel").toJson());
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleMessage(context.getString(R.string.dialog_title), context.getString(R.string.dialog_content));
            // The positive button requests the permissions with code 0x1234 and a rationale that
            // includes the app name. The negative button does nothing more.
            builder.showWithButtons((dialog, which) -> {
                String explainText = String.format(context.getResources().getString(R.string.permission_access_function_message), context.getResources().getString(R.string.app_name));
                EasyPermissions.requestPermissions(
                        activity,
                        explainText,
                        0x1234, permissions);
            }, (dialog, which) -> {

            });
        }

    }


    /**
     * The first button opens the camera, the second the gallery, and the third closes both the
     * popup and the fragment. Any dismissal of the popup restores the window and, unless a picture
     * was returned, reports 50003.
     */
    public void showPhotoDialog() {
        // Reset on every opening so that a picture returned earlier does not suppress the cancel
        // report for this popup.
        pictureReturned = false;
        photoDialog = new ThreeButtonPopup(context);
        photoDialog.reset();
        photoDialog.setFirstText(getString(R.string.take_photo));
        photoDialog.setSecondText(getString(R.string.photo_library));
        photoDialog.showAt(rootView, v -> {
            openCamera();
        }, v -> {
            openGallery();
        }, v -> {
            photoDialog.dismiss();
            // Closing the popup first runs its dismiss listener; with no picture returned, that
            // reports a cancel before the fragment itself is dismissed.
            dismiss();
        });
        photoDialog.setOnDismissListener(() -> {
            if (callback != null && !pictureReturned) {
                callback.onResult(new WebResuld(50003, "User Cancel").toJson());
            }
            photoDialog.restoreWindow();
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Posted to rootView so the check, and the popup anchored to rootView, run only after the
        // view has been attached.
        rootView.post(() -> checkPermissions());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as the user backing out of the camera, do nothing here, and the
        // popup stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 28705 is the request code used by openCamera, and 1119 the one used by
                // openGallery.
                case 28705:
                    try {
                        File file;
                        if (!TextUtils.isEmpty(photoPath)) {
                            file = new File(photoPath);
                        } else {
                            photoPath = "";
                            file = new File(photoPath);
                        }
                        // The flag must be set before photoDialog.dismiss() so that the dismiss
                        // listener sees it and skips the cancel report.
                        pictureReturned = true;
                        photoDialog.dismiss();

                        DialogUtils.showLoadingDialog(context);
                        // Compression starts 300 ms after the loading dialog appears. That dialog
                        // is closed by uploadFile's callbacks or by the compression error handler.
                        TimerHelper.getInstance().runAfterDelay(300L, TimeUnit.MILLISECONDS, () -> {

                            compressAndUpload(context, file);
                        });
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.please_check_file));
                        dismiss();
                        e.printStackTrace();
                    }
                    break;
                case 1119:
                    try {
                        // The gallery returns a content URI that FileUtils.resolveFile turns into
                        // a File. When it returns null, nothing else happens and the popup stays
                        // open.
                        File file = FileUtils.resolveFile(data.getData(), getContext());
                        if (file != null) {

                            DialogUtils.showLoadingDialog(context);
                            pictureReturned = true;
                            photoDialog.dismiss();
                            compressAndUpload(context, file);
                        }
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.please_check_file));
                        dismiss();
                        e.printStackTrace();
                    }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogNoFloat);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated posts to it and showPhotoDialog uses it as the
        // popup's anchor.
        rootView = inflater.inflate(R.layout.fragment_upload, container, false);
        return rootView;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only for permanent denials; an ordinary denial ends with the
        // cancel that checkPermissions has already sent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.go_set))
                    .setNegativeButton(getString(R.string.cancel)).build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // Permissions are checked again in full, so a partial grant leads back to the cancel
        // result and the alert instead of the popup.
        checkPermissions();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // The dialog window gets a transparent background and no decor padding, so the layout
        // fills the whole window.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full screen, reduced by the status bar height
        int statusBar = StatusBarUtils.getStatusBarHeight(requireContext());
        // Example: with heightPixels 1920 and a 72 px status bar, the window is 1848 px tall and
        // as wide as the parent.
        attributes.height = getResources().getDisplayMetrics().heightPixels - statusBar;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @SuppressLint("CheckResult")
    public void compressAndUpload(Context context, File file) {
        // Compressor runs on the io scheduler, and its result is observed on the main thread, so
        // uploadFile and the dialog and toast calls run on the UI thread. A failure closes the
        // loading dialog, shows a toast and dismisses the fragment.
        new id.zelory.compressor.Compressor(context)
                .compressToFileAsFlowable(file)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<File>) compressedFile -> {
                    uploadFile(context, compressedFile);
                }, (Consumer<Throwable>) e -> {
                    e.printStackTrace();
                    DialogUtils.dismissCurrentDialog();
                    ToastUtils.showToast(context.getString(R.string.upload_pic_failure), context);

                    dismiss();
                });
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(context, permissions);
    }


    /**
     * 打开相机-拍照
     */

    private void openCamera() {
        // The current time in milliseconds is prepended to the name, so each capture writes a new
        // file in the app's "Img" directory.
        photoPath = FileUtils.getFilePath(FileUtils.getDirPath(context, "Img"), System.currentTimeMillis() + "Xwallet_Profile.jpg");
        File file = new File(photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(context, "com.ralvovel.xwallet.fileProvider", file);
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            photoUri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The result arrives in onActivityResult under 28705, where photoPath is used to locate
        // the image.
        startActivityForResult(intent, 28705);


    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The CATEGORY_OPENABLE category limits the results to items that can be opened as
        // streams. The chooser's result returns under request code 1119.
        Intent choiceIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choiceIntent.addCategory(Intent.CATEGORY_OPENABLE);
        choiceIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        choiceIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(
                choiceIntent, getString(R.string.choice_pic)), 1119);

    }

    /**
     * Every report is null-checked, so results sent before this is called are dropped.
     */
    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }


}
