/*
 * Drives a text-compose screen. The constructor binds the layout through SendInfoView, onShow
 * attaches shared listener objects to those views, and onCommand and onMessage then react to
 * numeric codes by changing visibility, text, dialogs and progress. Outgoing events go through the
 * inherited postMessage and sendCommand, also from the helper listeners, which read this
 * presenter's package-private fields. Flags set by messages (newline stripping, text mode, maximum
 * length) change how later input and incoming text are handled. One dialog field holds whichever
 * hint, failure or background dialog was built last.
 */
package com.vv51.mvbox.society;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.login.ReloginHelper;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.selfview.DialogBuilder;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.ModeConstants;
import com.vv51.mvbox.selfview.RoundImage;
import com.vv51.mvbox.society.chat.ExpressionPages;
import com.vv51.mvbox.society.chat.PageViews;
import com.vv51.mvbox.ui.action.BaseViewAction;
import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ToastUtils;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.emoticon.EmoticonManager;
import com.vv51.mvbox.util.expression.SelfExpressionRegistry;
import com.vv51.mvbox.util.imageloader.ImageCacheConfig;
import com.vv51.mvbox.util.imageloader.ImageViewLoader;

import java.util.ArrayList;

import net.m618070.k70e43.R;

public class SendInfoPresenter extends BaseViewAction
{
  /**
   * Shared with the listeners; SendInfoDialogListener dismisses it and sets it to null on confirm.
   */
  DialogBuilder dialog;
  final Logger logger = new Logger(getClass().getName());
  /**
   * Set by message 1210; when true, getInputText removes every newline from what it returns.
   */
  private boolean newlineStripped;
  /**
   * Set by message 1214; decides whether text from message 10 fills the edit box or only its hint.
   */
  private boolean isTextMode;
  /**
   * Starts at 140 and is replaced by message 1208, which also pushes it into the edit box and the
   * counter text.
   */
  int maxInputLength;
  final SendInfoView sendInfoViews;
  private ImageViewLoader imageLoader;
  /**
   * Its selected index and next() choose the smile icon's drawable, here on command 211 and in
   * SendInfoClickListener.
   */
  final ExpressionPages shareState;
  TextWatcher textWatcher;
  private final View.OnClickListener clickListener;
  private final View.OnFocusChangeListener focusListener;

  /**
   * bindViews runs last and looks views up in the activity, so they must exist by then. The helper
   * listeners are built here but attached only in onShow.
   */
  public SendInfoPresenter(BaseFragmentActivity activity)
  {
    super(activity);
    this.newlineStripped = false;
    this.isTextMode = false;
    this.maxInputLength = 140;
    this.sendInfoViews = new SendInfoView();
    this.imageLoader = null;
    this.shareState = new ExpressionPages();
    this.textWatcher = new SendInfoTextWatcher(this);
    this.clickListener = new SendInfoClickListener(this);
    this.focusListener = new SendInfoFocusListener(this);
    this.sendInfoViews.bindViews(this.activity);
  }

