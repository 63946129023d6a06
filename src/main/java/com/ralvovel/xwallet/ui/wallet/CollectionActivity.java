/*
 * Runs the receive-payment screen. It fetches a charge code from ScanPayApi, shows it as a QR
 * image, and keeps a live list of payers fed by EventBus messages. Paying, failed and successful
 * payment events each parse their JSON message into a PayInfoBean tagged 1001, 1003 or 1002, merge
 * it into successList by userNum, and refresh the adapter; only successes change the total in
 * tvTotal. Saving the QR first passes a storage-permission check through EasyPermissions, then
 * composes a receipt image on an io thread and writes it to the gallery. The view fields are
 * filled by CollectionActivity_ViewBinding when onCreate calls ButterKnife.bind.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ChargeCodeBean;
import com.ralvovel.xwallet.bean.PayInfoBean;
import com.ralvovel.xwallet.bean.PayingBean;
import com.ralvovel.xwallet.bean.PayingFailBean;
import com.ralvovel.xwallet.bean.PayingSuccessBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.ui.wallet.adapter.PayingListAdapter;
import com.ralvovel.xwallet.ui.wallet.adapter.PayingSuccessAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.AlertDialogBuilder;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements both EasyPermissions callback interfaces, so the results forwarded from
 * onRequestPermissionsResult come back to this activity.
 */
