/*
 * Holds the paging state for one friend-list query and turns it into a URL through ConfigSource,
 * choosing the alternate or the regular friend-list endpoint by the flag fixed at construction.
 * The arguments are passed in the order keyword, pageIndex, pageSize.
 */
package com.vv51.mvbox.society.searchfriend;

import com.vv51.mvbox.config.ConfigSource;

import java.util.ArrayList;
import java.util.List;

class FriendListRequest {

  final GuessFavourActivity activity;
  
  String keyword;

  int pageIndex;

  /**
   * 每页数量
   */
  int pageSize;

  String extra;
  
  private ConfigSource api;
  
  private boolean useAltApi;

  public FriendListRequest(GuessFavourActivity activity, ConfigSource api, boolean useAltApi) {
    super();
    this.activity = activity;
    this.keyword = "";
    this.pageIndex = 0;
    this.pageSize = 50;
    this.extra = "";
    this.api = api;
    this.useAltApi = useAltApi;
  }

  /**
   * Builds a fresh argument list on each call, so changes made through the setters take effect on
   * the next URL.
   */
  public String buildRequestUrl() {
    List<Object> args = new ArrayList<Object>();
    args.add(keyword);
    args.add(pageIndex);
    args.add(pageSize);
    String url;
    if (useAltApi) {
      url = api.getAltFriendListUrl(args);
    } else {
      url = api.getFriendListUrl(args);
    }
    return url;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }
}
