/*
 * Reports the current process and thread IDs. It finds the current process name by matching its
 * own pid against the running-process list from ActivityManager, and returns null when no entry
 * matches.
 */
package com.vv51.mvbox.vvbase;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class ProcessInformation
{
    public static int getProcessID()
    {
        return android.os.Process.myPid();
    }
    
    public static int getThreadID()
    {
        return android.os.Process.myTid();
    }

    public static String getProcessName(Context con)
    {
        int pid = getProcessID();
        String procname = null;
        ActivityManager am = (ActivityManager)con.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> proclist = am.getRunningAppProcesses();
        for (RunningAppProcessInfo procinfo : proclist)
        {
            // The loop stops at the first entry whose pid equals this process's pid.
            if(procinfo.pid == pid)
            {
                procname = procinfo.processName;
                break;
            }
        }
        return procname;
    }
}
