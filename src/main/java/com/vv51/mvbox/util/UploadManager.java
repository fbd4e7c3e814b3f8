/*
 * Uploads a list of files one at a time. start stores the list and sends the first item; each
 * reply reaches notifyListener through UploadCallback, which tells the listener and, if the
 * request asks for it, sends the next item. index marks the next item and running gates every
 * send, so after stop neither the callback chain nor continueUpload sends anything until start is
 * called again.
 */
package com.vv51.mvbox.util;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.module.FileUploadRequest;
import com.vv51.mvbox.net.NetRequest;

import java.util.HashMap;
import java.util.List;

public class UploadManager
{

    private static UploadManager instance = null;
    Logger logger;
    private UploadListener listener;
    /**
     * Package-visible so UploadCallback can pass it to the response check.
     */
    BaseFragmentActivity activity;
    private List<FileUploadRequest> items;
    private int index;
    private boolean running;

    public static UploadManager getInstance()
    {
        if (instance == null)
        {
            instance = new UploadManager();
        }
        return instance;
    }

    public UploadManager()
    {
        logger = new Logger(getClass().getName());
        listener = null;
        activity = null;
        running = false;
    }

    private void uploadItem(BaseFragmentActivity baseFragmentActivity, FileUploadRequest fileUploadRequest)
    {
        activity = baseFragmentActivity;
        NetRequest netRequest = new NetRequest(true, true, baseFragmentActivity);
        // The target URL comes from the activity's ConfigSource service; dataType, userID and
        // extName travel as parameters with the file's absolute path.
        String url = baseFragmentActivity.getService(ConfigSource.class).getUploadUrl();
        HashMap params = new HashMap();
        params.put("dataType", fileUploadRequest.getDataType());
        params.put("userID", fileUploadRequest.getUserId());
        params.put("extName", fileUploadRequest.getExtName());
        netRequest.nativePostFile(fileUploadRequest.getFile().getAbsolutePath(), params, url, new UploadCallback(this, fileUploadRequest));
    }

    void notifyListener(FileUploadRequest fileUploadRequest)
    {
        logger.info("callListener");
        logger.info((new StringBuilder()).append("paramsL").append(fileUploadRequest.toString()).toString());
        if (listener != null)
        {
            listener.onItemUpdated(fileUploadRequest);
        }
        // The request decides whether the queue advances itself; otherwise continueUpload must be
        // called.
        if (fileUploadRequest.shouldUploadNext())
        {
            uploadNext();
        }
    }

    private void uploadNext()
    {
        if (running && items.size() > index)
        {
            // Example: with three items, the first call sends item 0 with position 0 and total 3
            // and moves index to 1; once index reaches 3, further calls do nothing.
            FileUploadRequest fileuploadrequest = (FileUploadRequest)items.get(index);
            fileuploadrequest.setPosition(index);
            fileuploadrequest.setTotal(items.size());
            uploadItem(activity, fileuploadrequest);
            index = index + 1;
        }
    }

    public void start(BaseFragmentActivity baseFragmentActivity, List<FileUploadRequest> list)
    {
        // Resets index, so start begins again at the first item of the new list; an empty or null
        // list stores the state but sends nothing.
        running = true;
        index = 0;
        activity = baseFragmentActivity;
        items = list;
        if (list != null && list.size() > 0)
        {
            uploadNext();
        }
    }

    public void setListener(UploadListener uploadListener)
    {
        listener = uploadListener;
    }

    public void continueUpload()
    {
        uploadNext();
    }

    public void stop()
    {
        running = false;
    }
}
