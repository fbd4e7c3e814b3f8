/*
 * Shared base for download task managers. It holds the context, services, network checker, task
 * map and control that HostAdapter exposes, and it gates starting work on a network check.
 * bindTask records a task and asks the checker to test the network. OwnerListener then sets
 * enabled and, on success, calls the subclass's startTask with that task. initServices must run
 * after taskStore is assigned.
 */
package com.vv51.mvbox.net.task;

import android.content.Context;
import android.os.Handler;

import com.vv51.mvbox.db.LocalDataService;
import com.vv51.mvbox.db.SongDataService;
import com.vv51.mvbox.module.DownloadTaskBase;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.devicestate.NetStateCallback;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class TaskBase
{
  public boolean enabled = true;
  protected Context context = null;
  protected LocalDataService fileService = null;
  protected SongDataService dataService = null;
  public NetworkChecker dispatcher = null;
  public Map<String, DownloadTaskBase> taskMap = new HashMap();
  protected ServiceFactory taskStore = null;
  protected TaskControl taskControl = null;
  public Handler handler = null;
  /**
   * Written by bindTask and read by OwnerListener when the check succeeds. A second bindTask
   * before the callback arrives replaces the task that gets started.
   */
  DownloadTaskBase currentTask = null;
  protected final NetStateCallback listener = new OwnerListener(this);
  protected TaskHost host = new HostAdapter(this);

  protected void bindTask(DownloadTaskBase task) {
    currentTask = task;
    // dispatcher starts as null and must be assigned before any bindTask call.
    dispatcher.checkNetwork(listener);
  }

  public void deleteTaskFiles(SongBase song) {

      // Files are removed only when fileService.existsPair returns true for the image URL and the
      // getKscUrl value. Each ';'-separated path in either value is then deleted if it exists, so
      // "a.jpg;b.jpg" removes two files. fileService must already be set by initServices.
      if (fileService.existsPair(song.getOnlineSong().getImageUrl(), song.getKscUrl()))
      {
        String joinedPaths = song.getOnlineSong().getImageUrl();
        if (!StringUtils2.isEmpty(joinedPaths))
        {
          // A value with no ';' splits into one element, so a single path is deleted as well.
          // Lists of one or more paths are removed.
          String[] paths = joinedPaths.split(";");
          if (paths.length > 0) {
            int len = paths.length;
            for (int i = 0; i < len; i++) {
              String path = paths[i];
              File file = new File(path);
              if (file.exists()) {
                file.delete();
              }
            }
          }
        }
        joinedPaths = song.getKscUrl();
        if (!StringUtils2.isEmpty(joinedPaths))
        {
          String[] paths = joinedPaths.split(";");
          if (paths.length > 0) {

              int len = paths.length;
              for (int i = 0; i < len; i++) {
              String path = paths[i];
              File file = new File(path);
              if (file.exists()) {
                file.delete();
              }
            }
          }
        }
      }

  }

  protected void initServices() {
    // taskStore must be assigned first. Both services are looked up once here and are not
    // refreshed later.
    fileService = taskStore.getService(LocalDataService.class);
    dataService = taskStore.getService(SongDataService.class);
  }

  public abstract boolean startTask(DownloadTaskBase task);
}
