/*
 * Installs itself as the process-wide uncaught-exception handler. On a crash it builds a text
 * report of the app version, the static Build fields and the stack trace. It logs the report,
 * hands it to CrashReporter and asks the application to restart. It then passes the exception on
 * to the handler that was installed before it.
 */
package com.vv51.mvbox;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.vv51.mvbox.analytics.CrashReporter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Field initialisers run before the constructor body, so this captures the previous handler
	 * before the constructor replaces it with this one.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	private Context context;

	public CrashHandler(Context ctx) {
        Thread.setDefaultUncaughtExceptionHandler(this);
        context = ctx;
    }

    private String getDeviceInfo() {
        StringBuffer sb = new StringBuffer();
        try{
            Field[] fields = Build.class.getDeclaredFields();
            // Each static field becomes one name=value line; an exception ends the loop but keeps
            // the lines already built.
            for (Field field : fields) {
                // Build's values are its static fields; a JVM's copy of the class has an instance one too.
                if (!Modifier.isStatic(field.getModifiers()))
                    continue;
                field.setAccessible(true);
                sb.append(field.getName() + "=" + String.valueOf(field.get(null)));
                sb.append("\n");
            }
        }catch (Exception e){
        	e.printStackTrace();
        }
        return sb.toString();

    }

    private String stackTraceToString(Throwable ex) {
    	StringWriter errors = new StringWriter();
		PrintWriter pw = new PrintWriter(errors);
		ex.printStackTrace(pw);
		pw.close();
		return errors.toString();
    }

    private String getVersionInfo() {
        String version = "";
        try {
	        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        version = "ver : "+ pi.versionName;
        } catch (Exception e) {
        	e.printStackTrace();
        	// Falls back to a fixed label when the package lookup fails, so the report is still
        	// built.
        	version = "ver:unknow";
        }
        return version;
    }

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		 // The earlier handler is restored first, so an exception thrown while building or saving
		 // the report goes to it rather than back into this method.
		 Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	     System.out.println("vv crash dump");
	     StringBuilder reportStr = new StringBuilder();
	     reportStr.append(getVersionInfo()).append("\r\n")
	              .append(getDeviceInfo()).append("\r\n")
	              .append(stackTraceToString(ex)).append("\r\n");
	     Log.e("Crash", reportStr.toString());
	     CrashReporter.saveCrashLog(reportStr.toString());
	     VVApplication.from(context).restartApp();
	     // Delegating last lets the previous handler end the process after the report is saved and
	     // the restart requested.
	     defaultHandler.uncaughtException(thread, ex);
	}
}