  /**
   * Builds a square round avatar sized by selected_contract_to_chorus_size. The first image in a
   * row gets no margins; each later one gets a left margin of selected_contract_to_chorus_left,
   * which spaces the row out.
   */
  private ImageView createRoundImage(boolean isFirst)
  {
    this.logger.log("createRoundImage");
    RoundImage roundImage = new RoundImage(this.activity);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.activity.getResources().getDimensionPixelSize(R.dimen.selected_contract_to_chorus_size), this.activity.getResources().getDimensionPixelSize(R.dimen.selected_contract_to_chorus_size));
    if (isFirst)
    {
      layoutParams.setMargins(0, 0, 0, 0);
    }
    else
    {
      int leftMargin = this.activity.getResources().getDimensionPixelSize(R.dimen.selected_contract_to_chorus_left);
      layoutParams.setMargins(leftMargin, 0, 0, 0);
    }
    roundImage.setLayoutParams(layoutParams);
    roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return roundImage;
  }

  /**
   * Returns "" when the box is empty or holds only newlines and whitespace; otherwise the
   * untrimmed text, minus newlines if newlineStripped is set. Example: "\n  \n" becomes "" after
   * stripping and trimming, so "" is returned; "hi\nyou" comes back as is, or as "hiyou" with
   * stripping on.
   */
  String getInputText(ExpressionEditText editText)
  {
    Editable editable = editText.getText();
    if (editable.length() != 0)
    {
      String text = editable.toString();
      if (text.replace("\n", "").trim().length() != 0)
      {
        if (!this.newlineStripped)
          return text;
        return text.replace("\n", "");
      }
    }
    return "";
  }

  /**
   * Appends one contact avatar to the given row. The image loader is created on the first call and
   * reused after that. With no photo, the loader is cleared for this view before the default
   * drawable is set. A tap on the avatar hands the contact to RemoveContractClickListener.
   */
  private void addContractView(LinearLayout rowLayout, SpaceUser contact, boolean isFirst)
  {
    this.logger.log("addContractView");
    if (this.imageLoader == null)
      this.imageLoader = ImageCacheConfig.getInstance().build(this.activity);
    ImageView imageView = createRoundImage(isFirst);
    if (!StringUtils2.isEmpty(contact.getPhoto()))
    {
      this.imageLoader.displayImage(imageView, contact.getPhoto(), false);
    }
    else
    {
      this.imageLoader.clear(imageView);
      ViewDrawableHelper.setImageDrawable(this.activity, imageView, R.drawable.default_contract);
    }
    imageView.setOnClickListener(new RemoveContractClickListener(this, contact));
    rowLayout.addView(imageView);
  }

  /**
   * Does nothing while the upload progress overlay is visible, so a hint dialog never opens over
   * an upload in progress.
   */
  private void showHintDialog(String hintText)
  {
    if (View.VISIBLE != this.sendInfoViews.getUploadProgressView().getVisibility())
    {
      if (this.dialog != null)
        this.dialog = null;
      this.dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this.activity);
      this.dialog.setTitleText(this.activity.getString(R.string.hint)).setSongName(hintText).setConfirmText(this.activity.getString(R.string.confirm)).setCancelText(this.activity.getString(R.string.cancel)).setListener(new CancelDialogListener(this)).setCancelable(false).show();
    }
  }

  /**
   * Rebuilds both avatar rows from the ArrayList of SpaceUser in msg.obj and shows the count. With
   * 7 contacts, indexes 0 to 4 fill the first row (i reaches 5 at index 4 and the loop breaks),
   * then 5 and 6 go to the second row, with 5 getting first-in-row margins. With 3, i ends at 3
   * and the second loop adds nothing; with 0, the count reads 0 and both rows stay empty.
   */
  private void handleSelectContractsResult(Message msg)
  {
    this.logger.log("handleSelectContractsResult");
    // Both rows are emptied first, so each result replaces the earlier selection instead of adding
    // to it.
    this.sendInfoViews.getFirstRowLayout().removeAllViews();
    this.sendInfoViews.getSecondRowLayout().removeAllViews();
    ArrayList contacts = (ArrayList)msg.obj;
    this.sendInfoViews.getSelectedFriendText().setText(""+contacts.size());
    // the first row holds up to five contacts, the rest go to the second row
    int i = 0;
    for (int j = 0; j < contacts.size(); j++)
    {
      addContractView(this.sendInfoViews.getFirstRowLayout(), (SpaceUser)contacts.get(j), j == 0);
      if (++i == 5)
        break;
    }
    for (int j = i; j < contacts.size(); j++)
    {
      addContractView(this.sendInfoViews.getSecondRowLayout(), (SpaceUser)contacts.get(j), j == i);
    }
  }

  /**
   * msg.arg2 picks the icon (0 the sina icon, 1 the qqWb icon, 2 the renn icon) and the Boolean in
   * msg.obj sets its selected state; other values are ignored.
   */
  private void setSelectShare(Message msg)
  {
    this.logger.log("setSelectShare msg.type:" + msg.arg2);
    switch (msg.arg2)
    {
    case 0:
      this.sendInfoViews.getSinaShareIcon().setSelected(((Boolean)msg.obj).booleanValue());
      break;
    case 1:
      this.sendInfoViews.getQqWbShareIcon().setSelected(((Boolean)msg.obj).booleanValue());
      break;
    case 2:
      this.sendInfoViews.getRennShareIcon().setSelected(((Boolean)msg.obj).booleanValue());
      break;
    default:
      break;
    }
  }

  /**
   * Hides the progress overlay, then shows a confirm-only, non-cancelable dialog with the
   * upload_failed_net text.
   */
  private void showUploadFailedDialog()
  {
    this.sendInfoViews.getUploadProgressView().setVisibility(View.GONE);
    if (this.dialog != null)
      this.dialog = null;
    String message = this.activity.getString(R.string.upload_failed_net);
    this.dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this.activity);
    this.dialog.setTitleText(this.activity.getString(R.string.hint)).setSongName(message).setConfirmText(this.activity.getString(R.string.confirm)).setListener(new SendInfoDialogListener(this)).setCancelable(false).show();
  }

  /**
   * Unlike the other two dialog helpers, this one dismisses any dialog still referenced before it
   * builds the new one; its buttons report to ConfirmDialogListener.
   */
  private void showSelectBackgroundDialog()
  {
    if (this.dialog != null)
    {
      this.dialog.dismiss();
      this.dialog = null;
    }
    this.dialog = DialogBuilder.create(ModeConstants.MODE_FIRST, this.activity);
    this.dialog.setTitleText(this.activity.getString(R.string.hint)).setSongName(this.activity.getString(R.string.select_bgd_pic_hint)).setConfirmText(this.activity.getString(R.string.goto_add)).setCancelText(this.activity.getString(R.string.select_no)).setListener(new ConfirmDialogListener(this)).setCancelable(false).show();
  }

  @Override
  public void onCreate()
  {
  }

  @Override
  public void onCommand(int command)
  {
    ExpressionEditText contentEdit = this.sendInfoViews.getContentEdit();
    switch (command)
    {
    case 11:
    {
      // Expects the activity's intent to carry the builder under the key send_info_buidler. Its
      // source picks the toast, and any other source shows none.
      SendInfoBuilder sendInfoBuilder = (SendInfoBuilder)this.activity.getIntent().getParcelableExtra("send_info_buidler");
      if (sendInfoBuilder.getSource().equals("comment_View"))
        ToastUtils.showToast(this.activity, this.activity.getString(R.string.please_input_comment_content), Toast.LENGTH_SHORT);
      if (sendInfoBuilder.getSource().equals("reply_comment"))
        ToastUtils.showToast(this.activity, this.activity.getString(R.string.please_input_reply_content), Toast.LENGTH_SHORT);
      break;
    }
    case 201:
      contentEdit.deleteBackward();
      break;
    case 211:
      ViewDrawableHelper.setImageDrawable(this.activity, this.sendInfoViews.getSmileIcon(), this.shareState.getSelectedIndex());
      break;
    case 1020:
      showSelectBackgroundDialog();
      break;
    case 1031:
      // 1031 shows the overlay and 1035 hides it; while it is shown, showHintDialog does nothing.
      this.sendInfoViews.getUploadProgressView().setVisibility(View.VISIBLE);
      break;
    case 1032:
      showUploadFailedDialog();
      break;
    case 1035:
      this.sendInfoViews.getUploadProgressView().setVisibility(View.GONE);
      break;
    case 1207:
      // Answers command 1207 by posting the current input from getInputText under the same code.
      postMessage(command, getInputText(contentEdit));
      break;
    default:
      break;
    }
  }

  /**
   * Handles messages by msg.what. Values in msg.obj are cast to Boolean, Integer, Long, String,
   * Spannable or Intent without checks, so each sender must supply the type its case expects.
   * Unlisted codes are ignored.
   */
  @Override
  public void onMessage(Message msg)
  {
    LinearLayout shareLayout = this.sendInfoViews.getShareLayout();
    ExpressionEditText contentEdit = this.sendInfoViews.getContentEdit();
    switch (msg.what)
    {
    case 10:
    {
      String text = (String)msg.obj;
      // The icon size is 1.3 times the text size, truncated: a text size of 40 px gives 52.
      int iconSize = (int)(contentEdit.getTextSize() * 1.3D);
      SpannableStringBuilder styledText = new SpannableStringBuilder(text);
      EmoticonManager.getInstance().apply(this.activity, styledText, iconSize);
      SelfExpressionRegistry.getInstance().apply(this.activity, styledText, iconSize);
      // In text mode the styled string becomes the box's content; otherwise it is only the hint.
      if (this.isTextMode)
      {
        contentEdit.setText(styledText);
        break;
      }
      contentEdit.setHint(styledText);
      break;
    }
    case 200:
    {
      Spannable expression = (Spannable)msg.obj;
      int expressionType = msg.arg2;
      // Rounded up here rather than truncated: a text size of 41 px gives 49.2, so 50.
      int iconSize = (int)Math.ceil(contentEdit.getTextSize() * 1.2D);
      // arg2 0 styles with SelfExpressionRegistry and 1 with EmoticonManager; any other type is
      // inserted unstyled.
      switch (expressionType)
      {
      case 0:
        SelfExpressionRegistry.getInstance().apply(this.activity, expression, iconSize);
        break;
      case 1:
        EmoticonManager.getInstance().apply(this.activity, expression, iconSize);
        break;
      default:
        break;
      }
      contentEdit.insertText(expression);
      break;
    }
    case 1022:
      showHintDialog((String)msg.obj);
      break;
    case 1025:
      if (((Boolean)msg.obj).booleanValue())
      {
        this.sendInfoViews.getSelectContractsLayout().setVisibility(View.VISIBLE);
        break;
      }
      this.sendInfoViews.getSelectContractsLayout().setVisibility(View.GONE);
      break;
    case 1026:
      handleSelectContractsResult(msg);
      break;
    case 1028:
      if (((Boolean)msg.obj).booleanValue())
      {
        this.sendInfoViews.getShareToFriendsLayout().setVisibility(View.VISIBLE);
        break;
      }
      this.sendInfoViews.getShareToFriendsLayout().setVisibility(View.GONE);
      break;
    case 1029:
      if (((Boolean)msg.obj).booleanValue())
      {
        this.sendInfoViews.getSecretUploadLayout().setVisibility(View.VISIBLE);
        break;
      }
      this.sendInfoViews.getSecretUploadLayout().setVisibility(View.GONE);
      break;
    case 1032:
      // An Integer 16 hides the progress and opens the relogin dialog instead of the failure
      // dialog.
      if (((Integer)msg.obj).intValue() == 16)
      {
        this.sendInfoViews.getUploadProgressView().setVisibility(View.GONE);
        ReloginHelper.showReloginDialog(this.activity);
        break;
      }
      showUploadFailedDialog();
      break;
    case 1033:
      this.sendInfoViews.getUploadProgressBar().setProgress(((Long)msg.obj).longValue());
      break;
    case 1036:
      this.sendInfoViews.getUploadProgressBar().setMax(((Long)msg.obj).longValue());
      break;
    case 1037:
      // Only false moves focus into the box and opens the keyboard; true changes nothing.
      if (!((Boolean)msg.obj).booleanValue())
      {
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        showKeyboard(this.activity, contentEdit);
      }
      break;
    case 1206:
      if (((Boolean)msg.obj).booleanValue())
      {
        shareLayout.setVisibility(View.VISIBLE);
        break;
      }
      // INVISIBLE rather than GONE, so the share row keeps its space in the layout.
      shareLayout.setVisibility(View.INVISIBLE);
      break;
    case 1208:
      this.maxInputLength = ((Integer)msg.obj).intValue();
      this.sendInfoViews.getContentEdit().setCheckInputLength(this.maxInputLength);
      // Resets the counter to 0/max whatever text is already in the box; a value of 200 shows
      // 0/200.
      this.sendInfoViews.getHintText().setText("0/" + this.maxInputLength);
      break;
    case 1210:
      this.newlineStripped = ((Boolean)msg.obj).booleanValue();
      break;
    case 1211:
      this.logger.log("refresh:PageMsgFromSendInfoView.SET_SHARE_TYPE");
      setSelectShare(msg);
      break;
    case 1214:
      this.isTextMode = ((Boolean)msg.obj).booleanValue();
      break;
    case 1215:
      if (((Boolean)msg.obj).booleanValue())
      {
        this.sendInfoViews.getBackgroundPicLayout().setVisibility(View.VISIBLE);
        break;
      }
      this.sendInfoViews.getBackgroundPicLayout().setVisibility(View.GONE);
      break;
    case 1219:
    {
      Intent intent = (Intent)msg.obj;
      // A null intent leaves the count and tag as they were. Otherwise the count defaults to 0 and
      // the tag holds the id string, or null if the extra is absent.
      if (intent != null)
      {
        this.sendInfoViews.getSelectedPicNumText().setText(String.format(this.activity.getString(R.string.pic_num), new Object[] { Integer.valueOf(intent.getIntExtra("selectedpicNum", 0)) }));
        this.sendInfoViews.getSelectedPicNumText().setTag(intent.getStringExtra("selectedpicIds"));
      }
      break;
    }
    default:
      break;
    }
  }

  /**
   * Attaches the shared listeners, then posts the input container and edit box as a PageViews
   * under message 203. addTextChangedListener adds instead of replacing, so each further call
   * registers the watcher again.
   */
  @Override
  public void onShow()
  {
    EditText contentEdit = this.sendInfoViews.getContentEdit();
    contentEdit.addTextChangedListener(this.textWatcher);
    contentEdit.setOnFocusChangeListener(this.focusListener);
    contentEdit.setOnClickListener(this.clickListener);
    this.sendInfoViews.getSendInfoLayout().setOnClickListener(this.clickListener);
    this.sendInfoViews.getSmileIcon().setOnClickListener(this.clickListener);
    this.sendInfoViews.getSinaShareIcon().setOnClickListener(this.clickListener);
    this.sendInfoViews.getRennShareIcon().setOnClickListener(this.clickListener);
    this.sendInfoViews.getQqWbShareIcon().setOnClickListener(this.clickListener);
    this.sendInfoViews.getBackgroundPicLayout().setOnClickListener(this.clickListener);
    this.sendInfoViews.getSelectContractsLayout().setOnClickListener(this.clickListener);
    this.sendInfoViews.getSecretUploadSwitch().setOnSwitchChangeListener(new PrivacyToggleListener(this));
    this.sendInfoViews.getUploadProgressView().setOnTouchListener(new NoopTouchListener(this));
    PageViews pageViews = new PageViews();
    pageViews.container = this.sendInfoViews.getInputLayout();
    pageViews.view = contentEdit;
    postMessage(203, pageViews);
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.activity_send_info;
  }
}