public class CollectionActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final int RC_FILE = 1829;

    ImageView ivQrCode;
    TextView tvTotal;
    RecyclerView rvPayingList;
    RecyclerView rvTotal;

    TextView tvCollectRecord;
    TextView tvSave;
    LinearLayout llLayoutTotal;
    TextView tvMerchant;
    TextView tvMoney;
    ImageView ivMerchant;
    RelativeLayout rlLayoutSave;
    View vLineCentre;
    TextView tvCollectTitle;
    RelativeLayout rlLayoutMerchant;
    private boolean isMerchant;
    /**
     * Created in loadQrCode, shown in ivQrCode and reused as the centre of the saved receipt. It
     * is recycled only in onDestroy because the screen keeps displaying it.
     */
    private Bitmap qrBitmap;
    /**
     * Decoded from assets inside saveQrCode on the io thread, and released there after the receipt
     * is written.
     */
    private Bitmap bgReceipt;
    private Bitmap verifyIcon;
    RelativeLayout rlLayoutMoney;
    ProgressBar pbLoading;
    TextView tvNetworkError;
    RelativeLayout rlLayoutLoading;
    /**
     * Holds the subscription of the latest save pipeline, captured in onSubscribe, so onDestroy
     * can stop a save that is still running.
     */
    private Disposable disposable;
    /**
     * Unit text of the newest successful payment, appended to the total; it stays empty until the
     * first success arrives.
     */
    private String unit = "";

    /**
     * New pending and failed rows are inserted at index 0 of successList. Successes go before the
     * first existing success or are appended, so they gather toward the end.
     */
    List<PayInfoBean> payingList;
    List<PayInfoBean> successList;
    PayingListAdapter payingAdapter;
    PayingSuccessAdapter successAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    @AfterPermissionGranted(RC_FILE)
    private void UpgradeAuthority(){
        // Both read and write storage permissions are required; with them the save starts at once.
        boolean b = hasStoragePermission();
        if (b) {
            saveQrCode();

        } else {
            // Without the permissions, an explanation dialog appears first. Only its positive
            // button starts the system request, and the negative button leaves the screen
            // unchanged.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitleMessage(getString(R.string.string_need_storage_permissions), getString(R.string.string_storage_permissions_txt));
            alertDialogBuilder.showWithButtons(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    String rationale = getString(R.string.string_notice_to_open_open_storage_message);
                    // On a full grant, @AfterPermissionGranted(RC_FILE) calls this method again,
                    // and it now takes the saveQrCode branch; a denial goes to
                    // onPermissionsDenied.
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(CollectionActivity.this, RC_FILE, perms)
                            .setNegativeButtonText(R.string.string_cancel)
                            .setPositiveButtonText(R.string.string_go_setting)
                            .setRationale(rationale)
                            .build());
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private boolean hasStoragePermission(){
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }





    // 当支付失败时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayingFailMsg(PayingFailBean payinFailBean){
        // Runs on the main thread, so the list and adapter are only touched from the UI thread. An
        // existing pending (1001) or failed (1003) row for the same user is switched to 1003 in
        // place, with no new row. For example, [A:1001] plus a failure for A gives [A:1003], while
        // a failure for B gives [B:1003, A:1003]. A user whose row is already 1002 gets a new
        // failed row at the top.
        PayInfoBean payInfoBean = GsonUtils.fromJson(payinFailBean.getMsg().toString(), PayInfoBean.class);
        payInfoBean.setType(1003);
        boolean isAdd = true;
        for (int i = 0; i < successList.size(); i++){
            if (successList.get(i).getUserNum().equals(payInfoBean.getUserNum())){
                if (successList.get(i).getType() == 1001 || successList.get(i).getType() == 1003){
                    successList.get(i).setType(payInfoBean.getType());
                    isAdd = false;
                }
            }
        }
        if (isAdd){
            successList.add(0,payInfoBean);
        }
        // The total is not recomputed because failed rows never count toward it.
        successAdapter.notifyDataSetChanged();
        DebugLogger.logInfo("支付失败..." + payinFailBean.getMsg().toString());
    }

    // 正在支付的时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayingMsg(PayingBean payingBean){

        // Uses the same merge as PayingFailMsg but tags rows 1001, so a user who retries after a
        // failure reuses their row, which flips back to pending.
        PayInfoBean payInfoBean = GsonUtils.fromJson(payingBean.getMsg().toString(), PayInfoBean.class);
        payInfoBean.setType(1001);
        boolean isAdd = true;
        for (int i = 0; i < successList.size(); i++){
            if (successList.get(i).getUserNum().equals(payInfoBean.getUserNum())){
                if (successList.get(i).getType() == 1001 || successList.get(i).getType() == 1003){
                    successList.get(i).setType(payInfoBean.getType());
                    isAdd = false;
                }

            }
        }

        if (isAdd){
            successList.add(0,payInfoBean);
        }

        // The check always passes here because a row was just added or matched, so the first
        // pending event reveals the total panel.
        if (successList.size() > 0){
            llLayoutTotal.setVisibility(View.VISIBLE);
        }
        successAdapter.notifyDataSetChanged();

    }

    // 别人支付成功时
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayingSuccessMsg(PayingSuccessBean payingBean){
        // Successes are tagged 1002. The payer's pending rows are dropped first, so a completed
        // payment replaces its 1001 row, while a 1003 row for that user stays.
        PayInfoBean payInfoBean = GsonUtils.fromJson(payingBean.getMsg().toString(), PayInfoBean.class);
        payInfoBean.setType(1002);
        resetPaying();
        boolean isAdd = true;
        for (int i = 0; i < successList.size(); i++){
            if (successList.get(i).getUserNum().equals(payInfoBean.getUserNum()) && successList.get(i).getType() == 1001){
                successList.remove(i);
            }
        }

        // The new success goes in front of the first existing 1002 row, so the newest success
        // leads the success block; with no success yet, it is appended. For example, [B:1001,
        // A:1001] plus a success for A removes A's row and appends it, giving [B:1001, A:1002].
        for (int i = 0; i < successList.size(); i++){
            if (successList.get(i).getType() == 1002){
                isAdd = false;
                successList.add(i,payInfoBean);
                // unit comes from the newest success, so updateTotal labels the sum with it.
                unit = payInfoBean.getUnit();
                break;
            }
        }

        if (isAdd){
            successList.add(payInfoBean);
            unit = payInfoBean.getUnit();
        }
        successAdapter.notifyDataSetChanged();
        // Recomputed after the list changes, so the shown sum includes this payment.
        updateTotal();
        DebugLogger.logInfo("支付成功...");
    }

    public void resetPaying(){

    }

    /**
     * Adds up the amount of every successful (1002) entry in successList. For example, 0.5 and
     * 1.25 give 1.75, which is formatted by formatEightDigits and followed by the unit.
     */
    public void updateTotal(){
        double total = 0.00;
        for (int i = 0; i < successList.size(); i++){
            if (successList.get(i).getType() == 1002){
                total = MoneyUtils.add2(total,successList.get(i).getAmount());
            }
        }
        // With no successes yet, the sum is 0 and unit may still be empty.
        tvTotal.setText( AmountFormatter.formatEightDigits(total) + " " + unit);
    }

    /**
     * 获取收款二维码
     */
    public void loadQrCode() {
        ScanPayApi.getChargeCode(new ErrorHandlingCallback<ApiResponse<ChargeCodeBean>>(this) {
            @Override
            public void onError(int errorCode, String message) {
                // The base callback's error handling runs before the screen switches to its retry
                // state.
                super.onError(errorCode, message);
                // A failure hides the save button and spinner and shows the error text inside
                // rlLayoutLoading, which onViewClicked treats as a retry button.
                rlLayoutSave.setVisibility(View.INVISIBLE);
                pbLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.VISIBLE);
                rlLayoutLoading.setVisibility(View.VISIBLE);
                ErrorConfig.setResultInfo(errorCode);
            }

            @Override
            public void onSuccess(ApiResponse<ChargeCodeBean> apiResponse) {
                // The charge code is encoded as a square QR 160 dp on each side, converted to
                // pixels for the device density.
                qrBitmap = QrCodeUtils.createQrCode(apiResponse.data.getChargeCode(),
                        DensityUtils.dp2px(CollectionActivity.this, 160.0F),
                        DensityUtils.dp2px(CollectionActivity.this, 160.0F));
                ivQrCode.setImageBitmap(qrBitmap);

                // 0: 否 ，1 :是
                if (apiResponse.data.getIsMerchant() == 0){
                    isMerchant = false;
                    ivMerchant.setImageResource(R.drawable.ic_customer_service);
                    tvMerchant.setText(R.string.string_no_merchant);
                    rlLayoutMerchant.setVisibility(View.INVISIBLE);
                }

                // The loading overlay is hidden and the save button shown now that qrBitmap is
                // ready for drawReceipt.
                rlLayoutSave.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.GONE);
                rlLayoutLoading.setVisibility(View.GONE);
                tvCollectTitle.setText(apiResponse.data.getChargeName());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners that initView, the event handlers and the
        // network callbacks all use.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so no payment events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Stops an unfinished save, so its callbacks do not run against a finished screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if(qrBitmap!=null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        System.gc();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times while the activity lives, but registration is only undone in
        // onDestroy. The check prevents a second register, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 保存二维码
     */
    public void saveQrCode() {
        // The loading dialog stays up until onNext or onError dismisses it.
        DialogUtils.showLoadingDialog(this);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                InputStream is = null;
                InputStream iconIs = null;
                try {
                  is = getAssets().open("bg_receipt_save.jpg");
                  iconIs = getAssets().open("ic_verify_blac_collection.png");
                  verifyIcon = BitmapFactory.decodeStream(iconIs);
                    bgReceipt = BitmapFactory.decodeStream(is);
                } catch (IOException e1) {
                  e1.printStackTrace();
                } finally {
                  // Each stream is closed on its own, so a failure closing one still lets the
                  // other close.
                  if (is != null) {
                    try {
                      is.close();
                    } catch (IOException e2) {
                      e2.printStackTrace();
                    }
                  }
                  if (iconIs != null) {
                    try {
                      iconIs.close();
                    } catch (IOException e2) {
                      e2.printStackTrace();
                    }
                  }
                }
                // drawReceipt reads verifyIcon and bgReceipt, so it must run after the decoding
                // above. The title is the charge name that loadQrCode put into tvCollectTitle.
                Bitmap bitmap = drawReceipt(tvCollectTitle.getText().toString(),bgReceipt, qrBitmap);

                // The file name is the current time in milliseconds plus a fixed suffix, so
                // repeated saves produce distinct files in the QcImage directory.
                String QcImagePath = FileUtils.getFilePath(FileUtils.getDirPath(CollectionActivity.this, "QcImage"), System.currentTimeMillis() + "_xwallet_qc.jpg");
                FileUtils.saveBitmap(bitmap, new File(QcImagePath));
                File file = new File(QcImagePath);
                //insertImage防止相册不直接显示
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), QcImagePath, null);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
                // The decoded assets and the composite are released once written. qrBitmap is left
                // alone because ivQrCode still shows it.
                if(verifyIcon!=null && !bitmap.isRecycled()) {
                  verifyIcon.recycle();
                  verifyIcon = null;
                }
                if(bgReceipt!=null && !bitmap.isRecycled()) {
                  bgReceipt.recycle();
                  bgReceipt = null;
                }
                if(bitmap!=null) {
                  bitmap.recycle();
                }
                System.gc();
                // From KitKat on, a scan request for this single file is broadcast; older versions
                // get a media-mounted broadcast for the file URI instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    CollectionActivity.this.sendBroadcast(mediaScanIntent);
                } else {
                    CollectionActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + file.getPath())));
                }

              // The saved path is emitted to the main thread, where onNext shows it in a toast.
              e.onNext(file.getPath());
              e.onComplete();
            }
          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String path) {
                        DialogUtils.dismissCurrentDialog();
                        CollectionActivity.this.showToast(CollectionActivity.this.getString(R.string.string_receipt_qr_code_save_message) + path + CollectionActivity.this.getString(R.string.str_folder));
                        DebugLogger.logInfo(path + "--------");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogUtils.dismissCurrentDialog();
                        CollectionActivity.this.showToast(CollectionActivity.this.getString(R.string.failed));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void initView() {
        setStatusBarColor(R.color.white);
        setSwitchMode(true);
        setToolbarColor(R.color.white);
        setNavigationIcon(R.drawable.ic_back);
        setTitleColor(R.color.black_text);
        setTitle(getString(R.string.string_collect_money));
        setMenu(R.drawable.ic_desc);
        // Starts the QR request before the lists and adapters below are built.
        loadQrCode();


        // 支付中
        payingList = new ArrayList<>();
        successList = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        payingAdapter = new PayingListAdapter(payingList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPayingList.setLayoutManager(layoutManager);
        rvPayingList.setAdapter(payingAdapter);

        // Each RecyclerView gets its own vertical LinearLayoutManager, since one layout manager
        // can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The event handlers edit successList and then call notifyDataSetChanged on this adapter,
        // which is built from it.
        successAdapter = new PayingSuccessAdapter(successList);
        rvTotal.setLayoutManager(linearLayoutManager);
        rvTotal.setAdapter(successAdapter);
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        DebugLogger.logInfo("点击了收款说明");
        // The menu icon set in initView opens the collectionTreatyUrl page in a web view titled
        // like this screen.
        WebViewLauncher.openWebView(this, new WebViewLauncher().collectionTreatyUrl, getString(R.string.string_collect_money));

    }

    private Bitmap drawReceipt(String title,Bitmap back, Bitmap qr) {

        // The output takes the background's size and config, so all coordinates below are in
        // background pixels.
        Bitmap result = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());

        Canvas canvas = new Canvas(result);

        Rect rect = new Rect();
        Paint p = new Paint();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(32);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(ContextCompat.getColor(this,R.color.black_text));
        canvas.drawBitmap(back, 0,0,null);
        // Titles of 20 or more characters are cut to 20 plus an ellipsis, so a 25-character name
        // becomes 23 characters; shorter titles are drawn as they are.
        if(title.length() >= 20) {
            title = title.substring(0,20) + "...";
        }
        // The measured bounds of the final text give its width for centring it horizontally.
        textPaint.getTextBounds(title,0, title.length(), rect);

        // The QR is centred horizontally, and its top sits 30 px above one third of the height.
        // For example, a 750 px background and a 480 px QR give a left edge of 375 - 240 = 135.
        canvas.drawBitmap(qr, back.getWidth() / 2 - qr.getWidth() / 2, back.getHeight() / 3 - 30, p);
        // The baseline is half the background's width plus half the verify icon's height, so
        // verifyIcon must be non-null here.
        canvas.drawText(title,  back.getWidth() / 2 - rect.width() / 2, back.getWidth() / 2 + verifyIcon.getHeight() / 2, textPaint);

        return result;
    }



    @Override
    public void onPermissionsGranted(int requestCode,@NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode,@NonNull List<String> perms) {
        // The settings dialog appears only when the user has chosen not to be asked again, because
        // the system prompt can no longer show; other denials are silent.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton(getString(R.string.string_go_setting))
                    .setNegativeButton(getString(R.string.string_cancel))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a full grant, runs the @AfterPermissionGranted method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    public void onViewClicked(View view) {
        // The three ids match the views given click listeners in CollectionActivity_ViewBinding;
        // any other view does nothing.
        switch (view.getId()) {
            case R.id.tv_collect_record:
                startActivity(new Intent(this, CollectionHistoryActivity.class));
                break;
            case R.id.rl_layout_save:
                UpgradeAuthority();
                break;
            case R.id.rl_layout_loading:
                // Retry puts the overlay back into its spinner state, and loadQrCode then hides it
                // on success or shows the error again on failure.
                pbLoading.setVisibility(View.VISIBLE);
                tvNetworkError.setVisibility(View.GONE);
                rlLayoutLoading.setVisibility(View.VISIBLE);
                loadQrCode();
                break;
        }
    }
}
