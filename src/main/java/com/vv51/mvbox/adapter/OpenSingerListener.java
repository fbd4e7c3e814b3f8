/*
 * Opens SongsOfSingerActivity for the singer of the SongBase bound to a SingerListAdapter row,
 * starting it from the adapter's context.
 */
package com.vv51.mvbox.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.my.nativemusic.SongsOfSingerActivity;
import com.vv51.mvbox.module.SongBase;

class OpenSingerListener implements View.OnClickListener
{
    final SingerListAdapter adapter;
    final SongBase singer;
    OpenSingerListener(SingerListAdapter adapter, SongBase singer) {
        this.adapter = adapter;
        this.singer = singer;
    }
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, SongsOfSingerActivity.class);
        Bundle bundle= new Bundle();
        // The activity receives the singer's name string under the "singer" extra, the same value
        // the adapter groups rows by.
        bundle.putString("singer", singer.getSinger());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
