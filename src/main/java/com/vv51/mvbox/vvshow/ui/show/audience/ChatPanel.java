/*
 * Host calls for chat input: send a user a possibly secret message, show the panel, reset input,
 * and set the mode, tab or swipe.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

public interface ChatPanel
{
    public boolean sendMessage(long uid, String uname, boolean secret, String msg);

    public void setPanelShown(boolean val);
    
    public void resetInput();
    
    public void setMode(int mode);
    
    public void setTab(int tab);

    public void setSwipeEnabled(boolean enabled);
}
