/*
 * Consumes the activity's resizePending flag. The first pending resize only sets resizeHandled;
 * later ones call handleChatResize while resizeHandled stays true.
 */
package com.vv51.mvbox.vvshow.ui.show;

class DelayedScrollRunnable implements Runnable {

    final ChatLayoutScrollListener owner;

    DelayedScrollRunnable(ChatLayoutScrollListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if(true == owner.activity.resizePending){
            owner.activity.resizePending = false;
            if(owner.activity.resizeHandled){
                owner.activity.handleChatResize();
            }else{
                owner.activity.resizeHandled = true;
            }
        }
    }
}
