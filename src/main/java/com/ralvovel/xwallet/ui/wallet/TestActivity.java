/*
 * Builds a receipt image and saves it to the device gallery. initData loads a background and a
 * small icon from assets, shows the background, renders a 160 dp square QR code from a fixed
 * string, and creates a main-thread Handler. A click runs composeImage on a worker thread, writes
 * the result to a file, registers it with MediaStore and the media scanner, then posts the bitmap
 * back through the Handler, which puts it into ivCompose. initData must finish before any click,
 * because the worker reads the bitmaps and the Handler that it sets up.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.widget.Button;
import android.widget.ImageView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class TestActivity extends BaseAppCompatActivity {

    /**
     * Chooses the composeImage branch; it starts true and the shown code never changes it.
     */
    private boolean useStoreLayout = true;
    Button btnSver;
    ImageView ivCompose;
    Bitmap backgroundBitmap;
    Bitmap qrBitmap;
    private Bitmap iconBitmap;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {


    }
    /**
     * Created in initData on the main thread, so its messages are handled there, where updating
     * ivCompose is allowed.
     */
    Handler uiHandler;
    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Both streams are decoded before they are closed; if opening either asset throws, the
        // bitmaps stay null and the error is only printed.
        try {
            InputStream open = getAssets().open("bg_receipt_save.png");
            InputStream iconStream = getAssets().open("ic_verify_blac_collection.png");
            iconBitmap = BitmapFactory.decodeStream(iconStream);
            backgroundBitmap = BitmapFactory.decodeStream(open);
            iconStream.close();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivCompose.setImageBitmap(backgroundBitmap);
        qrBitmap = QrCodeUtils.generateQrCode("955a47430aa44c899ebe1a55cf3bb3d7", DensityUtils.dpToPx(this, 160), DensityUtils.dpToPx(this, 160));
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what == 2 is handled, matching the message the worker thread sends after
                // saving.
                if (msg.what == 2) {
                    ivCompose.setImageBitmap((Bitmap) msg.obj);
                }
            }
        };
    }

    public void onViewClicked() {
        // Composing, writing and inserting the image all run off the main thread; only the final
        // view update is handed back through uiHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                Bitmap bitmap = composeImage("Example Store", backgroundBitmap, qrBitmap);
                String filePath = FileUtils.getFilePath(FileUtils.getDirPath(TestActivity.this, "QcImage"), "xwallet_qc.jpg");
                FileUtils.saveBitmap(bitmap, new File(filePath));
                File file = new File(filePath);
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filePath, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // From KITKAT on, the single file is announced with a scan-file broadcast; older
                // releases get a media-mounted broadcast for its path instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + file.getPath())));
                }
                // The bitmap that was just saved is also the one shown, and what = 2 is the code
                // the handler checks for.
                msg.obj = bitmap;
                msg.what = 2;
                uiHandler.sendMessage(msg);
            }
        }).start();
    }
    private Bitmap composeImage(String strStoreName, Bitmap background, Bitmap mainBitmap) {
        // Draws onto a new bitmap with the background's size and config, so the background itself
        // stays unchanged and can be composed again.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());

        Canvas canvas = new Canvas(result);

        Rect rect = new Rect();
        Paint paint = new Paint();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(32.0f); // 字体大小
        textPaint.setTypeface(Typeface.DEFAULT_BOLD); // 默认粗体
        textPaint.setColor(ContextCompat.getColor(this, R.color.black)); // 字体颜色

        // 绘制背景资源
        canvas.drawBitmap(background, 0, 0, null);
        // 计算文字长度，计算居中的x点坐标
        float nameXstart = paint.measureText(strStoreName);
        // y轴，背景的1/3处
        int y = background.getHeight() / 3;
        // In the store layout the QR code is centred horizontally, with its top at one third of
        // the background height, e.g. 300 for a background 900 pixels high. The text and icon are
        // placed using the background width: for a width of 720, text width 400 and icon width 40,
        // the text starts at 360 - 200 + 20 = 180 and the icon at 360 - 200 - 20 = 140, so the
        // icon sits just left of the text and the pair is centred together.
        if (useStoreLayout) {
            // 绘制图标
            canvas.drawBitmap(mainBitmap, (background.getWidth() / 2) - (mainBitmap.getWidth() / 2), y, paint);

            // The name passed in is replaced by a fixed sample string before drawing, and "..." is
            // appended to it.
            strStoreName = "SHSHSHSHSHSHSHSHSHSH";
            DebugLogger.logInfo("strStoreName" + 36);
            String nameBg = strStoreName + "...";
            // 通过文字的长度计算，文字居中的位置
            textPaint.getTextBounds(nameBg, 0, nameBg.length(), rect);
            // getTextBounds above filled rect with the text's drawn width, which this centring
            // uses; the baseline is half the background width plus half the icon height.
            canvas.drawText(nameBg, background.getWidth() / 2 -rect.width() /2 +iconBitmap.getWidth()/2, (background.getWidth() / 2 +iconBitmap.getHeight()/2) , textPaint);
            canvas.drawBitmap(iconBitmap,(background.getWidth() / 2) - rect.width() /2 - iconBitmap.getWidth()/2 ,(background.getWidth() / 2) - 15,textPaint);
        } else {
            // 绘制图标
            canvas.drawBitmap(mainBitmap, (background.getWidth() / 2) - (mainBitmap.getWidth() / 2), y - 30, paint);

            // The text below is drawn with textPaint, so its x is centred by hand, subtracting
            // half of nameXstart, the width measured earlier with paint; the QR code in this
            // branch sits 30 pixels higher.
            paint.setTextAlign(Paint.Align.CENTER);
            strStoreName = "SHSHSHSHSHSHSHSHSH";
            // x轴居中
            canvas.drawText(strStoreName, (result.getWidth() / 2) - (nameXstart / 2), result.getWidth() / 2 + 25, textPaint);
        }

        return result;
    }
}
