package com.zalratec.demo_x.multi.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

/**
 * 高精度定时器实现类
 * <p>
 * 基于 SystemClock.elapsedRealtime() 实现，确保时间精度不受系统时间调整影响。
 * </p>
 *
 */
public class HighAccuracyTimer {
    // 定时器间隔（毫秒）
    private final long interval;
    // 回调接口
    private final TimerCallback callback;
    // 启动时间（毫秒，基于系统启动时间）
    private long startTime;
    // 主线程 Handler
    private final Handler handler;
    // 是否正在运行
    private boolean isRunning;
    /**
     * 定时任务 Runnable
     */
    private final Runnable timerTask = new Runnable() {
        // Runs on the main looper, because the handler is built with Looper.getMainLooper().
        @Override
        public void run() {

            Log.e("HighAccuracyTimer", Thread.currentThread().getName());

            // 如果已停止，不再继续
            if (!isRunning) {
                // Guards against a run that was already queued before stop(). removeCallbacks()
                // drops pending posts, but this also covers a run already in progress.
                return;
            }

            // 获取当前精确时间（不受系统时间调整影响）
            long currentTime = SystemClock.elapsedRealtime();

            // 计算自启动以来经过的时间
            long  elapsedTime = currentTime - startTime;

            // 触发回调
            if (callback != null) {
                // Elapsed time is measured from start(), not from the previous tick. Missed or
                // late ticks do not accumulate drift: after 20 ticks of 50 ms about 1000 ms are reported,
                // even if single delays vary.
                callback.onTimeUpdate(elapsedTime);
            }

            // 如果仍在运行，继续调度下一次
            if (isRunning) {
                // 按设定的间隔再次调度
                handler.postDelayed(this, interval);
            }
        }
    };

    /**
     * Reports the flag only. It is true between start() and stop(), even before the first tick has
     * run.
     */
    public boolean isRun() {
        return isRunning;
    }

    /**
     * 定时器回调接口
     */
    public interface TimerCallback {
        /**
         * 当时间更新时调用
         *
         * @param elapsedTime 自启动以来经过的时间（毫秒）
         */
        void onTimeUpdate(long elapsedTime);
    }

    /**
     * 构造函数
     *
     * @param interval 定时器间隔（毫秒）
     * @param callback 时间更新回调
     */
    public HighAccuracyTimer(long interval, TimerCallback callback) {
        // This value is used as the rescheduling delay in timerTask.
        this.interval = interval;
        this.callback = callback;
        // All ticks and callbacks run on the main thread. The callback must not block, or later
        // ticks are delayed.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 启动定时器
     *
     */
    public void start() {
        // A second start() while running is ignored, so the original startTime is kept and no
        // second loop is posted.
        if (isRunning) {
            return;
        }
        // elapsedRealtime keeps counting during deep sleep and is immune to wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        isRunning = true;
        // 立即触发首次执行
        handler.post(timerTask);
    }

    /**
     * 停止定时器
     *
     */
    public void stop() {
        // The flag is cleared before callbacks are removed, so a tick already executing will not
        // re-post itself.
        isRunning = false;
        // 移除所有待执行的任务
        handler.removeCallbacks(timerTask);
    }
}
