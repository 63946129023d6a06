/*
 * Feeds a WebView file chooser from the camera or the gallery. A caller stores one of the two
 * public upload callbacks, and showOptions lets the user pick a source. The takeCamera and
 * takePhoto methods either request permissions or start the capture or picker activity. The host
 * activity then forwards its result to onActivityResult, which delivers the Uri and clears the
 * callback. One shared instance keeps the pending callbacks and the camera output Uri between
 * these calls.
 */
package com.ralvovel.xwallet.ui.developer.web;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.FileUtils;

import java.io.File;

public class WebCameraHelper {

    /**
     * Multi-Uri chooser callback. Every result path checks it before the single-Uri one.
     */
    public ValueCallback<Uri[]> mUploadCallbackAboveL;
    public ValueCallback<Uri> mUploadMessage;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_GALLERY = 2;
    public static final int TYPE_REQUEST_PERMISSION = 3;
    /**
     * Output location handed to the camera. It is read back when the camera returns OK, because
     * the result intent is not used for the path.
     */
    public Uri fileUri;

    /**
     * The instance is created once, on first use, when the holder class is initialized.
     */
    public static WebCameraHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 向尚未完成的上传回调发送空结果并清除它们
     */
    public void cancelTake(){
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 选取图片返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On camera OK the prepared fileUri is delivered. Otherwise parseResult is used, which
        // yields null for a result that is not OK.
        if (requestCode == TYPE_CAMERA){
            if (resultCode == Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{fileUri});
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(fileUri);
                    mUploadMessage = null;
                } else{
                    cancelTake();
                }
            } else {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                } else{
                    cancelTake();
                }
            }
        } else if (requestCode == TYPE_GALLERY){
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                // The single-Uri callback gets the picked Uri only when the result is OK and
                // carries data.
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }else{
                cancelTake();
            }
        }
    }

    /**
     * 选项框
     */
    public void showOptions(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Dismissing the dialog without a choice still answers the pending callback, so it is
        // never left open.
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("Image Chooser");
        builder.setItems(new CharSequence[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is Camera, and any other index opens the gallery.
                if (which == 0) {
                    takeCamera(activity);
                } else {
                    takePhoto(activity);
                }
            }
        });
        builder.show();
    }

    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            cancelTake();
        }
    }

    /**
     * 拍照获取图片
     */
    public void takeCamera(Activity activity) {
        // Without camera permission this only requests permissions, with TYPE_CAMERA as the
        // request code. No capture starts until takeCamera is called again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, TYPE_CAMERA);
        } else {
            // The name is the current milliseconds plus a fixed suffix, so each shot writes a new
            // file.
            String imgPath = FileUtils.getFilePath(FileUtils.getDir(activity.getApplicationContext(), "Img"), System.currentTimeMillis() + "Xwallet_Xbank.jpg");
            File out = new File(imgPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.ralvovel.xwallet.fileProvider", out);
            } else {
                fileUri = Uri.fromFile(out);
            }
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            activity.startActivityForResult(captureIntent, TYPE_CAMERA);
        }
    }

    /**
     * 从相册获取图片
     */
    public void takePhoto(Activity activity) {
        // Gallery access asks for the storage permissions under the TYPE_GALLERY request code and
        // opens no picker until a later call.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TYPE_GALLERY);
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, activity.getString(R.string.file_browser)), TYPE_GALLERY);
        }
    }

    private static class SingletonHolder {
        static final WebCameraHelper INSTANCE = new WebCameraHelper();
    }

}
