/*
 * Opens a send-info screen and hosts it. The static start methods fill a SendInfoBuilder and an
 * optional extras Bundle, then all reach startSendInfoWithBundle, which puts the builder in the
 * intent under "send_info_buidler" and starts this activity. On a fresh create, the activity wires
 * a HeadViewAction, a SendInfoPresenter and an ExpressionPanel into one ActionDispatcher and
 * attaches a SendInfoController as its handler; onDestroy undoes that wiring. Back-key releases go
 * to the dispatcher, while activity results and new intents go to the controller.
 */
package com.vv51.mvbox.society;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.ui.action.ActionDispatcher;
import com.vv51.mvbox.ui.action.HeadViewAction;
import com.vv51.mvbox.module.SemiWorkInfo;
import com.vv51.mvbox.module.SongBase;
import com.vv51.mvbox.society.chat.ExpressionPanel;
import com.vv51.mvbox.util.StringUtils2;

import net.m618070.k70e43.R;

public class SendInfoActivity extends BaseFragmentActivity
{
    private HeadViewAction shareListener;
    private SendInfoPresenter platformListener;
    private ExpressionPanel chatHelper;
    private SendInfoController sendController;
    private ActionDispatcher lifecycleDispatcher = new ActionDispatcher();

    /**
     * Builds the default share message for a work. When the online song's ex file type is 2, the
     * share_qqwb_text_chorus template gets the nickname and song name. Otherwise the title starts
     * as the nickname; for type 1 a non-empty semi-work nickname is appended after "&", so "A" and
     * "B" give "A&B". The song name is wrapped as "<<name>>", and both values go into the
     * my_works_info_default_text template.
     */
    private static String buildShareText(Context context, SongBase song)
    {
        if (song.getOnlineSong().getExFileType() == 2)
        {
            return String.format(context.getString(R.string.share_qqwb_text_chorus),
                    song.getOnlineSong().getNickName(), song.getOnlineSong().getSongName());
        }
        String title = song.getOnlineSong().getNickName();
        if (song.getOnlineSong().getExFileType() == 1)
        {
            SemiWorkInfo semiWork = song.getOnlineSong().getIntermediateWorks();
            if (!StringUtils2.isEmpty(semiWork.getSemiNickName()))
            {
                title += "&" + semiWork.getSemiNickName();
            }
        }
        return String.format(context.getString(R.string.my_works_info_default_text), title, "<<"
                + song.getSongName() + ">>");
    }

    /**
     * The caller's bundle is nested whole under "msg" in the extras, while its own "msg" string
     * becomes the builder message. Type 1 selects flags 24 and the room default content; any other
     * type, including a missing one that reads as 0, selects flags 26 and the general content.
     * Neither value has bit 1 set (24 is 11000 and 26 is 11010 in binary), so hasFlag(1) is false
     * and the screen starts without asking for a result.
     */
    public static void startShareFromBundle(Context context, int tag, Bundle bundle)
    {
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("tag", tag);
        sendBundle.putBundle("msg", bundle);
        int type = bundle.getInt("type");
        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setSource("share_view");

        if (type != 1)
        {
            builder.setFlags(26);
            builder.setContent(context.getString(R.string.share_default_content));
        }
        else
        {
            builder.setFlags(24);
            builder.setContent(context.getString(R.string.share_room_default_content));
        }

        builder.setTarget(context.getString(R.string.my_space_share));
        builder.setMessage(bundle.getString("msg"));
        startSendInfoWithBundle(context, builder, sendBundle);
    }

    /**
     * The song travels as its own bundle under "song", next to "tag". Tag 1 uses the fixed share
     * title as the message; any other tag builds the text from the song. Flags 26 lack bit 1, so
     * this start never asks for a result.
     */
    public static void startShareFromWork(Context context, int tag, SongBase song)
    {
        Bundle bundle = new Bundle();
        bundle.putBundle("song", song.toBundle());
        bundle.putInt("tag", tag);

        SendInfoBuilder builder = new SendInfoBuilder();
        builder.setFlags(26);
        builder.setSource("share_view");
        builder.setContent(context.getString(R.string.share_default_content));
        builder.setTarget(context.getString(R.string.my_space_share));
        if (tag == 1)
        {
            builder.setMessage(context.getString(R.string.my_works_info_share_title));
        }
        else
        {
            builder.setMessage(buildShareText(context, song));
        }
        startSendInfoWithBundle(context, builder, bundle);
    }

    public static void startSendInfo(Context context, SendInfoBuilder builder)
    {
        startSendInfoWithBundle(context, builder, null);
    }

    /**
     * The builder goes in as a Parcelable and is rebuilt by SendInfoBuilder's CREATOR on the
     * receiving side. Keys from bundle are copied to the top level of the extras, beside the
     * builder. A result is requested only when the builder has flag bit 1 and the context is an
     * Activity, using the builder's request code (2048 unless set). Otherwise a plain start is
     * used and no result comes back.
     */
    public static void startSendInfoWithBundle(Context context, SendInfoBuilder builder, Bundle bundle)
    {
        Intent intent = new Intent(context, SendInfoActivity.class);
        intent.putExtra("send_info_buidler", builder);
        if (bundle != null)
        {
            intent.putExtras(bundle);
        }
        if ((builder.hasFlag(1)) && ((context instanceof Activity)))
        {
            ((Activity) context).startActivityForResult(intent, builder.getRequestCode());
        }
        else
        {
            context.startActivity(intent);
        }
    }

    /**
     * Key code 4 is the back key. Both its down and up events are consumed and never reach the
     * base class, and only the up event (action 1) sends message 207 to the dispatcher, so one
     * press sends it once. All other keys take the normal path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        boolean result = true;
        if (event.getKeyCode() == 4)
        {
            if (event.getAction() == 1)
            {
                lifecycleDispatcher.sendEmptyMessage(207);
            }
        }
        else
        {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Results are handed to the controller after the base class has seen them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        sendController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once; only a fresh start builds the screen and its
        // parts.
        if (savedInstanceState != null)
        {
            finish();
        }
        else
        {
            setContentView(R.layout.activity_send_info);
            shareListener = new HeadViewAction(this);
            platformListener = new SendInfoPresenter(this);
            chatHelper = new ExpressionPanel(this, false);
            sendController = new SendInfoController(this);
            lifecycleDispatcher = new ActionDispatcher();
            lifecycleDispatcher.register(shareListener);
            lifecycleDispatcher.register(platformListener);
            lifecycleDispatcher.register(chatHelper);
            lifecycleDispatcher.attachHandler(sendController);
            lifecycleDispatcher.showAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // initAll is called while the parts are still registered; after that, each registration
        // made in onCreate is undone in the same set.
        if (lifecycleDispatcher != null)
        {
            lifecycleDispatcher.initAll();
            lifecycleDispatcher.unregister(shareListener);
            lifecycleDispatcher.unregister(platformListener);
            lifecycleDispatcher.unregister(chatHelper);
            lifecycleDispatcher.detachHandler(sendController);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent for the running activity goes to the controller; getIntent() is not updated
        // here.
        sendController.handleIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The soft keyboard is hidden whenever the screen leaves the foreground.
        hideKeyboard();
    }
}
