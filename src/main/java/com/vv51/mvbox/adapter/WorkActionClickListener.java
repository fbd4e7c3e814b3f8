/*
 * Click handler shared by the clickable parts of a MySpaceAdapter works or shares row. It
 * dispatches on the clicked view's id to share, praise, comment, open details, connect to a room,
 * open a user's space or start a sing-together recording. Each instance captures the row position
 * and its RecordingTask. Before acting, it writes the position into the adapter, so adapter
 * methods that read that field see this row. Praise clicks disable the view, update the icon and
 * then send the request.
 */
package com.vv51.mvbox.adapter;

import android.view.View;

import com.vv51.mvbox.media.PlayerLauncher;
import com.vv51.mvbox.module.RecordingTask;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;

import net.m618070.k70e43.R;

class WorkActionClickListener implements View.OnClickListener {
    final com.vv51.mvbox.adapter.MySpaceAdapter adapter;

    final int position;

    /**
     * The row's work. Its getExtra and getCodecName values are compared with the logged-in user id
     * in the header cases.
     */
    final RecordingTask work;

    WorkActionClickListener(final com.vv51.mvbox.adapter.MySpaceAdapter adapter, final int i, final RecordingTask recordingTask) {
        super();
        this.adapter = adapter;
        position = i;
        work = recordingTask;
    }

    @Override
    public void onClick(View view) {
        // This is set before the fast-click check, so even a click that is ignored still updates
        // the adapter's current position.
        this.adapter.position = position;
        // Clicks that ViewUtils.isFastClick reports as too quick are ignored entirely. Ids not
        // listed in the switch fall through and do nothing.
        if (!ViewUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.my_shares_worksinfo:
                    this.adapter.shareWork(this.work);
                    return;
                case R.id.ll_my_space_shares_praise:
                    {
                        this.adapter.log.info("\u5206\u4eab_\u70b9\u8d5e");
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 3L);
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 2L);
                        this.adapter.eventTracker.logTimedExtra(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 8L, "2");
                        // The view is disabled before the request is sent. WorksMessageHandler's
                        // message 10 is the shown path that enables a view again.
                        view.setEnabled(false);
                        // The view's tag must hold an Integer praise action; a null tag throws
                        // NullPointerException on intValue.
                        Integer praiseAction = (Integer)view.getTag();
                        // The icon changes before the request goes out. The handler's failure
                        // cases call updateSharePraiseIcon again with the message's arg2.
                        this.adapter.updateSharePraiseIcon(view, praiseAction.intValue());
                        this.adapter.sendSharePraise(view, praiseAction);
                        return;
                    }
                case R.id.ll_my_space_shares_comment:
                    this.adapter.log.info("\u5206\u4eab_\u8bc4\u8bba");
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 4L);
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 2L);
                    this.adapter.eventTracker.logTimedExtra(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 9L, "2");
                    this.adapter.openShareInfo(1, position);
                    return;
                case R.id.ll_my_space_works_back:
                    // Only a row with a track state connects to a room. The room id and name both
                    // come from that track state, read again from the adapter's items by position.
                    if (this.adapter.items.get(position).getTrackState() != null) {
                        ((ShowMaster) this.adapter.activity.getService(
                           ShowMaster.class)).connectRoom(this.adapter.activity, this.adapter.items.get(position).getTrackState().getRoomId(), adapter.items.get(position).getTrackState().getRoomName());
                    }
                    return;
                case R.id.my_works_worksinfo:
                    // A non-zero priority plays the work directly. Zero opens its details with 0
                    // as the second argument, whereas the comment case below passes 1.
                    if (this.work.getPriority() != 0) {
                       this.adapter.playSocialWork(this.work);
                       return;
                    }
                    else {
                        this.adapter.openWorkInfo(position, 0);
                        return;
                    }
                case R.id.rl_my_space_works_comment:
                    this.adapter.log.info("\u4f5c\u54c1_\u8bc4\u8bba");
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 4L);
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 2L);
                    this.adapter.eventTracker.logTimedExtra(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 9L, "1");
                    this.adapter.openWorkInfo(position, 1);
                    return;
                case R.id.rl_my_space_works_praise:
                    {
                        this.adapter.log.info("\u4f5c\u54c1_\u70b9\u8d5e");
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 3L);
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 2L);
                        this.adapter.eventTracker.logTimedExtra(
                           com.vv51.mvbox.analytics.SocialTag.getValue(),
                           3, 8L, "1");
                        view.setEnabled(false);
                        Integer praiseAction = (Integer)view.getTag();
                        // Same order as the share praise: the icon is updated first, then
                        // sendWorkPraise is called with the int action.
                        this.adapter.updateWorkPraiseIcon(view, praiseAction);
                        this.adapter.sendWorkPraise(view, praiseAction.intValue());
                        return;
                    }
                case R.id.rl_my_space_works_reproduced:
                    this.adapter.log.info("\u4f5c\u54c1_\u8f6c\u53d1");
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 2L);
                    this.adapter.eventTracker.logTimed(
                       com.vv51.mvbox.analytics.SocialTag.getValue(),
                       3, 10L);
                    // After logging two events, forwarding is left entirely to checkUserRelation.
                    this.adapter.checkUserRelation();
                    return;
                case R.id.iv_my_space_shares_headicon_share_user:
                    this.adapter.log.info("作品_转发_跳转_转发人空间");
                    // Tapping your own share header does nothing. For another user, the space
                    // opens through startForResult with 2003 as the request code.
                    if (!this.work.getExtra().equals(this.adapter.loginUserId)) {
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.EntranceTag.getValue(),
                           com.vv51.mvbox.analytics.StatEvents.ENTER_SPACE,
                           com.vv51.mvbox.analytics.ActionConstants.FROM_WORKS);
                        PersonalSpaceActivity.startForResult(this.adapter.activity, this.work.getExtra(), 2003);
                    }
                    return;
                case R.id.iv_my_space_works_headicon:
                    this.adapter.log.info("跳转_作品作者空间");
                    // Compares the work's getCodecName value, not getExtra, with the logged-in
                    // user id; a match is ignored.
                    if (!this.work.getCodecName().equals(this.adapter.loginUserId)) {
                        this.adapter.eventTracker.logTimed(
                           com.vv51.mvbox.analytics.EntranceTag.getValue(),
                           com.vv51.mvbox.analytics.StatEvents.ENTER_SPACE,
                           com.vv51.mvbox.analytics.ActionConstants.FROM_WORKS);
                        PersonalSpaceActivity.startForResult(this.adapter.activity, this.work.getCodecName(), 2003);
                    }
                    return;
                case R.id.iv_sing_together:
                    this.adapter.eventTracker.logTimed(
                        com.vv51.mvbox.analytics.EntranceTag.getValue(),
                        com.vv51.mvbox.analytics.StatEvents.SING_TOGETHER, 2L);
                     // Starts a recording from the project built by toProject. This is the last
                     // case, so it ends the switch without a return.
                     PlayerLauncher.launchRecordFromSong(
                        this.adapter.activity, this.work.toProject());
            }

        }
    }
}
