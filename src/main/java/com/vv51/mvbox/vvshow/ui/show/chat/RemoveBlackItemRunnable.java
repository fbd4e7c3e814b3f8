package com.vv51.mvbox.vvshow.ui.show.chat;

class RemoveBlackItemRunnable implements Runnable {

    final RemoveBlackItemCallback owner;

    RemoveBlackItemRunnable(RemoveBlackItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removes the user whose ban was lifted, wherever the row is now; a list reloaded in
        // between no longer holds it, and nothing is removed.
        owner.owner.items.remove(owner.user);
        owner.owner.notifyDataSetChanged();

    }

}
