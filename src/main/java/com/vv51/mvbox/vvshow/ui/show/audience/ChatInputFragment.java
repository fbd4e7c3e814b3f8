/*
 * Chat input bar for the show room: a mention menu button, an emoji text box, an emoji/keyboard
 * toggle, a secret checkbox, a send button and a gift button, each wired in onViewCreated to a
 * small listener class that holds this fragment. The current mention target lives on ShowActivity;
 * applyMention writes it there and relabels the menu button, and refreshTopList builds the popup
 * of people to mention from mic speakers and recent users. onAttach and onViewCreated must both
 * run before refreshTopList, which uses showMaster and giftComboView. Listeners reach
 * package-visible fields such as inputBox, secretButton, inputMode and hostCallback directly.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.vvbase.emojicon.EmojiconEditText;
import com.vv51.mvbox.vvshow.master.relay.ShowMaster;
import com.vv51.mvbox.vvshow.roots.BaseRoomFragment;
import com.vv51.mvbox.vvshow.ui.show.ShowActivity;
import com.vv51.mvbox.vvshow.ui.show.chat.RecentUserEntry;
import com.vv51.mvbox.vvshow.ui.show.chat.RecentUserList;
import com.vv51.mvbox.vvshow.ui.show.chat.ShowRoomDataCenter;
import com.vv51.mvbox.vvshow.ui.show.chat.SpeakerInfo;
import com.vv51.mvbox.vvshow.ui.show.chat.WheatOnlineDataSet;
import com.vv51.mvbox.vvshow.ui.show.view.SecretMenuPopup;

import java.util.ArrayList;
import java.util.Objects;

import net.m618070.k70e43.R;

public class ChatInputFragment extends BaseRoomFragment {
    private Button menuButton;
    EmojiconEditText inputBox;
    Button emotionButton;
    Button secretButton;

    private Button sendButton;
    private Button giftButton;

    MessageThrottle inputHelper = new MessageThrottle(this);
    ChatPanel hostCallback = null;
    static int MAX_INPUT_LENGTH = 1024;

    SecretMenuPopup giftComboView;
    private ShowMaster showMaster;
    /**
     * Values stored in inputMode; setInputMode maps each to the emotion button's drawable and
     * label.
     */
    public static int KEYBOARD_MODE = 1;
    public static int EMOTION_MODE = 2;
    int inputMode = EMOTION_MODE;
    /**
     * Attached to the inflated root view; an empty click listener still makes the view clickable,
     * so taps on the bar's background are consumed instead of reaching views behind it.
     */
    private View.OnClickListener clickListener = new EmptyClickListener(this);

    public ChatInputFragment() {
        super(Logger.getLogger(ChatInputFragment.class));
    }

    /**
     * Builds the mention popup: index 0 is the everyone entry with user id 0, then current mic
     * speakers, then recent users. It is shown on the menu button with the activity's current
     * target preselected.
     */
    void refreshTopList(View anchorView) {
        ShowRoomDataCenter manager = showMaster.getShowManager();

        RecentUserList recentUserList = manager.getMicHub();
        ArrayList<RecentUserEntry> recentUserEntries = recentUserList.getEntries();
        WheatOnlineDataSet wheatOnlineDataSet = manager.getWheatOnlineDataSet();
        manager.getAllDataSet();

        ArrayList<RecentUserEntry> list = new ArrayList<>();

        RecentUserEntry entry = new RecentUserEntry(Objects.requireNonNull(recentUserList));
        entry.userId = 0;
        entry.userName = "大家";
        list.add(entry);

        // Ids of speakers placed at the top, used below to drop the same users from the recent
        // list; -1 marks an empty or skipped slot.
        long topUserId3 = -1;
        long topUserId2 = -1;
        long topUserId1 = -1;

        // Speakers on mic slots 3..1 go to the top, right after the "everyone" entry
        for (int i = 3; i > 0; --i) {
            SpeakerInfo speakerInfo = wheatOnlineDataSet.getWheatByMicIndex(i);
            if (speakerInfo != null && speakerInfo.userInfo != null) {
                entry = new RecentUserEntry(Objects.requireNonNull(recentUserList));
                entry.userId = speakerInfo.userInfo.getSequence();
                entry.userName = speakerInfo.userInfo.getText();
                // Users whose id falls in [8000, 9000) are left out of the top section and not
                // recorded, so they can still appear from the recent list.
                if (!(entry.userId >= 8000L
                        && entry.userId < 9000L)) {

                    // Inserting each at index 1 reverses the loop order: with speakers A, B, C on
                    // slots 3, 2, 1 the list becomes [everyone, A], then [everyone, B, A], then
                    // [everyone, C, B, A], so slot 1 ends up first.
                    list.add(1, entry);

                    if (3 == i) {
                        topUserId3 = entry.userId;
                    }

                    if (2 == i) {
                        topUserId2 = entry.userId;
                    }

                    if (1 == i) {
                        topUserId1 = entry.userId;
                    }
                }
            }
        }

        for (int i = 0; i < recentUserEntries.size(); ++i) {
            entry = recentUserEntries.get(i);

            // Recent users keep their order; only the recorded top speakers are filtered out, and
            // duplicates within the recent list are kept.
            if (entry.userId != topUserId1 && entry.userId != topUserId2 && entry.userId != topUserId3) {
                list.add(entry);
            }
        }
        ShowActivity activity = (ShowActivity) getActivity();

        long selectUserId = activity.getTargetUserId();
        giftComboView.showMenu(menuButton, list, selectUserId);

        // The menu button stays selected until the popup's listener reports dismissal through
        // AudienceSelectListener.onMenuDismissed.
        setMenuSelected(true);
        giftComboView.setListener(new AudienceSelectListener(this));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void setMenuSelected(boolean isSelected) {
        // menuButton is assigned in onViewCreated; the null check lets this run before the view
        // exists.
        if (menuButton != null) {
            menuButton.setSelected(isSelected);
        }
    }

    /**
     * Stores the target on ShowActivity, clears any typed text and relabels the menu button; user
     * id 0 means everyone and ignores userName.
     */
    private void applyMention(long userId, String userName) {
        ShowActivity activity = (ShowActivity) getActivity();

        activity.setTarget(userId, userName);

        inputBox.setText("");
        if (userId == 0) {
            menuButton.setText("@大家");
        } else {
            menuButton.setText("@" + userName);
        }

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // inputBox must exist; its window token identifies the window whose soft keyboard is
        // closed.
        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
    }

    public void onTargetChanged(long selectUserId) {
        ShowActivity activity = (ShowActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The mention is reset only when the given id is the current target: with target 42,
        // onTargetChanged(42) clears the input and shows @大家, while onTargetChanged(7) does
        // nothing.
        long currentId = activity.getTargetUserId();
        if (selectUserId == currentId) {
            applyMention(0, "");
        }

    }

    /**
     * Relabels the button only, leaving the activity's target and the input text untouched, unlike
     * applyMention.
     */
    public void updateMentionText(long userId, String userName) {
        if (userId == 0) {
            menuButton.setText("@大家");
        } else {
            menuButton.setText("@" + userName);
        }

    }

    public void focusInput() {
        // Posting with zero delay defers ShowKeyboardTask until the current UI message finishes
        // instead of running it inline.
        inputBox.postDelayed(new ShowKeyboardTask(this), 0);
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
        // Only modes 1 and 2 update the emotion button; any other value is stored but leaves its
        // drawable and label as they were.
        if (this.inputMode == EMOTION_MODE) {
            ViewDrawableHelper.setBackground(getActivity(), emotionButton, R.drawable.show_emotion_btn);
            emotionButton.setText(R.string.rooms_emoticons);
        } else if (this.inputMode == KEYBOARD_MODE) {
            ViewDrawableHelper.setBackground(getActivity(), emotionButton, R.drawable.show_softkbd_btn);
            emotionButton.setText(R.string.rooms_keyboard);
        }
    }

    public void setMention(long userId, String userName) {
        // Called by AudienceSelectListener when a user is picked; the mention is applied, which
        // clears the text, and then focusing of the input is scheduled.
        applyMention(userId, userName);
        focusInput();



    }

    public EmojiconEditText getInputBox() {
        return inputBox;
    }

    public int getInputMode() {

        return inputMode;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ChatPanel and extend BaseFragmentActivity, or these
        // casts throw ClassCastException.
        hostCallback = (ChatPanel) activity;
        showMaster = ((BaseFragmentActivity) activity).getService(ShowMaster.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.show_chat_input_layout, container, false);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuButton = (Button)view. findViewById(R.id.chatMenuBtn);
        ViewDrawableHelper.setBackground(getActivity(), menuButton, R.drawable.show_chat_gift_combobox);

        inputBox = (EmojiconEditText)view.findViewById(R.id.chat_inputbox);
        ViewDrawableHelper.setBackground(getActivity(), inputBox, R.drawable.show_chat_inputborder);

        // Horizontal padding of 7 dp on each side, converted to pixels for the screen density.
        inputBox.setPadding(SocietyChatActivity.dpToPx(getActivity(), 7.0F),
                0,
                SocietyChatActivity.dpToPx(getActivity(), 7.0F),
                0);

        emotionButton = (Button)view.findViewById(R.id.emotionBtn);
        ViewDrawableHelper.setBackground(getActivity(), emotionButton, R.drawable.show_emotion_btn);

        secretButton = (Button)view. findViewById(R.id.secretCheckbox);

        Drawable secretDrawable = ViewDrawableHelper.getDrawable(getActivity(), R.drawable.show_chat_checkbox);
        if (secretDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the checkbox icon would not show.
            secretDrawable.setBounds(0, 0, secretDrawable.getMinimumWidth(), secretDrawable.getMinimumHeight());
            secretButton.setCompoundDrawables(secretDrawable, null, null, null);
        }

        sendButton = (Button)view. findViewById(R.id.sendBtn);
        ViewDrawableHelper.setBackground(getActivity(), sendButton, R.drawable.show_chat_send_btn);

        sendButton.setPadding(SocietyChatActivity.dpToPx(getActivity(), 10.0F),
                SocietyChatActivity.dpToPx(getActivity(), 6.0F),
                SocietyChatActivity.dpToPx(getActivity(), 10.0F),
                SocietyChatActivity.dpToPx(getActivity(), 6.0F));

        giftButton = (Button)view.findViewById(R.id.giftBtn);
        ViewDrawableHelper.setBackground(getActivity(), giftButton, R.drawable.show_chat_gift_btn);

        // The popup is created here, so refreshTopList may only run after the view exists.
        giftComboView = new SecretMenuPopup(getActivity(), true);

        ShowActivity activity = (ShowActivity) getActivity();
        // Casts to ShowActivity; the label starts from the target the activity already holds.
        updateMentionText(activity.getTargetUserId(), activity.getTargetUserName());

        // Each listener receives this fragment and reaches its package-visible fields directly.
        secretButton.setOnClickListener(new SecretToggleListener(this));

        inputBox.setOnTouchListener(new ChatTouchListener(this));

        inputBox.addTextChangedListener(new InputTextWatcher(this));

        menuButton.setOnClickListener(new ToggleClickListener(this));

        emotionButton.setOnClickListener(new ModeToggleListener(this));

        sendButton.setOnClickListener(new SendMessageListener(this));

        giftButton.setOnClickListener(new ShowPanelListener(this));
    }
}
