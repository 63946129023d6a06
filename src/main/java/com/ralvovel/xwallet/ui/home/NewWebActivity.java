/*
 * Runs a WebView screen that loads a bundled HTML page with the app language appended, and serves
 * the page's requests for photo upload, location and back navigation. Page loads show a loading
 * dialog that the chrome client dismisses at 100% progress. The first load also starts a 30-second
 * timer that swaps in a network-error view if the page has not finished by then. Photos come from
 * the camera or the gallery, are compressed, uploaded under the current uploadTag, and the result
 * is pushed into the page through its fileMethod function. Camera and location requests pass
 * through EasyPermissions, and a granted request re-enters the method that asked for it.
 */
package com.ralvovel.xwallet.ui.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseWebActivity;
import com.ralvovel.xwallet.bean.UpDataFileInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.ToastUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.LocationHelper;
import com.ralvovel.xwallet.utils.FileBase64Utils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.webutils.JsBridgeChromeClient;
import com.ralvovel.xwallet.view.webutils.LocationCallback;
import com.ralvovel.xwallet.view.AlertDialogBuilder;
import com.ralvovel.xwallet.view.PopupManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家码页面
 */
public class NewWebActivity extends BaseWebActivity implements EasyPermissions.PermissionCallbacks ,
        EasyPermissions.RationaleCallbacks , PopupManager.ViewInflatedListener{



    /**
     * The three views are filled by NewWebActivity_ViewBinding when ButterKnife.bind runs;
     * onDestroy sets webView to null, which is why later code checks it.
     */
    WebView webView;
    ProgressBar mSpinTest1;
    View viewNetworkError;


    private String languageQuery;
    /**
     * Holds the last pageBackMerchant result with its JSON quotes stripped; onKeyDown finishes on
     * "true" or "null".
     */
    public String jsBackResult = "true";
    /**
     * Holds only load-timeout observers; clearing it disposes a pending timer so its onNext never
     * runs.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by openCamera and handed to the camera app as EXTRA_OUTPUT, so the captured image is
     * written to photoPath.
     */
    private Uri photoUri = null;
    private String photoPath = "";
    /**
     * hasPermissions needs every entry in an array, so the photo flow needs both camera and
     * storage access.
     */
    private static final String[] cameraPermissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
    private String webUrl;
    /**
     * Set by pickImageForTag and read again when the upload succeeds, so a newer pick before the
     * response changes the tag echoed to the page.
     */
    private String uploadTag;
    String registerUrl = "file:///android_asset/wallet_red/dist/registerMerchant.html";
    /**
     * Stored by startLocationRequest and passed as it is to LocationHelper whenever location is
     * requested.
     */
    LocationCallback locationCallback;
    /**
     * Cleared as soon as one timer is started, so each armed load gets one timer; only the
     * error-view retry click sets it back to true.
     */
    private boolean pendingTimeout = true;    //下次加载时启动 timeout 监听

    /**
     * Time of the last accepted retry click, used for the 2-second debounce; starting at 0 lets
     * the first click through.
     */
    private long lastReloadTime = 0l;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * bind assigns webView, mSpinTest1 and viewNetworkError by view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        webUrl = getIntent().getStringExtra("WebURL");
        DebugLogger.logDebug("h5地址："+webUrl);
        // Gives a query string of the form "?language=" followed by the tag from LanguageUtils,
        // appended to the asset URL in loadInitialUrl.
        languageQuery = "?language=" + LanguageUtils.getInstance().getLocaleTag();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // JavaScript in file: pages may not read other file URLs or make cross-origin requests.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, together with the clearCache call
        // before the first load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A fixed 100% zoom keeps page text at its CSS size whatever the system font scale.
        settings.setTextZoom(100);
        settings.setAppCacheEnabled(false);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Images load automatically from KitKat on; on older versions automatic image loading is
        // turned off.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断当前版本号
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(webViewClient);
        // Besides the JavaScript bridge, this client dismisses the loading dialog and arms the
        // load timeout from progress callbacks.
        webView.setWebChromeClient(new JsWebChromeClient("merchant", HostJsScopeIndex.class));
        webView.clearHistory();
        webView.clearCache(true);
        loadInitialUrl();


        // Retry handler: hides the error view, re-arms the timeout and reloads the current page.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long current = Calendar.getInstance().getTimeInMillis();
                // Example: clicks at 10000 ms and 11500 ms are 1500 ms apart, so the second is
                // ignored; one at 12500 ms is accepted.
                if (current - lastReloadTime > 2000) {
                    lastReloadTime = current;
                    pendingTimeout = true;
                    viewNetworkError.setVisibility(View.GONE);
                    webView.reload();
                }
            }
        });


    }

    private boolean needLoadUrl = true;

    /**
     * The needLoadUrl flag makes only the first call load; it is cleared even when webView is
     * null, so a later call does not retry.
     */
    private void loadInitialUrl() {
        if (needLoadUrl) {
            if (webView != null) {
                webView.loadUrl(registerUrl+languageQuery);
            }
            needLoadUrl = false;
        }
    }

    /**
     * A plain denial does nothing; only a permanent denial opens the system app-settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        DebugLogger.logDebug("----onPermissionsDenied-权限拒绝");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 4660 and 4694 are the request codes passed in showPhotoPicker and requestLocationInfo;
     * calling those methods again now passes their permission checks.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case 4660:
                showPhotoPicker();
                break;
            case 4694:
                requestLocationInfo();
                break;
        }
    }

    /**
     * Set by showNetworkError and reset by the next onPageFinished, so that finish leaves the
     * error view in place.
     */
    private boolean errorShown = false;
    /**
     * onPageStarted shows the loading dialog and blocks network images; onPageFinished unblocks
     * them and shows the page unless an error was reported during that load.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            webView.getSettings().setBlockNetworkImage(false);
            if (!errorShown) {  //只有在没有出错时，才隐藏一些内容
                if (viewNetworkError != null && viewNetworkError.getVisibility() == View.VISIBLE) {
                    viewNetworkError.setVisibility(View.GONE);
                }
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
            // Reset after each finish so an error in one load does not keep the next successful
            // load hidden.
            errorShown = false;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is dismissed from onProgressChanged at 100%, not from onPageFinished.
            DialogUtils.showLoadingDialog(view.getContext());
            webView.getSettings().setBlockNetworkImage(true);

        }


        // Older-API error path: on M and later the request-based overload below handles errors, so
        // this one returns to avoid showing the error view twice.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            showNetworkError();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed subresources such as images or scripts are ignored; only a failed main
            // document shows the error view.
            if (request.isForMainFrame()) {
                showNetworkError();
            }

        }


    };

    /**
     * Swaps the page for the error view; the errorShown flag stops the onPageFinished that follows
     * the failure from swapping them back.
     */
    protected void showNetworkError() {
        errorShown = true;
        viewNetworkError.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * EasyPermissions reads the results and calls back onPermissionsGranted or onPermissionsDenied
     * on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogger.logDebug("---onRequestPermissionsResult:"+requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);


    }

    // 关闭键盘
    public void hideKeyboard() {
        DebugLogger.logDebug("---closeKey");
        InputMethodManager imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = NewWebActivity.this.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Stores the tag for uploadImage, then runs the permission check and chooser popup.
     */
    public void pickImageForTag(String tag) {

        DebugLogger.logDebug("---chooseImgMethod");
        uploadTag = tag;
        showPhotoPicker();
    }

    /**
     * Sends the file as Base64 under uploadTag; on success the file is encoded again into a data
     * URI for the page.
     */
    public void uploadImage(Context context, File file, WebView webView) {
        DialogUtils.showLoadingDialog(context);
        ServerApi.uploadAvatar(uploadTag, FileBase64Utils.fileToBase64(file.getPath()), new ErrorHandlingCallback<network.http.client.core.result.ApiResponse<UpDataFileInfoBean>>(context) {
            @Override
            public void onError(int errorcode, String errorMsg) {
                super.onError(errorcode, errorMsg);
                // On failure the error code goes to ErrorConfig and the page gets no call.
                ErrorConfig.setResultInfo(errorcode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(network.http.client.core.result.ApiResponse<UpDataFileInfoBean> response) {
                DialogUtils.dismissCurrentDialog();
                DebugLogger.logInfo("--上传商家文件onSuccess   tag:" + uploadTag);
                // A response without a file name only dismisses the dialog; fileMethod is not
                // called.
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.getFileName())) {
                    String fileName = response.data.getFileName();
                    JsonObject object = new JsonObject();
                    object.addProperty("fileName", fileName);
                    object.addProperty("tag", uploadTag);

                    // The data URI is always labelled JPEG, whatever image type was picked.
                    object.addProperty("file", "data:image/jpeg;base64," + FileBase64Utils.fileToBase64(file.getAbsolutePath()));

                    DebugLogger.logDebug("--返回js的json数据："+object.toString());
                    // post runs the JavaScript call on the WebView's UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The JSON is embedded inside single quotes, with its backslashes and
                            // quotes escaped, so the page receives it as a string.
                            webView.loadUrl("javascript:fileMethod('" + object.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
                        }
                    });
                }
            }
        });



    }

    /**
     * The callback is stored first because requestLocationInfo and the permission-grant path both
     * read it from the field.
     */
    public void startLocationRequest(LocationCallback callback) {
        DebugLogger.logDebug("---getLocationInfo");
        this.locationCallback = callback;
        requestLocationInfo();

    }

    /**
     * Alert and prompt are passed to the bridge unchanged; the progress override drives the
     * loading dialog and timeout.
     */
    public class JsWebChromeClient extends JsBridgeChromeClient {

        public JsWebChromeClient(String jsObjName, Class jsBridgeScope) {
            super(jsObjName, jsBridgeScope);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLogger.logDebug("---当前进度:"+newProgress);
            // At 100% the dialog closes and clearing disposables cancels the pending timeout.
            // Example: progress 10, 60, 100 within 30 s arms the timer at 10 and cancels it at
            // 100.
            if (newProgress == 100){
                DialogUtils.dismissCurrentDialog();
                if (disposables != null && disposables.size() > 0) {
                    DebugLogger.logInfo("取消计时器");
                    disposables.clear();
                }
            }

            // 如果突破 readTimeout 还未加载完成, 将模拟 Network Error;只启动一次
            if (pendingTimeout && newProgress < 100) {
                // Armed on the first progress callback below 100 of a load, not in onPageStarted.
                startLoadTimeout();
                // Set false straight after starting, so the later progress steps of the same load
                // start no further timers.
                pendingTimeout = false;
            }

        }

    }


    @Override
    protected void initData() {

    }

    /**
     * Shows the camera/gallery/cancel popup anchored to the given view, with a dimmed background
     * and 500 passed as its height; onInflated wires the buttons.
     */
    public void showBottomPopClick(View view) {
        PopupManager.Builder builder = PopupManager.getBuilder();
        builder.setLayout(R.layout.layout_pop_commit);
        builder.setAnimationStyle(R.style.PopupAnimationStyle);
        builder.setBackground(new ColorDrawable(Color.TRANSPARENT));
        builder.setInflateListener(this);
        builder.setDimBackground(true);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        builder.setDimAmount(0.4f);
        builder.build(this).show(view);

    }
    /**
     * Only the commit layout is handled; each button dismisses the popup before starting its
     * action.
     */
    @Override
    public void onInflated(PopupWindow popup, View view, int layout) {
        if (layout == R.layout.layout_pop_commit) {
            TextView openCamera = (TextView)view.findViewById(R.id.openCamera);
            TextView openImg = (TextView)view.findViewById(R.id.openImg);
            TextView openCancel = (TextView)view.findViewById(R.id.cancel);
            openCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    openCamera();

                }
            });

            openImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    openImagePicker();
                }
            });

            openCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });


        }
    }

    /**
     * Compression runs on the io scheduler and the result is delivered on the main thread, where
     * uploadImage shows its dialog and makes the request.
     */
    public void compressAndUpload( Context context, File file,WebView webView){
        DebugLogger.logDebug("---压缩前大小:" + FileUtils.formatFileSize(file.length()));
        // A compression failure dismisses any open dialog and shows a generic error toast instead
        // of uploading.
        new id.zelory.compressor.Compressor(context).compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        DebugLogger.logDebug("---压缩后的文件地址:" + file.getPath());
                        DebugLogger.logDebug("---压缩后大小:" + FileUtils.formatFileSize(file.length()));
                        uploadImage(context, file,webView);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        DialogUtils.dismissCurrentDialog();
                        ToastUtils.showToast(context.getString(R.string.err_init), context);
                    }
                });

    }



    /**
     * Opens a chooser for any openable image; the result comes back under request code 1119.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent,getString(R.string.select_img)), 1119);
    }
    /**
     * Only RESULT_OK is handled, so a cancelled picker or camera does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 1119:
                    try {
                        // A null intent or unresolvable URI throws here and ends in the
                        // load-failure toast; a null file is skipped silently.
                        File file = FileUtils.resolveFile(data.getData(), this);
                        if (file != null) {
                            compressAndUpload( this, file,webView);
                        }
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.load_file_fail));
                        e.printStackTrace();
                    }
                    break;
                case 28705:
                    try {
                        // A null path becomes an empty string, so new File does not throw a
                        // NullPointerException.
                        if (TextUtils.isEmpty(photoPath)) {
                            photoPath = "";
                        }
                        compressAndUpload(this, new File(photoPath),webView);
                    } catch (Exception e) {
                        ToastUtils3.showToastThrottled(getString(R.string.load_file_fail));
                        e.printStackTrace();
                    }
                    break;
                // Code 1129 calls requestLocationInfo again after a successful return.
                case 1129:
                    requestLocationInfo();
                    break;
            }
        }

    }



    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, cameraPermissions);
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, locationPermissions);
    }

    /**
     * The file name is the current time in milliseconds plus "_kyc.jpg", so each capture gets a
     * new file in the "Img" directory.
     */
    private void openCamera() {
        photoPath = FileUtils.getFilePath(FileUtils.getDir(this, "Img"), System.currentTimeMillis() + "_kyc.jpg");
        File file = new File(photoPath);
        // From Android N on, file URIs cannot be passed to another app, so a FileProvider content
        // URI is used; its authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ralvovel.xwallet.fileProvider", file);
        } else {
            photoUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 28705);
    }


    /**
     * With both location permissions granted it asks LocationHelper directly; otherwise an
     * explanation dialog leads to a permission request whose grant calls this method again.
     */
    public void requestLocationInfo() {
        if (hasLocationPermissions()) {
            LocationHelper.create(this).requestLocationWithCallback(locationCallback);
        } else {
            // The negative button does nothing, so the location request simply stops there.
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitleMessage(getString(R.string.setting_location), getString(R.string.setting_location_tip));
            dialog.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.camera_permission_request_message),
                            getResources().getString(R.string.location_hint));
                    EasyPermissions.requestPermissions(NewWebActivity.this, rationale, 4694, locationPermissions);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }




    /**
     * Same pattern as requestLocationInfo: with camera and storage permissions the chooser popup
     * opens anchored to mSpinTest1, otherwise the explanation dialog leads to request code 4660.
     */
    public void showPhotoPicker() {
        if (hasCameraPermissions()) {
            showBottomPopClick(mSpinTest1);
        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitleMessage(getString(R.string.new_web_title), getString(R.string.no_camera));
            dialog.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String rationale = String.format(getResources().getString(R.string.camera_permission_request_message),
                            getResources().getString(R.string.camera));
                    EasyPermissions.requestPermissions(NewWebActivity.this, rationale, 4660, cameraPermissions);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }




    /**
     * The back key asks the page through pageBackMerchant whether to close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            DebugLogger.logDebug("--执行h5返回上一页pageBackMerchant");
           webView.evaluateJavascript("javascript:pageBackMerchant()", new ValueCallback<String>() {
               @Override
               public void onReceiveValue(String value) {
                   if (!TextUtils.isEmpty(value)){
                       DebugLogger.logDebug("---value>"+value);
                       // The value arrives JSON-encoded: a returned "true" string arrives as
                       // "\"true\"" and becomes true, so the activity finishes; false stays; a
                       // missing return gives "null" and finishes.
                       jsBackResult = value.replaceAll("\"","");
                       if (jsBackResult.equals("true") || jsBackResult.equals("null")){
                           finish();
                       }
                   }else {
                       finish();
                   }

               }
           });
            // super.onKeyDown is skipped for back, so the activity closes only through finish in
            // the callback above.
            return false;
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLogger.logDebug("--webView.resumeTimers");
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    /**
     * Tears down the WebView on the main thread only: blank page, detach from parent, clear
     * clients, then destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationHelper.release(this);
        if (webView != null) {

            // Off the main thread the method returns here, so the WebView teardown and the
            // disposables clearing below are both skipped.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            // Loading about:blank first stops the page's scripts before the view is removed and
            // destroyed.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            if (webView.getHandler() != null) {
                webView.getHandler().removeCallbacksAndMessages(null);
            }
            webView.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setTag(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.pauseTimers();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        // Clearing stops a pending timeout whose onNext would otherwise touch the destroyed,
        // nulled webView.
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLogger.logDebug("--webView.pauseTimers");
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    /**
     * After 30 s without reaching 100% progress, onNext swaps the page for the error view on the
     * main thread; errorShown is not set on this path.
     */
    public void startLoadTimeout() {
        DisposableObserver<Long> observer = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long time) {
                //没加载完成，显示error 界面
                webView.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        disposables.add(observer);
        // 30 * 1000 ms is 30000 ms; the observer is added to disposables before subscribing so a
        // clear() at any point cancels it.
        Observable.timer(30 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
