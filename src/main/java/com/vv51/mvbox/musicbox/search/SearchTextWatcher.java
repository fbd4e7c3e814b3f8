/*
 * Keeps the search bar's buttons and messages in step with the edit text after each change. Empty
 * text sends the back message, and also message 0 when focused. It sets the control button to
 * cancel unless a pending action is set, in which case that action is cleared instead. It then
 * hides the clear button and its parent and marks the bar submitted. Non-empty text switches the
 * control back to search and shows the clear button, then sends the trimmed keyword if the watcher
 * is enabled.
 */
package com.vv51.mvbox.musicbox.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.m618070.k70e43.R;

/**
 * Search bar text input listener
 */
class SearchTextWatcher implements TextWatcher {
    
    final SearchBar panel;
    
    SearchTextWatcher(SearchBar parent) {
        this.panel = parent;
    }

    @Override
    public void afterTextChanged(Editable source) {
        panel.log.info("edit afterTextChanged --> " + source.toString());
        if (source.length() == 0) {
            // Empty input
            panel.sendBackMessage();
            if (panel.focused) {
                panel.context.sendMessage(panel.getHandler().obtainMessage(0));
            }
            // A non-zero pendingAction skips the cancel label once and is reset to 0, so the next
            // empty text shows cancel.
            if (panel.pendingAction == 0) {
                panel.controlButton.setText(panel.activity.getString(R.string.cancel));
            } else {
                panel.pendingAction = 0;
            }
            panel.clearButton.setVisibility(View.INVISIBLE);
            ((View) panel.clearButton.getParent()).setVisibility(View.INVISIBLE);
            panel.submitted = true;
        } else {
            // submitted is true only right after empty text, so the switch back to search happens
            // on the first character typed after clearing.
            if (panel.submitted) {
                panel.controlButton.setText(panel.activity.getString(R.string.search));
                panel.clearButton.setVisibility(View.VISIBLE);
                ((View) panel.clearButton.getParent()).setVisibility(View.VISIBLE);
                panel.submitted = false;
            }
            if (panel.textWatcherEnabled) {
                panel.sendKeywordMessage(source.toString().trim());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

}
