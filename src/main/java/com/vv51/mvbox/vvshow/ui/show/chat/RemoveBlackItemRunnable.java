package com.vv51.mvbox.vvshow.ui.show.chat;

class RemoveBlackItemRunnable implements Runnable {

    final RemoveBlackItemCallback owner;

    RemoveBlackItemRunnable(RemoveBlackItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removes by the position captured when the dialog opened; if the list changed in between,
        // a different row may be removed.
        owner.owner.items.remove(owner.position);
        owner.owner.notifyDataSetChanged();

    }

}
