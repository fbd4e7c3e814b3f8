/*
 * When a KscTextView's fade-out animation ends, makes its queued next item current and shows it.
 * If no next item is queued, the finished line stays current and is not shown again.
 */
package com.vv51.mvbox.player.ksc;

import android.view.animation.Animation;

class KscNextItemListener implements Animation.AnimationListener {
    KscNextItemListener(KscTextView view) {
        textView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(textView.nextItem != null) {
            textView.currentItem = textView.nextItem;
            if(textView.currentItem != null)
                textView.showItem(textView.currentItem);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final KscTextView textView;
}
