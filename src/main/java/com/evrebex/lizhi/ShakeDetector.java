/*
 * Listens to the accelerometer and logs a warning when two samples taken at least 500 ms apart
 * differ enough. start registers the listener and stamps both times with now. Each accepted sample
 * replaces the stored x, y and z, which begin at zero, so the first delta is the full reading.
 * Detection only logs; no callback is raised.
 */
package com.evrebex.lizhi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.evrebex.lizhi.util.Logger;

public class ShakeDetector implements SensorEventListener {

    private Context context;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    /**
     * 定义触动阁值
     */
    private double SHAKE_THRESHOLD = 3000;

    //最小摇晃间隔时间
    private static final int SHAKE_INTERVAL_MS = 500;

    private SensorManager sensorManager;

    //当前获取到加速度的时间
    private long currentTime;
    //最后一次更新加速度时间
    private long lastUpdateTime;
    //最后的x坐标
    private float lastX;
    //最后的y坐标
    private float lastY;
    //最后的z坐标
    private float lastZ;

    private Sensor accelerometer;

    public void start() {
        //获取系统传感器服务
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        }
        //判断是否存在加速度传感器
        if (accelerometer != null) {

            sensorManager.registerListener(this,
                    accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        // Both stamps are set to now, so samples arriving in the first 500 ms after start are
        // ignored.
        currentTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
    }


    public void stop() {

        // 取消监听器
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        currentTime = System.currentTimeMillis();
        //两次检测的间隔必须大于阁值
        if (currentTime - lastUpdateTime >= SHAKE_INTERVAL_MS) {
            lastUpdateTime = currentTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            Logger.logWarn("X=" + x + " Y=" + y + " Z=" + z);

            // The speed below is the delta's length times 1000/500, that is doubled. Deltas of 30,
            // 40 and 0 give a length of 50 and a speed of 100, so reaching 3000 needs a length of
            // 1500.
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;

            //加速度计算公式
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                    * deltaZ)
                    / SHAKE_INTERVAL_MS * 1000;

            // 当加速度的值大于指定的阀值时,认为手机被摇动了,摇动事件指定方法逻辑
            if (speed >= SHAKE_THRESHOLD) {
                Logger.logWarn("Shake");
            }

        }
    }
}
