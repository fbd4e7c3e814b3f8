package com.vv51.mvbox.media.controller;

/**
 * 
 * 
 * @className: UrlCallback
 * @description: song url callback
 */
public interface UrlCallback
{
  /**
   * 
   * @param success
   *          is success
   * @param url
   *          url
   */
  void onUrlResult(boolean success, String url);
}
