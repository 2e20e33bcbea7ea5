/*
 * Records uncaught exceptions in a log file, then passes them on. A caller takes the shared
 * instance, calls init to install it as the process default handler, and may register an
 * OnException callback. On a crash, uncaughtException appends a dated, reformatted stack trace to
 * DemoError.log under Download/log on external storage, notifies the callback, then hands the
 * exception to the handler that was the default before init.
 */
package com.zalratec.demo_x.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Date;

/**
 * 用于捕获异常并存储
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {



    /**
     * 单例模型
     */
    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }


    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Replaces the process-wide default handler; the previous handler is kept and called afterwards.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store itself as the previous handler, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private Thread.UncaughtExceptionHandler defaultHandler;

    public interface OnException {
        void callException(String errMsg);
    }

    /**
     * Receives the same text written to the file, and only when the write succeeded.
     */
    private OnException onException;

    public void setOnException(OnException onException) {
        this.onException = onException;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String mPath = Environment.getExternalStorageDirectory() + "/Download/log";
        File path = new File(mPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        try {
            // Opened in append mode, so each crash adds an entry rather than replacing the file.
            FileWriter fw = new FileWriter(mPath + File.separator + "DemoError.log", true);
            fw.write(new Date() + "\n");
            String errMsg = getExceptionStr(ex);
            Log.e("errLog", errMsg);
            fw.write(errMsg);
            fw.write("========================================");
            fw.write("\n");
            fw.close();
            if (onException != null)
                onException.callException(errMsg);
        } catch (Exception e) {
            // The failure itself is logged.
            Log.e("crash handler", "load file failed...", e);
        }
        // Runs even when writing failed, so the previous handler still sees every exception.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Prints the trace into memory, reads it back line by line and joins the lines with nothing
     * between them, then inserts CRLF breaks before each frame and each cause, e.g. "java.lang.X:
     * m\n\tat a.b(c)" becomes "java.lang.X: m\r\n at a.b(c)".
     */
    public String getExceptionStr(Throwable ex) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ex.printStackTrace(new PrintStream(byteArrayOutputStream));
        BufferedReader bufferedReader =
                new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())));
        StringBuilder stringBuilder = new StringBuilder();
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            stringBuilder.append(str);
        }
        bufferedReader.close();
        // Only the tab-prefixed "at " of stack frames is matched, not words inside messages.
        return stringBuilder.toString().replaceAll("\tat ", "\r\n at ")
                .replaceAll("Caused by: ", "\r\n Caused by: ");
    }


}
