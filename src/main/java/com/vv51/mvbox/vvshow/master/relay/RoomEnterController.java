/*
 * Drives entering a live room. It requests login info for a room id, or first resolves a room id
 * from a name, and hands the result to the show master. Loading indicators and dialogs are shown
 * on the calling activity. Network responses post messages to mainHandler, whose
 * RoomMessageCallback runs on the main looper and reads and writes this controller's
 * package-private fields such as activity, callback, roomPassword, roomName and enterPending.
 * setContext and then initServices must run before any enter method, because the requests use the
 * context and the services fetched there.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.analytics.StatsReporter;
import com.vv51.mvbox.config.ConfigSource;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.LoginService;
import com.vv51.mvbox.net.NetRequest;
import com.vv51.mvbox.devicestate.NetworkChecker;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResultHelper;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvshow.config.IVVRoomConfig;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.view.LinkClickMovement;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class RoomEnterController
{
public static int CODE_ENTER_ROOM=101;
public static int CODE_ROOM_PASSWORD=33;
public static int CODE_ROOM_LOGIN=102;
public static int CODE_ROOM_INFO=144;
public static int CODE_ROOM_VISIT=136;
public static int CODE_ROOM_ERROR=37;
static final Logger LOG;
int pendingRoomId;
String roomName;
int roomId;
 Context context;
private ServiceFactory serviceLocator;
private IVVRoomConfig roomConfig;
 ConfigSource chatService;
 LoginService loginManager;
 StatsReporter sessionService;
 ResultHelper jsonParser;
 Activity activity;
 RoomConnectCallback callback;
 TextView confirmSongText;
private RelativeLayout confirmLayout;
 NetworkChecker roomService;
 ShowMaster master;
/**
 * Reset to 0 by the constructor and by every prepareEnter call.
 */
int enterState;
private final android.os.Handler.Callback handlerCallback;
/**
 * Listener that RoomMessageCallback registers on the master just before starting a show.
 */
RoomConnectNotifier enterListener;
/**
 * Cleared by RoomMessageCallback once login info has been handled.
 */
boolean enterPending;
private String primaryServerIp;
private int primaryServerPort;
private String backupServerIp;
private int backupServerPort;
String roomIdText;
String roomPassword;
/**
 * Runs handlerCallback on the main looper no matter which thread posts. Its what values are 0 for
 * no room found by name, 1 for a room id to request, 2 for login info ready and 3 for an error
 * whose code is a Long in obj.
 */
android.os.Handler mainHandler;

/**
 * Starts the id text and password as empty strings, so later steps see "" rather than null.
 */
public RoomEnterController()
{
enterState = 0;
handlerCallback = new RoomMessageCallback( this );
enterListener = new RoomConnectNotifier( this );
enterPending = false;
primaryServerIp = "203.0.113.10";
primaryServerPort = 2000;
backupServerIp = "203.0.113.10";
backupServerPort = 2000;
roomIdText = "";
roomPassword = "";
mainHandler = new android.os.Handler(android.os.Looper.getMainLooper(), handlerCallback);
}

static 
{
LOG = Logger.getLogger(RoomEnterController.class);

}

/**
 * Builds the query parameters in the order user id, room id, anonymous flag. For example, logged
 * in as "123" for room 5 gives ["123", 5, 0], while a logged-out user sends ["", 5, 1].
 * RoomLoginCallback receives the outcome.
 */
void requestRoomInfo(int roomId)
{
 NetRequest netRequest;
 java.util.List list;
String userId;
int anonymous;
if(loginManager.isLoggedIn())
{
anonymous=0;
userId=loginManager.getAccountModule().getVvNum();
} else
{
userId="";
anonymous=1;
}
list=new ArrayList();
list.add(userId);
list.add(Integer.valueOf(roomId));
list.add(Integer.valueOf(anonymous));
netRequest=new NetRequest(true,true,context);
netRequest.get(chatService.getRoomLoginInfoUrl(list),new RoomLoginCallback(this,roomId,userId));
}

