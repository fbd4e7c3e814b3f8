/*
 * In onCreate it hands itself to the module launcher's notification handler, then finishes at once
 * without setting any layout.
 */
package com.vv51.mvbox;

import android.app.Activity;
import android.os.Bundle;

import com.vv51.mvbox.launcher.ModuleLauncher;

public class NotificationActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        ModuleLauncher.getInstance().getLauncher().handleNotification(this);
        
        finish();
    }

    
}
