/*
 * Maps the CoverView callbacks onto the activity's player controls: pause toggling, play mode,
 * previous and next song, showing and delay-hiding the header and dots, praise, left and right
 * follow, and opening the gift fragment. Praise and follow send a logged-out user to the account
 * manager instead.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.vv51.mvbox.analytics.PlayTag;
import com.vv51.mvbox.analytics.PlayStatEvents;
import com.vv51.mvbox.util.ViewAnimator;

import net.m618070.k70e43.R;

class PlayerControlListener implements CoverView {
    final DiscoverPlayerActivity activity;

    PlayerControlListener(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showCover() {
        activity.playerInfoCallback.setLoading(!activity.musicScheduler.togglePause());
    }

    @Override
    public void setBackgroundRes(int index) {
        // index picks both the typeCodes stats code and the play mode, so it must lie within
        // typeCodes.
        activity.statsReporter.logTimedExtra(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.PLAY_MODE, DiscoverPlayerActivity.typeCodes[index]);
        activity.musicScheduler.setPlayMode(index);
    }

    @Override
    public void setCoverDrawable(Drawable drawable) {
        activity.playerBackground.setBackgroundDrawable(drawable);
    }

    @Override
    public void showCoverImage(ViewAnimator targetView) {
        targetView.show(activity.dotsView);
        targetView.show(activity.headerLayout);
    }

    @Override
    public void hideCover() {
        // When canLast is false nothing happens, not even the stats log; showLoadingCover does the
        // same with canNext.
        if (activity.musicScheduler.canLast()) {
            activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.SWITCH_SONG);
            activity.musicScheduler.last();
        }
    }

    @Override
    public void loadCoverImage(ViewAnimator targetView) {
        targetView.hideDelayed(activity.dotsView, 4);
        targetView.hideDelayed(activity.headerLayout, 4);
    }

    @Override
    public void showLoadingCover() {
        if (activity.musicScheduler.canNext()) {
            activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.SWITCH_SONG);
            activity.musicScheduler.next();
        }
    }

    @Override
    public void setCoverImage(ViewAnimator targetView) {
        targetView.hideDelayed(activity.headerInfo, 4);
        if (activity.dotsView.getVisibility() != View.VISIBLE) {
            // The tag records that the dots were already hidden; setBlurImage then clears it and
            // leaves them hidden instead of showing them.
            activity.dotsView.setTag(Integer.valueOf(0));
        } else {
            targetView.hideDelayed(activity.dotsView, 4);
        }
    }

    @Override
    public void hideLoadingCover() {
        // -1 means no page yet; it becomes 0 so the XOR below toggles between 0 and 1, for example
        // 0 becomes 1.
        if (activity.currentPage == -1) {
            activity.currentPage = 0;
        }
        activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.PRAISE);
        if (!activity.isLoggedIn()) {
            activity.openAccountManager();
        } else {
            // The flipped page is shown at once. Message 3, which PraiseCallback posts when a
            // praise does not succeed, sets it back to pendingPage if the two differ.
            activity.currentPage ^= 1;
            activity.playerInfoCallback.setChorusState(true, activity.currentPage);
            activity.refreshIfPending();
        }
    }

    @Override
    public void setBlurImage(ViewAnimator targetView) {
        targetView.show(activity.headerInfo);
        if (activity.dotsView.getTag() != null) {
            activity.dotsView.setTag(null);
        } else {
            targetView.show(activity.dotsView);
        }
    }

    @Override
    public void startAnimation() {
        activity.statsReporter.logTimed(PlayTag.getValue(), PlayStatEvents.DISCOVER_PLAYER, PlayStatEvents.FOLLOW);
        // A logged-in user follows only while followPending is true: a positive followCount opens
        // the chat, and otherwise the follow status is requested.
        if (!activity.isLoggedIn()) {
            activity.openAccountManager();
        } else if (activity.followPending) {
            if (activity.followCount > 0) {
                activity.openChat(true);
            } else {
                activity.requestFollowStatus();
            }
        }
    }

    @Override
    public void stopAnimation() {
        if (!activity.isLoggedIn()) {
            activity.openAccountManager();
        } else if (activity.otherFollowPending) {
            if (activity.otherFollowCount > 0) {
                activity.openChat(false);
            } else {
                activity.requestOtherFollowStatus();
            }
        }
    }

    @Override
    public void resetCover() {
        activity.fillView.removeAllViews();
        // The fragment is created once and reused, but its host is set again on every open.
        if (activity.giftFragment == null) {
            activity.giftFragment = new GiftSendFragment();
        }
        activity.giftFragment.setHost(activity.giftContext);
        // If the transaction throws, only the stack trace is printed; fragmentShown keeps its old
        // value while fillView is still shown below.
        try {
            FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
            trans.add(R.id.fl_fillview, activity.giftFragment);
            trans.commit();
            activity.giftFragment.setContainer(activity.fillView);
            activity.fragmentShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.fillView.setVisibility(View.VISIBLE);
    }
}
