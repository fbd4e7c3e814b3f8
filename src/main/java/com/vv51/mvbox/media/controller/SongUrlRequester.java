/*
 * Asks the server for a song's play URL. requestSongUrl builds the request address from a single
 * value through ConfigSource and issues a GET, and SongUrlCallback reads the reply using this
 * object's parser, activity, logger and listener.
 */
package com.vv51.mvbox.media.controller;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class SongUrlRequester
{
  Logger logger = new Logger(getClass().getName());
  UrlCallback listener = null;
  private ServiceFactory serviceFactory = null;
  BaseFragmentActivity activity = null;
  ResultHelper jsonParser = null;
  
  public SongUrlRequester(UrlCallback callback, ServiceFactory factory, BaseFragmentActivity baseFragmentActivity)
  {
    listener = callback;
    serviceFactory = factory;
    activity = baseFragmentActivity;
    // The parser is fetched once here and shared by every response callback.
    jsonParser = ResultHelper.getInstance(activity);
  }
  
  public void requestSongUrl(String value)
  {
    logger.info("request value : " + value);
    ConfigSource configSource = serviceFactory.getService(ConfigSource.class);
    List<Object> params = new ArrayList<Object>();
    params.add(value);
    String url = configSource.buildRequestUrl(params);
    NetRequest request = new NetRequest(true,true,activity);
    // Each call makes a new request and callback, and all of them report to the same listener.
    request.get(url, new SongUrlCallback(this));
  }
}
