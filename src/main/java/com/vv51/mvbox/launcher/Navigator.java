/*
 * Static helpers that start screens from any Context through explicit Intents. Each one passes its
 * arguments as named extras that the target activity reads. launchResinger may refuse and show a
 * toast instead; the other two always start their activity when given a context.
 */
package com.vv51.mvbox.launcher;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.musicbox.finalpage.MusicboxFinalPageActivity;
import com.vv51.mvbox.resing.ResingerActivity;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.VocalTrackSwitcher;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import net.m618070.k70e43.R;

/**
 * 启动Activity
 */
public class Navigator {

    /**
     * 启动混音页
     */
    public static void launchResinger(Context context, SongBase song) {
        // The shared VocalTrackSwitcher is asked for the track type of the song's vocal id. Type 3
        // is turned away with a short toast, and no activity starts.
        VocalTrackSwitcher trackSwitcher = VocalTrackSwitcher.getInstance();
        if (trackSwitcher.getTrackType(song.getVocalId()) == 3) {
            ToastUtils.showToast(context, context.getString(R.string.song_not_support_resinger), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ResingerActivity.class);
        // The song travels as a Bundle under the "msg" key.
        intent.putExtra("msg", song.toBundle());
        context.startActivity(intent);
    }


    /**
     * 打开最终页面
     * @param context 上下文
     * @param msg 消息
     * @param tag tag
     * @param thumbUrl 图片地址
     * @param secImageUrl 第二张图片地址
     */
    public static void openFinalPage(Context context, String msg, String tag, String thumbUrl, String secImageUrl){
        // A null context is ignored here. openWebPage has no such check and needs params and
        // params.context to be non-null.
        if(context != null){
            Intent intent = new Intent(context, MusicboxFinalPageActivity.class);
            intent.putExtra("msg", msg);
            intent.putExtra("tag", tag);
            intent.putExtra("image_url", thumbUrl);
            intent.putExtra("sec_image_url", secImageUrl);

            // These three extras are the same for every caller.
            intent.putExtra("fe_id", 1);
            intent.putExtra("fe_source", 0);
            intent.putExtra("source", "songform");
            context.startActivity(intent);
        }
    }

    public static void openWebPage(DialogParams params){
        Intent intent = new Intent(params.context, WebPageActivity.class);
        intent.putExtra("msg", params.msg);
        intent.putExtra("tag", params.tag);
        intent.putExtra("type", params.type);
        params.context.startActivity(intent);
    }
}
