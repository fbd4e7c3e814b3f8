/*
 * One mic seat overlay in the landscape show view, wrapping an item view that holds nickname, seat
 * position and time-left texts plus a looping voice animation. isShown tracks the requested state,
 * but the view is made visible only when the show manager's online dataset has a speaker with a
 * positive user id at this seat's index. As a result, isShown can be true while the view stays
 * hidden. The constructor ends with toggleVisibility, so a new seat starts in the shown state.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;

import net.m618070.k70e43.R;

public class WheatSeatItem {

	private View itemView = null;

	private boolean isShown = false;

	private TextView nickText;

	private TextView posText;

	private TextView leftTimeText;

	private int index = 0;

	ImageView voiceAnimView;

	AnimationDrawable voiceAnim;

	final LandscapeShowFragment fragment;

	public WheatSeatItem(LandscapeShowFragment fragment, View itemView,int i) {
		this.fragment = fragment;
		this.itemView = itemView;
		index = i;
		nickText = (TextView) this.itemView.findViewById(R.id.show_person_nick);
		posText = (TextView) this.itemView.findViewById(R.id.show_wheat_pos);
		leftTimeText = (TextView) this.itemView.findViewById(R.id.show_wheat_lefttime);
		this.voiceAnimView = ((ImageView)this.itemView.findViewById(R.id.item_landscape_show_voice_anim));
		// The animation is set as the background first, then read back to drive it;
		// setOneShot(false) makes it loop until stopAnim.
		ViewDrawableHelper.setBackground(itemView.getContext(),this.voiceAnimView, R.drawable.animation_show_wheat_play);
		this.voiceAnim = ((AnimationDrawable)this.voiceAnimView.getBackground());
		this.voiceAnim.setOneShot(false);
		ViewDrawableHelper.setBackground(itemView.getContext(), itemView.findViewById(R.id.show_play_wheat_info), R.drawable.icon_landscape_show_wheat_bk);
		this.toggleVisibility();
	}

	public void showWheatPos() {
		if (this.posText != null) {
			// The position text is the index followed by the wheat string; index 1 gives "1" plus
			// the text of R.string.wheat.
			String value = String.format("%d%s",index,fragment.getResString(R.string.wheat));
			this.posText.setText(value);
		}
	}

	public void setNick(String nick) {
		if (this.nickText != null)
			this.nickText.setText(nick);
	}

	/**
	 * 横屏主页面麦位是否可见
	 * 
	 * @param visible
	 */
	public void setSeatVisible(boolean visible) {
		// Passing true never hides the view: with an empty seat, the view keeps its current
		// visibility, and only false hides it.
		isShown = visible;
		if (isShown) {
			WheatOnlineDataSet dataset = fragment.showMaster.getShowManager().getWheatOnlineDataSet();
			if (dataset != null) {
				SpeakerInfo speaker = dataset.getWheatByMicIndex(index);
				if (speaker != null && speaker.speakerUserId > 0)
					this.itemView.setVisibility(View.VISIBLE);
			}
		} else {
			this.itemView.setVisibility(View.INVISIBLE);
		}
	}

	public void toggleVisibility() {
		// The view is hidden first in every case. Coming from the hidden state, it reappears only
		// when a speaker with a user id above 0 sits at this index.
		this.itemView.setVisibility(View.INVISIBLE);
		if (!isShown) {
			WheatOnlineDataSet dataset = fragment.showMaster.getShowManager().getWheatOnlineDataSet();
			if (dataset != null) {
				SpeakerInfo speaker = dataset.getWheatByMicIndex(index);
				if (speaker != null && speaker.speakerUserId > 0) {
					this.itemView.setVisibility(View.VISIBLE);
				}
			}
		}
		// isShown flips even when no speaker was found, so the next toggle only hides.
		isShown = !isShown;
	}

	public void setLeftTime(String leftTime) {

		if (this.leftTimeText != null)
			this.leftTimeText.setText(leftTime);
	}

	public void clearText() {
		this.nickText.setText("");
		this.posText.setText("");
		this.leftTimeText.setText("");
	}
	
	public void startAnim(){
		// The isRunning checks make repeated start calls no-ops, and stopAnim does the same for
		// stop.
		if(!this.voiceAnim.isRunning()){
			this.voiceAnim.start();
		}		
	}
	
	public void stopAnim(){
		if(this.voiceAnim.isRunning()){
			this.voiceAnim.stop();
		}
	}
}
