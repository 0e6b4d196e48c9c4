package com.pribebex.intermodal.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria's task events to the UpDataAppService methods (written by hand, no annotation
 * processor).
 */
public final class UpDataAppService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private UpDataAppService obj;

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (UpDataAppService) obj;
  }
}
