/*
 * Fills the screen with a DecoratedBarcodeView, limits decoding to QR codes and asks for a single
 * decode. The first result is written into the result intent, and then the activity finishes. The
 * camera preview follows the activity lifecycle through resume and pause. If the user leaves
 * before a scan, setResult is never called, so the caller receives the default canceled result.
 */
package com.ralvovel.xwallet.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Collections;
import java.util.List;

/**
 * Scans one QR code with the camera and returns its text: result code 161 with extra
 * "qr_scan_result", as WalletScanActivity does in wallet mode.
 */
public class CaptureActivity extends AppCompatActivity {
    public static final int RESULT_CODE_QR_SCAN = 161;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // The factory is set before decodeSingle, so only QR codes are ever reported.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent data = new Intent();
                data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, result.getText());
                // 161 is not RESULT_OK, so callers must compare the result code with
                // RESULT_CODE_QR_SCAN.
                setResult(RESULT_CODE_QR_SCAN, data);
                finish();
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview and camera start only while the activity is resumed.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the foreground.
        barcodeView.pause();
    }
}
