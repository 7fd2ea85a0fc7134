/*
 * Detects shakes from accelerometer readings and also builds a small animated shake-hint view. A
 * caller sets an OnShakeListener and then calls start to register for accelerometer events and
 * stop to unregister. onSensorChanged counts readings where any axis exceeds threshold. It fires
 * onShake once requiredCount such readings arrive with no gap longer than interval between
 * consecutive ones. The static view and animation helpers do not touch the sensor state.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.ad.R;

import java.util.Arrays;

public class ShakeDetector implements SensorEventListener {
    /**
     * These are raw acceleration limits compared against each axis, and readings include gravity
     * of about 9.8 at rest. A larger value needs a harder shake, so sensitivity 1 maps to 15, the
     * hardest.
     */
    private static final int SHAKE_HIGH_SENSITIVE = 15;
    private static final int SHAKE_HIGH_NORMAL = 13;
    private static final int SHAKE_NORMAL = 12;
    private static final int SHAKE_LOW_NORMAL = 11;
    private static final int SHAKE_LOW_SENSITIVE = 10;

    public SensorManager sensorManager = null;  //声明传感器管理器
    public OnShakeListener shakeListener = null;  //摇一摇监听对象
    public long interval; // 两次摇晃之间间隔（毫秒）
    public int requiredCount; // 要求摇晃的次数
    public int threshold; // 摇晃的灵敏度（值越小越灵敏）
    public long lastShakeTime = 0; // 上次摇晃时间戳
    public int shakeCount = 0; // 实际摇晃次数
    public Context context;

    /**
     * Uses a 2000 ms window and 2 required readings, and converts the sensitivity level through
     * sensitivityToThreshold.
     */
    public ShakeDetector(Context context, int sensitivity) {
        this.threshold = sensitivityToThreshold(sensitivity);
        this.context = context;
        this.interval = 2000;
        this.requiredCount = 2;
        initSensorManager();
    }

    /**
     * Here threshold is the raw acceleration limit itself, not a sensitivity level.
     */
    public ShakeDetector(Context context, long interval, int requiredCount, int threshold) {
        this.context = context;
        this.interval = interval;
        this.requiredCount = requiredCount;
        this.threshold = threshold;
        initSensorManager();
    }

    /**
     * Must run after context is assigned, which both constructors do.
     */
    public final void initSensorManager() {
        //获取传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }


    public void stop() {
        sensorManager.unregisterListener(this);//传感器解除注册
    }

    public void start() {
        // 为加速度传感器注册监听器
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Example with defaults and threshold 12: a reading of 14 at t=0 makes the count 1.
            // Another at t=1500 is within 2000 ms, so the count reaches 2 and onShake fires. Had
            // it come at t=2500, the count would reset first and reach only 1. Each event is
            // counted separately, so consecutive strong readings from one motion can both add to
            // the count.
            long currentTime = System.currentTimeMillis();

            // 如果距离上次摇晃的时间间隔超过设定的间隔，则重置摇晃次数
            if (currentTime - lastShakeTime > interval) {
                shakeCount = 0;
            }

            float[] values = event.values;

            // 任一方向加速度超过阈值即视为一次摇晃
            if (Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold || Math.abs(values[2]) > threshold) {

                Logger.logInfo("摇一摇晃动回调-- 晃动达到阈值 ->" + Arrays.toString(values));//三个方向加速度数值

                lastShakeTime = currentTime;
                shakeCount++;

                // 当摇晃次数达到要求次数时，触发摇晃事件回调
                if (shakeCount >= requiredCount) {
                    // Clearing both fields makes the next over-threshold reading start from a
                    // fresh count, because lastShakeTime 0 forces a reset on the next event.
                    shakeCount = 0;
                    lastShakeTime = 0;
                    // shakeListener must be set before start, since it is called here without a
                    // null check.
                    shakeListener.onShake(true, values);
                }
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //设置摇一摇监听接口
    public void setOnShakeListener(OnShakeListener listener) {
        this.shakeListener = listener;
    }


    // 摇晃时触发的回调接口
    public interface OnShakeListener {
        void onShake(boolean success, float[] values);
    }

    /**
     * Level 3 and any value not listed fall through to the default of 12.
     */
    public final int sensitivityToThreshold(int sensitivity) {
        switch (sensitivity) {
            case 1:
                return SHAKE_HIGH_SENSITIVE;

            case 2:
                return SHAKE_HIGH_NORMAL;

            case 4:
                return SHAKE_LOW_NORMAL;

            case 5:
                return SHAKE_LOW_SENSITIVE;
            default:
                return SHAKE_NORMAL;
        }
    }

    /**
     * The icon is 30 dp square (90 px at density 3) and starts rotating at once. The text sits 6
     * dp below it, and both are centred horizontally.
     */
    public static LinearLayout createShakeView(Context context) {
        DisplayMetrics metrics = DeviceInfo.getDefaultDisplayMetrics(context);

        //摇一摇布局
        LinearLayout shakeLayout = new LinearLayout(context);
        shakeLayout.setOrientation(LinearLayout.VERTICAL);

        //上面图片
        ImageView leftImgView = new ImageView(context);
        leftImgView.setImageResource(R.mipmap.c_icon_shake);
        ShakeDetector.startShakeAnimation(leftImgView);

        int imageWidth = (int) (30 * metrics.density);
        int imageHeight = imageWidth;
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        shakeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        shakeLayout.addView(leftImgView, leftParams);

        //下面文本
        TextView shakeTxtView = new TextView(context);
        shakeTxtView.setText(R.string.c_shake_text);
        shakeTxtView.setTextColor(context.getResources().getColor(R.color.c_shake_text_color));
        shakeTxtView.setTextSize(10);
        LinearLayout.LayoutParams shakeTxtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shakeTxtParams.topMargin = (int) (6 * metrics.density);
        shakeLayout.addView(shakeTxtView, shakeTxtParams);

        return shakeLayout;
    }

    /**
     * Swings the view between -10 and +10 degrees around its centre, 500 ms per sweep, reversing
     * forever. Any running animation is cleared first, so calling this again restarts the swing.
     */
    public static void startShakeAnimation(View rotatableView) {
        RotateAnimation shakeAnimation = new RotateAnimation(
                -10, 10,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setDuration(500);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        rotatableView.clearAnimation();
        rotatableView.startAnimation(shakeAnimation);
    }

}
