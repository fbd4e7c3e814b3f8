/*
 * Opens the singer page for the host's current singer when its header card is tapped. Nothing
 * happens while host.singer is null, and when offline only a network-failure toast appears. The
 * intent carries the artist name, the id as a string and the song count, plus fe_source 1 in room
 * entry mode.
 */
package com.vv51.mvbox.musicbox.search;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.vv51.mvbox.musicbox.MusicboxSingerActivity;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class SingerCardClickListener implements View.OnClickListener {
	
	final SingerSearchPage host;
	
	SingerCardClickListener(SingerSearchPage host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		if (host.singer != null) {
			NetworkChecker checker = host.activity.getService(NetworkChecker.class); 
			if (!checker.isConnected()) {
				ToastUtils.showToast(host.activity, host.activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent(host.activity, MusicboxSingerActivity.class);
	            intent.putExtra("title", host.singer.getArtistName());
	            intent.putExtra("msg", host.singer.getArtistId().toString());
	            intent.putExtra("songNumber", host.singer.getSongNum());
	            
	    		if (host.entryMode == 1) {
	    			intent.putExtra("fe_source", 1);
	    		}
	            
	            host.activity.startActivity(intent);
			}						
		}
	}

}
