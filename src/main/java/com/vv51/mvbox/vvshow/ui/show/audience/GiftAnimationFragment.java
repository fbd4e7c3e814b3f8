/*
 * Shows gift animations and tip text over the show screen: a panel for the 500 gift with its tip,
 * a general gift animation panel, and a second tip line. Its AnimationHandler receives clear
 * messages 1 and 2 and works on the package-private views and flags kept here. The host activity
 * must implement AnimationListener and is told when everything is hidden. setLayoutSize works
 * before or after the views exist, because onCreateView reapplies the stored size.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;

import java.util.Timer;

import net.m618070.k70e43.R;

/**
 * GiftAnimationFragment
 */
public class GiftAnimationFragment extends Fragment
{
	// views
	RelativeLayout panel500;
	ImageView gift500Image;
	TextView tips500View;
	TextView tipsOtherView;
    RelativeLayout panelAnimation;
	ImageView giftAnimationImage;	
	private TextView tipsView;
	
	// handler message ids
	private final int msgClearGift = 1;
	private final int msgClearTips = 2;

	boolean gift500Playing = false;
	boolean giftPlaying = false;
	boolean tipsShowing = false;

	AnimationListener listener = null;
	
	private Timer hideTimer500 = null;
	private Timer hideTimer = null;

    private int animationCount = 0;

    // layout
    private int layoutWidth = 720;
    private int layoutHeight = 540;
    
    /**
     * Built along with the fragment, so it is bound to the Looper of the thread that constructs
     * it.
     */
    private Handler handler = new AnimationHandler(this);

	public GiftAnimationFragment()
	{
	}
	
	public void setLayoutSize(int width, int height)
	{
	    layoutWidth = width;
	    layoutHeight = height;
	    // Before onCreateView, only the size is stored. The tip margin scales with height: if the
	    // dp values come to 540 and 304 px, a height of 540 px gives 304, and 1080 gives
	    // 540*304/1080 + 304 = 456. The height must be non-zero and the fragment must be attached.
	    if ( panel500 != null )
	    {
	        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams)panel500.getLayoutParams();
	        params.width = width;
	        params.height = height;
	        panel500.setLayoutParams(params);
	        
            android.widget.RelativeLayout.LayoutParams params500 = (android.widget.RelativeLayout.LayoutParams)tips500View.getLayoutParams();
	        int originHeight = ViewUtils.dpToPx(getActivity().getBaseContext(), 270);
	        int originMargin = ViewUtils.dpToPx(getActivity().getBaseContext(), 152);
	        int marginTopVal = ((height-originHeight)*originMargin)/height + originMargin;
	        params500.setMargins(0, marginTopVal, 0, 0);
	        tips500View.setLayoutParams(params500);
	    }
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException unless the activity implements AnimationListener.
		listener = (AnimationListener) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.show_chat_animation_gift, container, false);
	    ViewDrawableHelper.setBackground(getActivity(), view.findViewById(R.id.tipsOther), R.drawable.show_chat_small_prize_tip_bkg);
	    ViewDrawableHelper.setBackground(getActivity(), view.findViewById(R.id.tips), R.drawable.show_chat_firework_text_tip_bkg);

	    panel500 = (RelativeLayout) view.findViewById(R.id.panel500Animation);
	    gift500Image = (ImageView) view.findViewById(R.id.gift500Animation);
        tips500View = (TextView) view.findViewById(R.id.tips500);

        tipsOtherView = (TextView) view.findViewById(R.id.tipsOther);

        // gift animation
        panelAnimation = (RelativeLayout) view.findViewById(R.id.panelAnimation);
        giftAnimationImage = (ImageView) view.findViewById(R.id.giftAnimation);
        tipsView = (TextView) view.findViewById(R.id.tips);

        setLayoutSize(layoutWidth, layoutHeight);
        
		return view;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		listener = null;
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing always reports hidden to the activity and cancels both timers, whatever is
		// showing.
		if (listener != null )
		{
			listener.onHidden();
		}
		try
		{
			if ( hideTimer500 != null )
			{
				hideTimer500.cancel();
			}
			
			if ( hideTimer != null )
			{
				hideTimer.cancel();
			}
		} catch( Exception e){}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Fresh timers are made on each resume, since a Timer cannot schedule again after its
		// cancel in onPause.
		hideTimer500 = new Timer();
		hideTimer = new Timer();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}
}
