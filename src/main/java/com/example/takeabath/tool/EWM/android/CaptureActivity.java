package com.example.takeabath.tool.EWM.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.takeabath.R;
import com.example.takeabath.tool.MyTextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: takes the camera's frame, decodes a QR code or bar code in it with zxing and hands the
 * text back to the caller (DeliverGoodsActivity, HomePageFragment) as the String extra
 * "codedContent", with the frame as the Bitmap extra "codedBitmap". Backing out returns
 * RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity {

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final long FRAME_MILLIS = 100;

    private final Handler frames = new Handler(Looper.getMainLooper());

    private RelativeLayout capture_fanhui;
    private MyTextView tv_capture_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        capture_fanhui = (RelativeLayout) findViewById(R.id.capture_fanhui);
        tv_capture_tip = (MyTextView) findViewById(R.id.tv_capture_tip);
        capture_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The camera runs while the screen is in front; each frame it gives is decoded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scan.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        frames.removeCallbacks(scan);
    }

    /**
     * Decodes the frame in front of the camera; when there is none yet, or it holds no code, the
     * next frame is taken after FRAME_MILLIS.
     */
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraFrameSource.takeFrame();
            if (frame == null) {
                frames.postDelayed(this, FRAME_MILLIS);
                return;
            }
            String content = decode(frame);
            if (content == null) {
                tv_capture_tip.setText("未识别到二维码，请重新对准");
                frames.postDelayed(this, FRAME_MILLIS);
                return;
            }
            Intent data = new Intent();
            data.putExtra(DECODED_CONTENT_KEY, content);
            data.putExtra(DECODED_BITMAP_KEY, frame);
            setResult(RESULT_OK, data);
            finish();
        }
    };

    /**
     * Returns the text of the first code found in the frame, or null when there is none.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
