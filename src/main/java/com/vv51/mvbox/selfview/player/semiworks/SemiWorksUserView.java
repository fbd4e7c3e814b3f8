/*
 * Displays a work uploader's avatar, nickname, gender, message and time, plus relation and record
 * buttons. init inflates the views, gets the image and text loaders, creates a SemiWorksPresenter
 * for this view and binds clicks. showUserInfo and showUserBrief fill the views from a WorkInfo or
 * a ChatSummary. showRelation sets the relation button from the presenter's RelationType.
 * Lifecycle and song calls are forwarded to the presenter.
 */
package com.vv51.mvbox.selfview.player.semiworks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.module.ChatSummary;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.module.WorkInfo;
import com.vv51.mvbox.util.GenderUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;
import com.vv51.mvbox.util.expression.ExpressionManager;
import com.vv51.mvbox.util.relation.RelationType;

import net.m618070.k70e43.R;

public class SemiWorksUserView extends FrameLayout implements UserInfoView, UserBriefView {
	private ImageView avatarView;
	private TextView nicknameView;
	private ImageView genderView;
	private TextView messageView;
	private TextView timeView;

	private ImageView recordButton;
	ImageView relationButton;

	UserPresenter presenter;

	private ImageViewLoader avatarLoader;
	private ExpressionManager textLoader;


	public SemiWorksUserView(Context context) {
		super(context);
		init();
	}

	public SemiWorksUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SemiWorksUserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * An empty string hides the view entirely with GONE. Otherwise the text goes through
	 * ExpressionManager before the view is shown.
	 */
	private void setTextOrHide(String msg, TextView view) {
		if ( StringUtils2.isEmpty(msg) ) {
			view.setVisibility(View.GONE);
		} else {
			textLoader.show(view, msg);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 构造函数中调用的函数
	 */
	private void init() {
		inflateViews();
		// The loaders are created after inflation and before the presenter, so they exist before
		// any show call can arrive.
		avatarLoader = ImageCacheConfig.getInstance().build(getContext());
		textLoader = ExpressionManager.getInstance(getContext());

		presenter = new SemiWorksPresenter(getContext(), this);
		bindClicks();
	}

	private void bindClicks() {
		avatarView.setOnClickListener(clickListener);
		relationButton.setOnClickListener(clickListener);
		// The relation button stays disabled until showRelation enables it for a known status.
		relationButton.setEnabled(false);
		recordButton.setOnClickListener(clickListener);
	}

	private void inflateViews() {
		View.inflate(getContext(), R.layout.item_semiworks_userinfo, this);
		ViewDrawableHelper.setBackground(getContext(), findViewById(R.id.iv_semiworks_player_userphoto), R.drawable.login_head_new);
		ViewDrawableHelper.setBackground(getContext(), findViewById(R.id.tv_semiworks_player_message), R.drawable.chorus_work_comment_description);
		ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_semiworks_player_gender), R.drawable.sex_type_woman);
		ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_semiworks_player_relation), R.drawable.relation);
		ViewDrawableHelper.setImageDrawable(getContext(), (ImageView) findViewById(R.id.iv_semiworks_player_record), R.drawable.dump_record);

		avatarView = (ImageView) findViewById(R.id.iv_semiworks_player_userphoto);
		nicknameView = (TextView) findViewById(R.id.tv_semiworks_player_nickname);
		genderView = (ImageView) findViewById(R.id.iv_semiworks_player_gender);
		relationButton = (ImageView) findViewById(R.id.iv_semiworks_player_relation);
		recordButton = (ImageView) findViewById(R.id.iv_semiworks_player_record);
		messageView = (TextView) findViewById(R.id.tv_semiworks_player_message);
		timeView = (TextView) findViewById(R.id.tv_semiworks_player_time);
	}

	/**
	 * Although it is declared after init, this field initializer runs before the constructor body,
	 * so bindClicks never sees null.
	 */
	private final View.OnClickListener clickListener = new ViewClickListener(this);

	@Override
	public void showRelation(RelationType status) {
		// SELF hides the button. FRIEND and RELATION show the chat icon, and NO_RELATION shows the
		// relation icon, both enabled. ERROR only re-enables the button, keeping its icon and
		// visibility. Other values show a disabled relation icon. Afterwards the parent view
		// copies the button's visibility.
		switch (status) {
			case SELF:
				relationButton.setVisibility(View.INVISIBLE);
				break;
			case FRIEND:
			case RELATION:
				ViewDrawableHelper.setImageDrawable(getContext(), relationButton, R.drawable.chat );
				relationButton.setVisibility(View.VISIBLE);
				relationButton.setEnabled(true);
				break;
			case NO_RELATION:
				ViewDrawableHelper.setImageDrawable(getContext(), relationButton, R.drawable.relation );
				relationButton.setVisibility(View.VISIBLE);
				relationButton.setEnabled(true);
				break;
			case ERROR:
				relationButton.setEnabled(true);
				break;

			default:
				ViewDrawableHelper.setImageDrawable(getContext(), relationButton, R.drawable.relation);
				relationButton.setVisibility(View.VISIBLE);
				relationButton.setEnabled(false);
		}
		((View) relationButton.getParent()).setVisibility(relationButton.getVisibility());
	}

	@Override
	public void showUserBrief(ChatSummary summary) {
		// Fills the same views as showUserInfo but from a ChatSummary. The message and time labels
		// hide when their string is empty.
		avatarLoader.displayImage(avatarView, summary.getName());
		textLoader.show(nicknameView, summary.getAvatar());
		genderView.setVisibility(View.VISIBLE);
		genderView.setImageDrawable(GenderUtils.getGenderDrawable(getContext(), summary.getRemark()));
		setTextOrHide(summary.getPinyin(), messageView);
		setTextOrHide(summary.getSortKey(), timeView);
	}

	@Override
	public void showUserInfo(WorkInfo music) {
		// A null WorkInfo leaves the views unchanged but is still passed to the presenter.
		if  ( music != null ) {
			avatarLoader.displayImage(avatarView, music.getUserPhoto());
			textLoader.show(nicknameView, music.getNickName());
			genderView.setVisibility(View.VISIBLE);
			genderView.setImageDrawable(GenderUtils.getGenderDrawable(getContext(), music.getGender()));
			setTextOrHide(music.getDescription(), messageView);
			setTextOrHide(music.getCreateTimeByFormat(), timeView);
		}
		presenter.showUserInfo(music);
	}

	@Override
	public void start() {
		presenter.start();

		presenter.stop();
	}

	@Override
	public void stop() {
		presenter.stop();
	}

	@Override
	public void setSong(SongBase song) {
		presenter.setSong(song);
	}
}
