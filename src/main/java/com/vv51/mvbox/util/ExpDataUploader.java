/*
 * Reports an experience action for a subject to a server URL, at most once per subject and action
 * type while a stored flag records it. uploadExpData skips the request when the flag in the
 * exp_data_upload_state preferences is true. Otherwise it builds the URL through ConfigSource and
 * sends a GET whose callback receives the preference key. markUploaded writes the flag that
 * isUploaded reads.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 经验值数据上报，每个主体和类型只上报一次
 */
public class ExpDataUploader
{
    public static void uploadExpData(Context context, String subjectId, ExpDataType expDataType)
    {
        String uploadStateKey = subjectId + "_" + expDataType.toString();
        if (isUploaded(context, uploadStateKey))
        {
            return;
        }
        VVApplication app = VVApplication.from(context);
        ConfigSource config = app.getServiceContainer().getService(ConfigSource.class);
        List<Object> params = new ArrayList<Object>();
        params.add(subjectId);
        // The type is sent as its ordinal, so reordering the ExpDataType constants changes the
        // values sent.
        params.add(expDataType.ordinal());
        String url = config.getExpUploadUrl(params);
        NetRequest req = new NetRequest(true, true, context);
        req.get(url, new ExpUploadCallback(context, uploadStateKey));
    }

    private static boolean isUploaded(Context context, String uploadStateKey)
    {
        boolean isUploaded = false;
        SharedPreferences localsp = context.getSharedPreferences("exp_data_upload_state", Context.MODE_APPEND);
        isUploaded = localsp.getBoolean(uploadStateKey, false);

        return isUploaded;
    }

    static void markUploaded(Context context, String uploadStateKey, boolean isUploaded)
    {
        SharedPreferences localsp = context.getSharedPreferences("exp_data_upload_state", Context.MODE_APPEND);
        SharedPreferences.Editor editor = localsp.edit();
        editor.putBoolean(uploadStateKey, isUploaded);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
