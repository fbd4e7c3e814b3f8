/*
 * Reacts to each edit of the singer search field after the edit is applied. It logs the text,
 * shows the clear button only while there is text, and tells the presenter either that the field
 * is empty or what it now contains.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final MusicboxSingerSearch searchBar;

    SearchTextWatcher(MusicboxSingerSearch searchBar) {
        super();
        this.searchBar = searchBar;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        searchBar.log.debug((new StringBuilder()).append("afterTextChanged --> ").append(editable.toString()).toString());
        // An empty field, which the clear button's setText("") also produces, hides the clear
        // button and its parent and sends message 4 with no data.
        if (editable.toString().equals("")) {
    		searchBar.clearButton.setVisibility(View.INVISIBLE);
    		((View) searchBar.clearButton.getParent()).setVisibility(View.INVISIBLE);
            searchBar.presenter.sendEmptyMessage(4);
        } else {
        	searchBar.clearButton.setVisibility(View.VISIBLE);
        	((View) searchBar.clearButton.getParent()).setVisibility(View.VISIBLE);
        	
			// Non-empty text goes out as message 3 with the whole current string as obj, so typing
			// "ab" sends "a" and then "ab".
			Message searchMessage = new Message();
			searchMessage.what = 3;
			searchMessage.obj = editable.toString();
	        searchBar.presenter.sendMessage(searchMessage);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