private void prepareEnter(Activity activity)
{
this.activity=activity;
roomPassword="";
enterState=0;
// Only triggers a refetch of the room config; entry continues without waiting for it.
if(roomConfig.getRoomConfig()==null)
{
roomConfig.reGetRoomConfig();
}
showProgress();
}

/**
 * Sends the tag and number as the parameter list. The request uses activity as its context, so
 * activity must be set by then.
 */
void recordRoomVisit(String tag,int i)
{
List list=new ArrayList();
list.add(tag);
list.add(Integer.valueOf(i));
NetRequest netRequest=new NetRequest(true,true,activity);
netRequest.get(chatService.getRecordVisitRoomUrl(list),new RoomVisitCallback(this));
}

/**
 * Returns true only when the user is logged in and tag equals the user's own number, and in that
 * case shows the room-create reminder. A false result is treated by RoomMessageCallback as "user
 * has no room".
 */
boolean showReminderIfOwnRoom(String tag)
{
boolean flag=false;
if(loginManager.isLoggedIn())
{
flag=tag.equals(loginManager.getAccountModule().getVvNum());
if(flag==true)
showRoomCreateReminder(tag);
}
return flag;
}

private void showRoomCreateReminder(String tag)
{
 
TextView textView;
    String titleText;
    int linkStart;
    int linkEnd;
    WebLinkSpan linkSpan;
    SpannableString spannable;
View view=View.inflate(activity,R.layout.dialog_room_create_reminder,null);
ViewDrawableHelper.setBackground(activity,view.findViewById(R.id.rl_dialog_room_create_head),R.drawable.mine_localsong_list_background_new);
textView=(TextView)view.findViewById(R.id.tv_title);
textView.setFocusable(true);
textView.setClickable(true);
textView.setMovementMethod(LinkClickMovement.getInstance());
titleText=textView.getText().toString();
textView.setOnClickListener(new EmptyClickListener(this));
// The title must contain both 《 and 》. For "Open 《Room》" the span runs from 5 to 11, and the +1
// includes the closing bracket. A missing bracket gives an out-of-order range that setSpan
// rejects.
linkStart=titleText.indexOf("\u300A");
linkEnd=titleText.indexOf("\u300B")+1;
linkSpan=new WebLinkSpan(this);
spannable=new SpannableString(titleText);
spannable.setSpan(linkSpan,linkStart,linkEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
textView.setText(spannable);
// The listener receives clicks from the confirm and cancel buttons listed here.
DialogActivity.showWithView(view,new int[]{
R.id.rl_confirm,R.id.rl_cancel
},new RoomSetDialogListener(this));
DialogActivity.launch(activity);
}

/**
 * Casts activity to BaseFragmentActivity, so every enter call must pass one; a null activity
 * throws here.
 */
private void showProgress()
{
((BaseFragmentActivity)activity).showLoading(true,2);
}

/**
 * Null-guarded because message handlers can run after activity has been cleared.
 */
final void hideProgress()
{
if(activity!=null)
{
((BaseFragmentActivity)activity).showLoading(false,2);
}
}

final void showRoomPasswordDialog()
{
View view=View.inflate(activity,R.layout.dialog_room_password_confim,null);
ViewDrawableHelper.setBackground(activity,view.findViewById(R.id.ll_dialog_room_password_head),R.drawable.mine_localsong_list_background_new);
EditText editText=(EditText)view.findViewById(R.id.edit_room_password);
ViewDrawableHelper.setBackground(activity,editText,R.drawable.edit_border);
DialogActivity.showWithView(view,new int[]{
R.id.rl_cancel,R.id.rl_confirm
},new RoomPasswordDialogListener(this,editText));
DialogActivity.launch(activity);
}

final void showRoomDefaultDialog()
{
View view=View.inflate(activity,R.layout.dialog_room_default,null);
ViewDrawableHelper.setBackground(activity,view.findViewById(R.id.ll_dialog_room_default_head),R.drawable.mine_localsong_list_background_new);
// Saved in a field so showEnterError can set its text right after this dialog is built.
confirmSongText=(TextView)view.findViewById(R.id.tv_confirm_song);
confirmLayout=(RelativeLayout)view.findViewById(R.id.rl_confirm);
confirmLayout.setVisibility(View.VISIBLE);
DialogActivity.showWithView(view,new int[]{
R.id.rl_confirm
},new DismissDialogListener(this));
DialogActivity.launch(activity);
}

final void showRoomFullDialog()
{
View view=View.inflate(activity,R.layout.dialog_room_already_full,null);
ViewDrawableHelper.setBackground(activity,view.findViewById(R.id.ll_dialog_room_already_head),R.drawable.mine_localsong_list_background_new);
DialogActivity.showWithView(view,new int[]{
R.id.rl_confirm
},new CancelDialogListener(this));
DialogActivity.launch(activity);
}

/**
 * Fetches every service the controller uses from the application's container; context must already
 * be set.
 */
public void initServices()
{
serviceLocator=VVApplication.from(context).getServiceContainer();
roomConfig=serviceLocator.getService(IVVRoomConfig.class);
sessionService=serviceLocator.getService(StatsReporter.class);
roomService=serviceLocator.getService(NetworkChecker.class);
chatService=serviceLocator.getService(ConfigSource.class);
loginManager=serviceLocator.getService(LoginService.class);
master=serviceLocator.getService(ShowMaster.class);
jsonParser=ResultHelper.getInstance(context);
}

/**
 * Enters with no password and no connect callback.
 */
public void enterRoom(Activity activity,int roomId,String name)
{
enterRoom(activity,roomId,name,null);
}

public void enterRoom(Activity activity,int roomId,String name,RoomConnectCallback connectCallback)
{
enterRoom(activity,roomId,name,"",connectCallback);
}

/**
 * prepareEnter resets roomPassword to "", so the password is assigned after it. A null
 * connectCallback makes the message handler leave and release the master's current room before
 * starting.
 */
public void enterRoom(Activity activity,int roomId,String name,String password,RoomConnectCallback connectCallback)
{
callback=connectCallback;
prepareEnter(activity);
roomPassword=password;
roomName=name;
requestRoomInfo(roomId);
}

public void setContext(Context context)
{
this.context=context;
}

/**
 * obj must hold a Long. Codes 1052, 1053 and 1054 each pick a message for the default dialog, and
 * any other code, such as the -1 from a failed name lookup, shows nothing.
 */
public void showEnterError(android.os.Message message)
{
long errorCode=((Long)message.obj).longValue();
LOG.debug((new StringBuilder()).append("errcode--------->").append(errorCode).toString());
if(errorCode==1052L)
{
showRoomDefaultDialog();
confirmSongText.setText(R.string.only_linkman_access_into_room);
} else
if(errorCode==1053L)
{
showRoomDefaultDialog();
confirmSongText.setText(R.string.only_attention_access_into_room);
} else
if(errorCode==1054L)
{
showRoomDefaultDialog();
confirmSongText.setText(R.string.visitor_no_access_into_room);
}
}

/**
 * Resolves the name to a room id first; RoomNameCallback then posts what 1 or 0. Unlike enterRoom,
 * this leaves callback, roomPassword after reset and roomName as they were until the response
 * arrives.
 */
public void enterRoomByName(String name,Activity activity)
{
prepareEnter(activity);
java.util.List list=new ArrayList();
list.add(name);
new NetRequest(true,true,context).get(chatService.getRoomInfoByUserUrl(list),new RoomNameCallback(this,name));
}

/**
 * Does nothing when there is no activity or when the activity is already the show screen;
 * otherwise it passes roomName and roomId as extras.
 */
public void startShowActivity()
{
if(activity!=null&&!(activity instanceof ShowActivity))
{
android.content.Intent intent=new android.content.Intent();
intent.setClass(activity,ShowActivity.class);
intent.putExtra("room_name",roomName);
intent.putExtra("room_id",roomId);
// FLAG_ACTIVITY_CLEAR_TOP reuses an existing show screen.
intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
activity.startActivity(intent);
}
}

}
