/*
 * Routes clicks on the category page. The three tab buttons each log a statistics event and switch
 * the ViewPager page, and the back view closes the host activity.
 */
package com.vv51.mvbox.musicbox.finalpage;

import android.view.View;

import com.vv51.mvbox.analytics.MusicLibTag;

import net.m618070.k70e43.R;

class CategoryClickListener
  implements View.OnClickListener
{
  final MusicboxCategoryPresenter owner;

  CategoryClickListener(MusicboxCategoryPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Tab indices follow the presenter's lists: 0 is hottest, 1 latest and 2 recommend. The
    // strings passed to the stats reporter are "2", "1" and "3" for them.
    case R.id.btn_music_box_category_middle_hottest:
      this.owner.statsReporter.logTimedExtra(MusicLibTag.getValue(), 3, 3L, "2");
      this.owner.viewPager.setCurrentItem(0);
      break;
    case R.id.btn_music_box_category_middle_latest:
      this.owner.statsReporter.logTimedExtra(MusicLibTag.getValue(), 3, 3L, "1");
      this.owner.viewPager.setCurrentItem(1);
      break;
    case R.id.btn_music_box_category_middle_recommend:
      this.owner.statsReporter.logTimedExtra(MusicLibTag.getValue(), 3, 3L, "3");
      this.owner.viewPager.setCurrentItem(2);
      break;
    case R.id.iv_back:
      this.owner.hostActivity.finish();
      break;
    default:
      break;
    }
  }
}
