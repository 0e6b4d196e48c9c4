/*
 * Downloads an app update with Aria to the fixed file update.apk in the app's files dir, then
 * hands it to the system installer. onStartCommand takes the url from the intent, or
 * HttpCom.UPDATE_APK when it is absent, and creates the task. Aria's completion and failure events
 * arrive through the proxy and act only for the task whose file path equals the stored path; each
 * one stops the service.
 */
package com.pribebex.intermodal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.tools.MCLog;
import com.pribebex.intermodal.tools.MCUtils;

import java.io.File;

/**
 * App更新服务：下载新版安装包到应用私有目录（update.apk），完成后交给系统安装
 */
public class UpDataAppService extends Service {

    private static final String TAG = "UpDataAppService";
    private String url;
    private String path;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) url = HttpCom.UPDATE_APK;
        // The path is kept in a field because isMine compares every incoming event with it.
        path = new File(getFilesDir(), "update.apk").getAbsolutePath();
        Aria.download(this).register();
        long id = Aria.download(this).load(url)
                .setFilePath(path, true)
                .ignoreCheckPermissions()
                .create();
        // When the task cannot be created, no event will come, so the user is told and the service
        // stops at once.
        if (id == -1) {
            MCUtils.TS("更新失败，请稍后再试");
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    /**
     * Before onStartCommand sets path it is null, so no event matches; afterwards only tasks
     * writing to update.apk count.
     */
    private boolean isMine(DownloadTask task) {
        return task != null && path != null && path.equals(task.getFilePath());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if (!isMine(task)) return;
        MCLog.w(TAG, "更新包下载完成：" + path);
        MCUtils.installAPK(path);
        stopSelf();
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        if (!isMine(task)) return;
        MCUtils.TS("更新失败，请稍后再试");
        stopSelf();
    }
}
