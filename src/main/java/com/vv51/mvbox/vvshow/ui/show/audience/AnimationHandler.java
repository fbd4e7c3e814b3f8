/*
 * Clears gift animations and tip text on a GiftAnimationFragment's views as its Handler receives
 * messages: what 1 stops and hides both gift animations, and what 2 hides the second tip. Each
 * message clears the matching package-private flags on the host. A shared check then hides the
 * remaining panels once nothing is active and tells the host's AnimationListener.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Animation handler
 */
class AnimationHandler extends Handler
{
    final GiftAnimationFragment host;

    AnimationHandler(GiftAnimationFragment host)
    {
        this.host = host;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        switch ( msg.what )
        {
            // clear gift
            case 1:
            {
                if ( host.gift500Playing )
                {
                    host.gift500Playing = false;
                    // Only an AnimationDrawable or null may be the background here, since the cast
                    // fails for any other drawable.
                    AnimationDrawable anim = (AnimationDrawable)host.gift500Image.getBackground();
                    if ( anim != null )
                        anim.stop();
                    host.gift500Image.setBackgroundDrawable(null);
                    host.gift500Image.setVisibility(View.INVISIBLE);
                    host.tips500View.setVisibility(View.INVISIBLE);
                    
                    host.panel500.setBackgroundColor(0x00000000);
                }
                
                if ( host.giftPlaying )
                {
                    host.giftPlaying = false;
                    
                    AnimationDrawable anim = (AnimationDrawable)host.giftAnimationImage.getBackground();
                    if ( anim != null )
                        anim.stop();
                    host.giftAnimationImage.setBackgroundDrawable(null);
                    host.panelAnimation.setVisibility(View.INVISIBLE);
                }
            }
            break;
            // clear tips
            case 2:
            {
                host.tipsShowing = false;
                host.tipsOtherView.setVisibility(View.INVISIBLE);
            }
            break;
        }
       
        // This runs for every message. When the 500 gift and tips are both off, the 500 panel and
        // both tips hide; only if giftPlaying is also off is panelAnimation hidden and onHidden
        // sent. For example, what 2 during a regular gift hides the tips but sends nothing.
        if ( !host.gift500Playing && !host.tipsShowing )
        {
            host.panel500.setVisibility(View.INVISIBLE);
            host.gift500Image.setVisibility(View.INVISIBLE);
            host.tips500View.setVisibility(View.INVISIBLE);
            host.tipsOtherView.setVisibility(View.INVISIBLE);
            
            if ( !host.giftPlaying )
            {
                host.panelAnimation.setVisibility(View.INVISIBLE);
                
                if (host.listener != null )
                {
                    host.listener.onHidden();
                }
            }
        }
    }
}
