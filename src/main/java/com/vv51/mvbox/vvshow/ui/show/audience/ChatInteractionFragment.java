/*
 * Hosts the room's chat area as a SwipeViewPager of four ChatPage tabs, built in onViewCreated
 * from the public chat, private chat, audience and mic sequence layouts at positions 0 to 3.
 * Fragment resume and pause are passed to every page as onShow and onHide. Page selection and the
 * swipe setters steer the pager and the MicSeqPanel at position 3. The pager and the pages exist
 * only after onViewCreated.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.view.OnPageSelectListener;
import com.vv51.mvbox.vvshow.ui.show.view.SongSource;
import com.vv51.mvbox.vvshow.ui.show.view.SwipeViewPager;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

/**
 * interaction
 */
public class ChatInteractionFragment extends BaseRoomFragment implements OnPageSelectListener
{
	private final static Logger LOGGER = Logger.getLogger(ChatInteractionFragment.class);

	private FragmentManager fragmentManager = null;
    private Activity activity;

    private List<ChatPage> pages;
    private TabPagerAdapter pagerAdapter;
    private SwipeViewPager viewPager = null;

    private ChatPage privateChatPage;
    private ChatPage publicChatPage;
    private ChatPage audiencePage;
    private ChatPage micSeqPage;

    String publicChatTitle = "";
    String privateChatTitle = "";
    String audienceTitle = "";
    String micSeqTitle = "";

    ShowMaster viewModel;
    
	public ChatInteractionFragment()
	{
		super(LOGGER);
	}

	/**
	 * Uses the pager without a null check, as do setSwipeEnabled, setSwipeEnabledWithPanel and
	 * setCurrentPage, so all of these need onViewCreated to have run.
	 */
	public int getCurrentPage()
	{
	    return viewPager.getCurrentItem();
	}

	public void setSpecialView(SongSource songSource)
	{
	    // micSeqPage is null before onViewCreated, so popup events that arrive earlier are
	    // dropped.
	    if ( micSeqPage != null )
	    {
	        ((MicSeqPanel)micSeqPage).onPopupEvent(songSource);
	    }
	}
	
	public void setSwipeEnabled(boolean enabled)
	{
		viewPager.setSwipe(enabled);
	}
	
	/**
	 * A collapsed region (input, emoji or gift panel open) keeps its current tab.
	 */
	public void setExpanded(boolean expanded)
	{
		if (viewPager != null)
		{
			viewPager.setSwipe(expanded);
		}
	}

	public ViewPager getViewPager()
	{
		return viewPager;
	}

	public void setPageBackground(int color) {
		if (viewPager != null) {
			viewPager.setBackgroundColor(color);
		}
	}
	
	public void setSwipeEnabledWithPanel( boolean enabled )
	{
        // Passes the inverse of the swipe state, so turning swipe off reports the mic panel as
        // visible.
        viewPager.setSwipe(enabled);
        if ( micSeqPage != null )
        {
            ((MicSeqPanel)micSeqPage).onVisibilityChanged( !enabled );
        }
	}
	
	
	public void setCurrentPage(int p)
	{
	    viewPager.setCurrentItem(p);
	}
	
	@Override
	public void onPageSelected(int position)
	{
	    // Position 3 holds the mic sequence page, which onViewCreated adds fourth. Selecting it
	    // restarts the panel with onStop then onStart and hands its popup view to the pager as the
	    // special area. Any other position clears that flag and notifies the activity, which must
	    // be a ShowActivity.
	    if ( position == 3)
	    {
	        ((MicSeqPanel)micSeqPage).onStop();
	        viewPager.setIsSpecialPage(true);
	        viewPager.setSpecialAreaView(((MicSeqPanel)micSeqPage).getPopupView());
	        ((MicSeqPanel)micSeqPage).onStart();
	    }
	    else
	    {
	        viewPager.setIsSpecialPage(false);
            ((ShowActivity)getActivity()).onLeaveSpecialPage();
	    }
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		this.activity = activity;
        viewModel = VVApplication.from(activity).getServiceContainer().getService(ShowMaster.class);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    return inflater.inflate(R.layout.fragment_chat_interaction, container, false);
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
	}

    @Override
    public void onPause()
    {
        super.onPause();
        // pages is built in onViewCreated, which the fragment lifecycle runs before onResume and
        // onPause.
        for ( ChatPage page : pages )
        {
            page.onHide();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        for ( ChatPage page : pages )
        {
            page.onShow();
        }
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Falls back to getActivity() if onAttach has not stored the activity, since every page
		// below is built with it.
		if ( activity == null )
		{
		    activity = getActivity();
		}
		
		publicChatTitle = getString(R.string.ui_show_public_chat);
		privateChatTitle = getString(R.string.ui_show_private_chat);
        audienceTitle = getString(R.string.ui_show_audience);
        micSeqTitle = getString(R.string.ui_show_micseq);
	    
		viewPager = (SwipeViewPager) view.findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every page alive from any position, so swiping never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(3);
        
        pages = new ArrayList<ChatPage>();
        
        // Insertion order fixes tab positions 0 to 3, and onPageSelected relies on the mic
        // sequence page being last.
        publicChatPage = new PrivateChatPresenter(activity, View.inflate(activity, R.layout.show_public_chat_layout, null));
		pages.add(publicChatPage);
        
        privateChatPage = new PublicChatPresenter(activity, View.inflate(activity, R.layout.show_private_chat_layout, null));
		pages.add(privateChatPage);

        audiencePage = new AudiencePanel(activity, View.inflate(activity, R.layout.show_audience_layout, null));
		pages.add(audiencePage);
        
        micSeqPage = new MicSeqPanel(activity, View.inflate(activity, R.layout.show_micseq_layout, null));
		pages.add(micSeqPage);
        
        for ( ChatPage page : pages )
        {
            page.init();
        }
        
        pagerAdapter = new TabPagerAdapter(this, pages);		
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
	}
}
