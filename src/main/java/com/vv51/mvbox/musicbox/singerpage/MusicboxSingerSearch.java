/*
 * Sets up the singer page's search bar. The constructor keeps the presenter, finds the activity's
 * search views, styles them and attaches four listener objects that each hold this bar and report
 * to the presenter. SearchTextWatcher sends the typed text or an empty signal. SearchKeyListener
 * reacts to Enter, SearchFocusListener hides the keyboard when focus is lost, and
 * SearchClearListener empties the field.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.musicbox.search.SearchBarBase;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class MusicboxSingerSearch extends SearchBarBase{
	
	protected SingerNamePresenter presenter=null;
	/**
	 * Field initializers below run right after super(p) and before the rest of this body, so all
	 * four listeners already exist when initViews attaches them.
	 */
	public MusicboxSingerSearch(SingerNamePresenter p) {
		super(p);
		log=new Logger(this.getClass().getName());
		log.info("MusicboxSingerSearchAction()");
		presenter=p;

		findViews();
		initViews();
	}
	
	private TextWatcher textWatcher=new SearchTextWatcher(this);

	private View.OnFocusChangeListener focusListener =new SearchFocusListener(this);

	private View.OnKeyListener keyListener = new SearchKeyListener(this);

	private View.OnClickListener clickListener = new SearchClearListener(this);
	
	private void initViews()
	{
		log.info("initview");
		searchEdit=(EditText)presenter.getActivity().findViewById(R.id.et_search_text);
		clearButton=(ImageView)presenter.getActivity().findViewById(R.id.iv_search_clear_edit);
		searchUtilLayout=(RelativeLayout)presenter.getActivity().findViewById(R.id.rl_search_util);
		
		searchBgLayout=(LinearLayout)presenter.getActivity().findViewById(R.id.ll_search_bg);
		searchEditLayout=(LinearLayout)presenter.getActivity().findViewById(R.id.ll_search_edit_bg);
		searchBgLayout.setBackgroundResource(R.color.ffefeff4);
		ViewDrawableHelper.setBackground(activity, searchEditLayout, R.drawable.search_background_white);

		searchEdit.setHint(R.string.singer_search_hint);

		searchEdit.addTextChangedListener(textWatcher);
		searchEdit.setOnKeyListener(keyListener);
		searchEdit.setOnFocusChangeListener(focusListener);

		// The clear button and its parent start hidden; SearchTextWatcher shows them once the
		// field holds text.
		clearButton.setVisibility(View.INVISIBLE);
		((View) clearButton.getParent()).setVisibility(View.INVISIBLE);
		clearButton.setOnClickListener(clickListener);

		
		// The utility row is removed from the layout entirely, not just made invisible.
		searchUtilLayout.setVisibility(View.GONE);

	}
	



}
