/*
 * Aria calls this adapter with task events. setListener stores the DownLoadService, and each
 * override then passes the task to the service method for that event. setListener must run before
 * any event arrives, because every other method uses the stored service.
 */
package com.pribebex.intermodal.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's task events to the matching DownLoadService methods (Aria's annotation
 * processor is not used, so this is written by hand).
 */
public final class DownLoadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownLoadService obj;

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  /**
   * The exception is dropped here; DownLoadService.taskFail receives only the task.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (DownLoadService) obj;
  }
}
