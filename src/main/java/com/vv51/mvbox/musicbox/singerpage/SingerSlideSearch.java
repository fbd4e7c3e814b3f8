/*
 * Wires the singer page's letter side bar. The constructor stores the presenter, then finds the
 * bar in the presenter's activity, styles it and registers SlideLetterListener so touched letters
 * reach the presenter.
 */
package com.vv51.mvbox.musicbox.singerpage;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.selfview.MyHotSideBar;
import com.vv51.mvbox.selfview.StringCallback;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SingerSlideSearch extends SingerSlideBase{
	
	public SingerSlideSearch(SingerNamePresenter p)
	{
		presenter=p;
		// This uses the private logger declared below, which hides the inherited one; field
		// initializers have already run, so it is set.
		logger.info("MusicboxSlideSearchAction()");

		initSideBar();
	}
	
	private Logger logger=new Logger(SingerSlideSearch.this.getClass().getName());
	
	protected SingerNamePresenter presenter=null;
	
	/**
	 * Needs presenter set first, since the bar is looked up through presenter.getActivity().
	 */
	void initSideBar() 
	{
		sideBar = (MyHotSideBar) presenter.getActivity().findViewById(R.id.v_singer_name_slide);
		ViewDrawableHelper.setBackground(presenter.getActivity(), sideBar, R.drawable.side_bar_background);
		sideBar.setOnTouchingLetterChangedListener(letterListener);
		
		sideBar.setTextSize(37.0F);
	}

	private StringCallback letterListener = new SlideLetterListener(this);
}
