/*
 * Holds references to the compose screen's views. bindViews looks each one up by id in the
 * activity, casts it to its widget type and sets backgrounds or drawables through
 * ViewDrawableHelper. The getters then hand those references to SendInfoPresenter and its
 * listeners. It keeps no other state, so until bindViews runs every getter returns null.
 */
package com.vv51.mvbox.society;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.RoundProgressBar;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SendInfoView
{
    /**
     * Public, static and not final; it points at the same layout that
     * SendInfoPresenter.getLayoutId returns.
     */
    public static int layoutId = R.layout.activity_send_info;
    /**
     * The box the presenter fills, styles and length-limits; its text watcher and its focus and
     * click listeners are set in onShow.
     */
    private ExpressionEditText contentEdit;
    private ImageView qqWbShareIcon;
    private ImageView qqShareIcon;
    /**
     * Receives a PrivacyToggleListener as its change listener in onShow.
     */
    private CustomSwitchView secretUploadSwitch;
    /**
     * Holds up to five contact avatars; handleSelectContractsResult puts any more into
     * secondRowLayout.
     */
    private LinearLayout firstRowLayout;
    private LinearLayout secondRowLayout;
    /**
     * Toggled between VISIBLE and INVISIBLE by message 1206.
     */
    private LinearLayout shareLayout;
    /**
     * Shown or hidden by message 1215; a tap on it sends command 1216 unless isFastClick returns
     * true.
     */
    private RelativeLayout backgroundPicLayout;
    private RelativeLayout inputLayout;
    private RelativeLayout secretUploadLayout;
    /**
     * Shown or hidden by message 1025; a tap sends command 1024, and message 1026 fills the rows
     * below it.
     */
    private RelativeLayout selectContractsLayout;
    private RelativeLayout sendInfoLayout;
    private RelativeLayout shareToFriendsLayout;
    private RelativeLayout uploadCenterLayout;
    /**
     * Its progress and maximum come from messages 1033 and 1036 as Long values.
     */
    private RoundProgressBar uploadProgressBar;
    /**
     * Shows the used/maximum counter, reset to 0/N by message 1208.
     */
    private TextView hintText;
    /**
     * Shows the number of selected contacts as plain digits.
     */
    private TextView selectedFriendText;
    /**
     * Its text shows the picture count, and its tag holds the selected id string from message
     * 1219.
     */
    private TextView selectedPicNumText;
    /**
     * A plain View overlay. Its visibility decides whether hint dialogs may appear, and onShow
     * sets a touch listener on it.
     */
    private View uploadProgressView;
    private ImageView rennShareIcon;
    private ImageView sinaShareIcon;
    private ImageView smileIcon;
    /**
     * vvShareIcon, qqShareIcon, the weixin icons, weiboShareIcon, qzoneShareIcon and
     * uploadCenterLayout are set up only inside bindViews; this class has no getter for them.
     */
    private ImageView vvShareIcon;
    private ImageView weiboShareIcon;
    private ImageView weixinShareIcon;
    private ImageView weixinCircleShareIcon;
    private ImageView qzoneShareIcon;

    /**
     * The outer layout; tapping it takes focus off the edit box through SendInfoClickListener.
     */
    public RelativeLayout getSendInfoLayout()
    {
        return this.sendInfoLayout;
    }

    /**
     * The activity must already hold this layout. Each findViewById result is cast straight to its
     * widget type, so a missing id leaves null and a different widget type throws
     * ClassCastException. rl_et_send_content only gets a background and is not kept.
     */
    public void bindViews(BaseFragmentActivity activity)
    {
        this.sendInfoLayout = ((RelativeLayout)activity.findViewById(R.id.rl_send_info));
        this.inputLayout = ((RelativeLayout)activity.findViewById(R.id.rl_send_info_input));
        ViewDrawableHelper.setBackground(activity, activity.findViewById(R.id.rl_et_send_content), R.drawable.my_input_box);
        this.contentEdit = ((ExpressionEditText)activity.findViewById(R.id.et_send_info));
        this.hintText = ((TextView)activity.findViewById(R.id.tv_send_info_hint));
        this.smileIcon = ((ImageView)activity.findViewById(R.id.iv_send_info_input));
        ViewDrawableHelper.setImageDrawable(activity, smileIcon, R.drawable.my_talk_smile_new);
        this.shareLayout = ((LinearLayout)activity.findViewById(R.id.ll_send_info_share));
        this.sinaShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_sina));
        ViewDrawableHelper.setImageDrawable(activity, sinaShareIcon, R.drawable.bt_share_weibo_new);
        this.rennShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_renn));
        ViewDrawableHelper.setImageDrawable(activity, rennShareIcon, R.drawable.bt_share_renn_new);
        this.qqWbShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_qqwb));
        ViewDrawableHelper.setImageDrawable(activity, qqWbShareIcon, R.drawable.bt_share_qqwb_new);
        this.backgroundPicLayout = ((RelativeLayout)activity.findViewById(R.id.rl_send_select_background_pic));
        ViewDrawableHelper.setBackground(activity, backgroundPicLayout, R.drawable.my_input_box);
        this.selectedPicNumText = ((TextView)activity.findViewById(R.id.tv_selected_background_pic_num));
        this.shareToFriendsLayout = ((RelativeLayout)activity.findViewById(R.id.rl_share_to_other_firends));
        this.selectContractsLayout = ((RelativeLayout)activity.findViewById(R.id.rl_select_contracts_to_sing));
        ViewDrawableHelper.setBackground(activity, selectContractsLayout, R.drawable.my_input_box);
        this.selectedFriendText = ((TextView)activity.findViewById(R.id.tv_selected_friend_to_chorus));
        this.firstRowLayout = ((LinearLayout)activity.findViewById(R.id.ll_selected_contracts_first_row));
        this.secondRowLayout = ((LinearLayout)activity.findViewById(R.id.ll_selected_contracts_second_row));
        this.vvShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_to_vv));
        ViewDrawableHelper.setImageDrawable(activity, vvShareIcon, R.drawable.vv_share_1);
        this.weixinShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_to_weixin));
        ViewDrawableHelper.setImageDrawable(activity, weixinShareIcon, R.drawable.weixin_share);
        this.weixinCircleShareIcon  = ((ImageView)activity.findViewById(R.id.iv_send_share_to_weixincircle));
        ViewDrawableHelper.setImageDrawable(activity, weixinCircleShareIcon, R.drawable.weixin_circle_share);
        this.weiboShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_to_weibo));
        ViewDrawableHelper.setImageDrawable(activity, weiboShareIcon, R.drawable.sina_share);
        this.qqShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_to_qq));
        ViewDrawableHelper.setImageDrawable(activity, qqShareIcon, R.drawable.qq_share);
        this.qzoneShareIcon = ((ImageView)activity.findViewById(R.id.iv_send_share_to_qzone));
        ViewDrawableHelper.setImageDrawable(activity, qzoneShareIcon, R.drawable.qq_zone);
        this.secretUploadLayout = ((RelativeLayout)activity.findViewById(R.id.rl_show_secret_upload));
        ViewDrawableHelper.setBackground(activity, secretUploadLayout, R.drawable.my_input_box);
        this.secretUploadSwitch = ((CustomSwitchView)activity.findViewById(R.id.csw_secret_upload_choice));
        this.uploadProgressView = activity.findViewById(R.id.ll_upload_progress);
        this.uploadCenterLayout = ((RelativeLayout)activity.findViewById(R.id.rl_upload_center_view));
        ViewDrawableHelper.setBackground(activity, uploadCenterLayout, R.drawable.upload_center_bg);
        this.uploadProgressBar = ((RoundProgressBar)activity.findViewById(R.id.pb_record_upload_start));
    }

    public RelativeLayout getInputLayout()
    {
        return this.inputLayout;
    }

    public ExpressionEditText getContentEdit()
    {
        return this.contentEdit;
    }

    public TextView getHintText()
    {
        return this.hintText;
    }

    /**
     * Its drawable is replaced on every tap and on command 211, using the presenter's shareState.
     */
    public ImageView getSmileIcon()
    {
        return this.smileIcon;
    }

    public LinearLayout getShareLayout()
    {
        return this.shareLayout;
    }

    public ImageView getSinaShareIcon()
    {
        return this.sinaShareIcon;
    }

    public ImageView getRennShareIcon()
    {
        return this.rennShareIcon;
    }

    public ImageView getQqWbShareIcon()
    {
        return this.qqWbShareIcon;
    }

    public TextView getSelectedPicNumText()
    {
        return this.selectedPicNumText;
    }

    public RelativeLayout getBackgroundPicLayout()
    {
        return this.backgroundPicLayout;
    }

    public RelativeLayout getShareToFriendsLayout()
    {
        return this.shareToFriendsLayout;
    }

    public RelativeLayout getSelectContractsLayout()
    {
        return this.selectContractsLayout;
    }

    public TextView getSelectedFriendText()
    {
        return this.selectedFriendText;
    }

    public LinearLayout getFirstRowLayout()
    {
        return this.firstRowLayout;
    }

    public LinearLayout getSecondRowLayout()
    {
        return this.secondRowLayout;
    }

    public RelativeLayout getSecretUploadLayout()
    {
        return this.secretUploadLayout;
    }

    public CustomSwitchView getSecretUploadSwitch()
    {
        return this.secretUploadSwitch;
    }

    public RoundProgressBar getUploadProgressBar()
    {
        return this.uploadProgressBar;
    }

    public View getUploadProgressView()
    {
        return this.uploadProgressView;
    }
}
