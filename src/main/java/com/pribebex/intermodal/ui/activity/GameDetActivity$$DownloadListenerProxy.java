/*
 * Forwards Aria download-task callbacks to a GameDetActivity. Each overridden
 * AptNormalTaskListener hook calls the matching package-visible handler on the activity stored by
 * setListener. setListener has to run before any hook fires, because every hook dereferences obj.
 * onTaskFail drops the exception and passes on only the task.
 */
package com.pribebex.intermodal.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameDetActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private GameDetActivity obj;

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  /**
   * Casts without a check, so the registered listener object has to be a GameDetActivity, or a
   * ClassCastException is thrown here.
   */
  @Override public void setListener(Object obj) {
    this.obj = (GameDetActivity) obj;
  }
}
