/*
 * Installs itself as the process-wide default uncaught exception handler and writes a crash report
 * to a file when a thread dies. init must be called first: it stores the Context used by
 * collectDeviceInfo and saveCrashLog, and it keeps the handler that was installed before. On a
 * crash, uncaughtException calls handleException. That method fills the shared infos map with
 * package and Build details, starts a Looper thread, and writes infos plus the stack traces to a
 * log file in the app's external cache directory. getInstance creates one shared instance lazily,
 * under the class lock.
 */
package com.zendeza.progress.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获未处理的异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public String tag = getClass().getSimpleName();

    /**
     * Set by init to whatever default handler was installed before this one. It is null if none
     * existed.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The shared instance. getInstance creates it on first use and returns the same object
     * afterwards.
     */
    public static CrashHandler instance;
    //用来存储设备信息和异常信息的
    public Map infos = new HashMap();
    //用于格式化日期，作为日志文件名的一部分
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Set only by init; collectDeviceInfo and saveCrashLog dereference it, so it must be set
     * before a crash is handled.
     */
    public Context context;

    public CrashHandler() {
    }

    //获取单例
    public synchronized static CrashHandler getInstance() {
        // The method is synchronized, so two threads calling at once cannot create two instances.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // The Context is kept for the life of the handler, because crash reporting needs it later
        // to find the package info and the cache directory.
        this.context = context;
        //获取默认的未捕获的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //将当前类设置为未捕获异常的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 未捕获异常在此处捕获
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only when ex is null. For every real exception the else
        // branch runs, so the earlier default handler is not called.
        if (!handleException(ex) && defaultHandler != null) {
            //调用系统中默认的未捕获的异常处理器
            defaultHandler.uncaughtException(thread, ex);
            LogUtils.e(ex.getMessage());
        } else {
            // The report has already been written by handleException at this point, and the
            // process then ends with status 0.
            System.exit(0);
        }
    }

    /**
     * CrashHandler之前执行的函数
     */
    public final void onBeforeCrash() {
    }

    /**
     * 收集设备参数信息
     *
     * @param context ctx
     */
    public void collectDeviceInfo(Context context) {
        // A failed package lookup is logged and skipped, so the Build fields below are still
        // collected.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Values are stored as Strings because saveCrashLog casts every value to String.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
                infos.put("Android版本", Build.VERSION.SDK_INT + "");
                infos.put("手机厂商", Build.BRAND);
                infos.put("手机型号", Build.DEVICE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("an error occured when collect package info", e);

        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // get(null) reads static fields. An instance field, or a null value whose toString
                // fails, throws, and the catch logs it and moves on to the next field. Repeated
                // calls overwrite the same keys in the HashMap.
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                LogUtils.e("an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到日志文件.
     *
     * @param ex ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public final boolean handleException(Throwable ex) {
        // A null throwable is not handled, which makes uncaughtException take its first branch.
        if (ex == null) {
            return false;
        }
        // Device details go into the shared infos map before the report is built from it.
        collectDeviceInfo(context);
        onBeforeCrash();
        //启动一个带 Looper 的线程
        new Thread() {
            @Override
            public void run() {
                // Gives the new thread its own message queue. loop then runs it, and nothing shown
                // ever stops it.
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        //保存日志文件
        saveCrashLog(ex);
        // Returned for any non-null exception, even if saving the file failed, because those
        // errors are caught inside saveCrashLog.
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex ex
     */
    public final void saveCrashLog(Throwable ex) {

        // Each infos entry becomes a "key=value" line, and the stack traces follow.
        StringBuilder sb = new StringBuilder();
        for (Object o : infos.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();

        //循环着把所有的异常信息写入writer中
        while (cause != null) {
            // Each cause in the chain is printed in turn after the top-level trace. The loop ends
            // when getCause returns null.
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes the traces into the StringWriter before toString reads
        // them.
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        //保存文件到storage/sdcard/Android/data/应用的包名/cache目录下，用户可以不用授予读写sd卡的权限
        try {
            long currentTime = System.currentTimeMillis();
            // The name follows the pattern crash-<yyyy-MM-dd-HH-mm-ss>-<milliseconds>.log. The
            // millisecond suffix keeps two crashes within the same second from sharing a file
            // name.
            String fileName = "crash-" + dateFormat.format(new Date()) + "-" + currentTime + ".log";
            // If external storage is not mounted, no file is written and the report exists only in
            // memory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(context.getExternalCacheDir(), "progress_log");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The finally block closes the stream even if write throws. That exception then
                // reaches the outer catch and is logged.
                FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            LogUtils.e("写文件时发生错误...", e);
        }
    }
}
