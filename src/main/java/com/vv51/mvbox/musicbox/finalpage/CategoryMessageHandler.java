/*
 * Dispatches the presenter's internal messages by their what code. Message 3 requests are passed
 * on through postMessage. Results forwarded from onMessage append songs, clear more-data flags or
 * update scroll state. Message 16 refreshes the current tab's list and its stored count, resizes
 * the pager and ends the pull refresh. Handler's no-argument constructor ties this handler to the
 * looper of the thread that builds the presenter.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.vv51.mvbox.adapter.SongsListAdapter;

import java.util.List;

class CategoryMessageHandler extends Handler
{
  final MusicboxCategoryPresenter owner;

  CategoryMessageHandler(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // arg2 holds the tab index and obj holds the argument list built by loadPage.
    case 3:
      this.owner.postMessage(3, msg.arg2, msg.obj);
      break;
    case 4:
      this.owner.playItem(0);
      break;
    case 6:
      this.owner.logger.log("MessageType.HIDE_PROSS");
      this.owner.hostActivity.showLoading(false, 1);
      break;
    case 7:
      this.owner.appendSongs((List)msg.obj);
      break;
    case 9:
      Bitmap bitmap = (Bitmap)msg.obj;
      this.owner.backgroundLoader.getIconImage().setImageBitmap(bitmap);
      break;
    case 10:
      this.owner.logger.log(" handleMessage Const.MusicboxCateMessageType.NOMORE_LATEST_DATA");
      this.owner.latestHasMore = false;
      this.owner.updateFooterRefresh();
      break;
    case 11:
      this.owner.logger.log(" handleMessage Const.MusicboxCateMessageType.NOMORE_HOTTEST_DATA");
      this.owner.hottestHasMore = false;
      this.owner.updateFooterRefresh();
      break;
    case 12:
      this.owner.logger.log(" handleMessage Const.MusicboxCateMessageType.NOMORE_RECOMMEND_DATA");
      this.owner.recommendHasMore = false;
      this.owner.updateFooterRefresh();
      break;
    case 13:
    case 14:
    case 15:
      // obj must be a Boolean here. False loads the current tab through loadPage; true only
      // updates whether list scrolling is ignored.
      if (!(Boolean)msg.obj){
        this.owner.loadPage(this.owner.currentPage);
      }else{
        this.owner.updateScrollState();
      }
      break;
    case 16:
      this.owner.logger.log("MessageType.REFRESH_LISTVIEW");
      if (!((List)this.owner.songLists.get(this.owner.currentPage)).isEmpty())
        this.owner.enlargePicScrollView.setIngoreListViewScroll(false);
      else
        this.owner.enlargePicScrollView.setIngoreListViewScroll(true);
      ((SongsListAdapter)this.owner.adapters.get(this.owner.currentPage)).notifyDataSetChanged();
      // This count becomes the second request argument of the next loadPage for this tab, e.g. 50
      // after a first batch of 50 songs.
      this.owner.pageCounts[this.owner.currentPage] = ((List)this.owner.songLists.get(this.owner.currentPage)).size();
      this.owner.calcViewPagerHeight();
      this.owner.currentRefresh.onRefreshComplete();
      break;
    default:
      break;
    }
  }
}
