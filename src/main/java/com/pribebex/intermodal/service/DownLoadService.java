/*
 * Runs game downloads through Aria and copies each task's progress into the stored game records.
 * onStartCommand either resumes an earlier unfinished task with the same url or creates a new one,
 * then saves the url and task id on the game record. Aria then calls the annotated event methods
 * through the proxy, and each one writes a status code, through saveStatus, to every record whose
 * url equals the task key. Stop, cancel, failure and completion also call stopIfIdle, which ends
 * the service once no other task is waiting or running.
 */
package com.pribebex.intermodal.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.pribebex.intermodal.db.DBGame;
import com.pribebex.intermodal.db.SQLiteDbHelper;
import com.pribebex.intermodal.tools.FileTools;
import com.pribebex.intermodal.tools.MCLog;

import java.util.List;

/**
 * 游戏下载服务：用Aria下载游戏安装包，并把下载状态写入本地记录
 * 状态：1暂停，4/7等待，8下载中，5失败，2下载完成
 */
public class DownLoadService extends Service {

    private static final String TAG = "DownLoadService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering lets Aria deliver task events to this instance; onDestroy unregisters.
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to start, so the service only stops if no task is
        // active.
        if (intent == null) {
            stopIfIdle(null);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        String id = intent.getStringExtra("id");
        String taskid = intent.getStringExtra("taskid");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
            MCLog.e(TAG, "下载链接或游戏id为空");
            stopIfIdle(null);
            return START_NOT_STICKY;
        }
        Aria.download(this).register();
        // A missing or non-numeric taskid becomes -1, so the entity lookup is skipped and a new
        // task is created.
        long tid = toLong(taskid);
        DownloadEntity entity = tid > 0 ? Aria.download(this).getDownloadEntity(tid) : null;
        // An earlier task is reused only when it still has the same url and is not complete. For
        // example, a stored taskid whose entity is complete falls to the else branch and downloads
        // again to the game path.
        if (entity != null && entity.getUrl().equals(url) && entity.getState() != IEntity.STATE_COMPLETE) {
            //继续之前的任务
            if (!Aria.download(this).load(tid).isRunning()) {
                // Resumes only a task that is not running, so a repeated start for the same game
                // leaves an active download alone.
                Aria.download(this).load(tid).resume();
            }
        } else {
            //新建任务
            tid = Aria.download(this).load(url)
                    .setFilePath(FileTools.getInstance().getGamePath(id), true)
                    .create();
            // create returns -1 when Aria refuses the task; then every record with this url is
            // marked failed (5).
            if (tid == -1) {
                MCLog.e(TAG, "创建下载任务失败：" + url);
                saveStatus(url, 5, null);
                stopIfIdle(null);
                return START_NOT_STICKY;
            }
        }
        // Only an existing record is updated here; saveStatus later finds records by url, not by
        // id.
        DBGame game = SQLiteDbHelper.getGame(id);
        if (game != null) {
            game.url = url;
            game.taskid = "" + tid;
            // A record already at 8 (downloading) keeps that status; any other becomes 4 (waiting)
            // until Aria reports on the task.
            if (game.status != 8) game.status = 4;
            SQLiteDbHelper.addGame(game);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Download.onWait
    void onWait(DownloadTask task) {
        // Every event method passes the task key as the url that saveStatus matches against
        // game.url.
        saveStatus(task.getKey(), 7, null);
    }

    @Download.onPre
    void onPre(DownloadTask task) {
        saveStatus(task.getKey(), 8, null);
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        saveStatus(task.getKey(), 8, null);
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        saveStatus(task.getKey(), 8, null);
    }

    @Download.onTaskRunning
    void running(DownloadTask task) {
        saveStatus(task.getKey(), 8, null);
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        saveStatus(task.getKey(), 1, null);
        // The ending task's own key goes to stopIfIdle, so that task is not counted as still
        // active.
        stopIfIdle(task.getKey());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        saveStatus(task.getKey(), 0, null);
        stopIfIdle(task.getKey());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Aria may pass a null task on failure; then nothing is saved and the service is not
        // stopped.
        if (task != null) {
            saveStatus(task.getKey(), 5, null);
            stopIfIdle(task.getKey());
        }
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        String packageName = null;
        try {
            // Reads the package name from the downloaded APK so the record can later open the
            // installed game. If this fails, packageName stays null and saveStatus keeps the
            // stored name.
            PackageInfo info = getPackageManager().getPackageArchiveInfo(task.getFilePath(), 0);
            if (info != null) packageName = info.packageName;
        } catch (Exception e) {
            MCLog.e(TAG, "读取包名失败：" + e.toString());
        }
        saveStatus(task.getKey(), 2, packageName);
        stopIfIdle(task.getKey());
    }

    /**
     * 按下载链接找到记录并更新状态（包名为空时保留原值）
     */
    private void saveStatus(String url, int status, String packageName) {
        // Scans every stored game, so each record that shares the url is updated.
        List<DBGame> games = SQLiteDbHelper.getAllGame();
        for (DBGame game : games) {
            if (url != null && url.equals(game.url)) {
                // Skips the write when the status is unchanged and no package name is given. The
                // running event fires repeatedly with 8, so this avoids rewriting the record each
                // time.
                if (game.status == status && packageName == null) continue;
                game.status = status;
                if (!TextUtils.isEmpty(packageName)) game.packageName = packageName;
                SQLiteDbHelper.addGame(game);
            }
        }
    }

    /**
     * 没有等待或下载中的任务时停止服务；doneKey 是刚结束的任务
     */
    private void stopIfIdle(String doneKey) {
        List<DownloadEntity> tasks = Aria.download(this).getAllNotCompleteTask();
        if (tasks != null) {
            for (DownloadEntity entity : tasks) {
                // The task that just ended may still be listed with an active state, so it is
                // skipped by key; a null doneKey skips nothing.
                if (entity.getKey().equals(doneKey)) continue;
                int state = entity.getState();
                // Any other task in the wait, running, pre or post-pre state keeps the service
                // alive. Otherwise, including when the list is null, the service stops.
                if (state == IEntity.STATE_WAIT || state == IEntity.STATE_RUNNING
                        || state == IEntity.STATE_PRE || state == IEntity.STATE_POST_PRE) {
                    return;
                }
            }
        }
        stopSelf();
    }

    /**
     * Returns -1 for null, empty or non-numeric text; onStartCommand looks up only ids above 0.
     */
    private static long toLong(String s) {
        try {
            return TextUtils.isEmpty(s) ? -1 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
