/*
 * Turns chat message objects into styled text for a TextView. renderMessage reads the message type
 * code and passes the message to one renderer, which builds a SpannableStringBuilder from icon
 * spans, user-id spans, linked names, fixed phrases and emoticon text, then sets the result on the
 * view. Each shared helper appends one piece and ties its span to exactly the text it adds.
 * initResources must run before any rendering, because it sets the Context, loads the phrases and
 * converts sizes to pixels. selfUserId, set separately, lets renderers swap a user's own name for
 * the self phrase, and the name provider supplies nicknames and role colors.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.util.ViewDrawableHelper;
import com.vv51.mvbox.util.ViewUtils;
import com.vv51.mvbox.util.emoticon.EmoticonManager;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;
import com.vv51.mvbox.vvbase.emojicon.emojicondata.EmojiconResShow;
import com.vv51.mvbox.vvshow.ui.show.image.ShowEmoticonTable;
import com.vv51.mvbox.vvshow.ui.show.image.ShowImageLoader;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;
import com.vv51.mvbox.vvshow.ui.show.chat.model.CountMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.DetailMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.EmptyMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ExtendedMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ImageHolder;
import com.vv51.mvbox.vvshow.ui.show.chat.model.LabelMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.BaseChatMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.NameMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.PlayerMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.PrizeMsg;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ProfileMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.RankMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.RoomMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.ScoreMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.StatsMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.TextMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.TitleMessage;
import com.vv51.mvbox.vvshow.ui.show.chat.model.UserMessage;
import com.vv51.mvbox.vvshow.ui.show.view.CenteredImageSpan;
import com.vv51.mvbox.vvshow.ui.show.view.ResizableImageSpan;
import com.vv51.mvbox.vvshow.ui.show.view.UserIdSpan;
import com.vv51.mvbox.vvshow.ui.show.view.UserNameLinkSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;

import net.m618070.k70e43.R;

public class ChatMsgFormatter
{
    private static String TAG = "ShowChatMsgUIHelper";
    private MicQueue chatMsgStore = null;
    /**
     * Set by initResources. Every helper that converts dp to px or builds a span uses it, so
     * rendering needs that call first.
     */
    Context context = null;

    /**
     * Fixed phrases loaded by initResources, which also gives sayText and selfSayToSelfText a
     * trailing space; they stay null until then.
     */
    private String sayText = null;
    private String sayToText = null;
    private String selfText = null;
    private String giveGiftText = null;
    private String giftUnitText = null;
    private String selfSayToSelfText = null;
    /**
     * These start as raw numbers and are replaced with pixel values by initResources.
     * appendIdSpans passes linkWidth, linkHeight and spacing to UserIdSpan without converting them
     * again.
     */
    private int linkWidth = 30;
    private int linkHeight = 30;
    private int spacing = 8;
    private int imageWidth = 68;
    private int imageHeight = 68;
    /**
     * Compared against ids in messages to decide when the self phrase replaces a name; it stays 0
     * until setSelfUserId is called.
     */
    private long selfUserId = 0;
    /**
     * Used by getUserColorWithStyle and getDisplayName. The constructor takes it as its third
     * argument, after the secondary provider.
     */
    private RoomUserManager nameProvider = null;
    private RoomUserManager secondaryProvider = null;

    /**
     * Stores the message queue and both name providers only; nothing is loaded here, so
     * initResources must follow before any message is rendered.
     */
    public ChatMsgFormatter(MicQueue chatMsgQue, RoomUserManager secondNameProvider, RoomUserManager nameProvider) {
        this.chatMsgStore = chatMsgQue;
        this.secondaryProvider = secondNameProvider;
        this.nameProvider = nameProvider;
    }

    /**
     * Appends the decimal text of resId covered by a ResizableImageSpan, so the image stands in
     * for that placeholder text. Only width and height are converted from dp here; pading and
     * offset are passed through unchanged, which is why renderBroadcastMsg converts its own values
     * before the call.
     */
    private void appendNumberSpan(SpannableStringBuilder builder, int resId,
            int width, int height,int pading, int offset,
            int textSize) {
        int width_ap = ViewUtils.dpToPx(context, width);
        int height_ap = ViewUtils.dpToPx(context, height);

        ResizableImageSpan resizableImageSpan = new ResizableImageSpan(context, null,
                resId, width_ap, height_ap, pading, offset, textSize);
        // The decimal form of an int always has at least one character, so the span range is never
        // empty.
        String idSpanText = Integer.toString(resId);
        SpannableString idSS = new SpannableString(idSpanText);
        idSS.setSpan(resizableImageSpan, 0, idSpanText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(idSS);
    }

    /**
     * Replaces one matched emoticon key with a CenteredImageSpan over the key's own characters,
     * sized as a square of half the Emojicon's image size in dp. For example, an image size of 40
     * gives a 20 dp square. A key with no Emojicon is appended as plain text, so no characters of
     * the message are dropped.
     */
    private void appendEmojicon(SpannableStringBuilder builder,
            String emotionKey, int textSize) {
        Emojicon emojicon = EmojiconResShow.getEmojiconByKey(emotionKey);
        if (emojicon != null) {
            ViewDrawableHelper.getDrawable(context,
                    emojicon.getIcon());
            int imageSize = ViewUtils.dpToPx(context,
                    emojicon.getImgSize()/2 );

            CenteredImageSpan imageSpan = new CenteredImageSpan(
                    context, emojicon.getIcon(), imageSize, imageSize, textSize);

            SpannableString idSS = new SpannableString(emotionKey);
            idSS.setSpan(imageSpan, 0, emotionKey.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(idSS);
        } else {
            builder.append(emotionKey);
        }
    }

    /**
     * Appends the name padded with one space on each side and covers all of it, spaces included,
     * with a UserNameLinkSpan carrying userId and color. A null or empty name falls back to the
     * decimal userId, so the span never covers only spaces. For example, appending "Ann" to a
     * 5-character builder adds " Ann " and spans 5 to 10.
     */
    private void appendUserName(SpannableStringBuilder builder, String name,
            long userId, int color) {
        int startIdx = builder.length();
        if (null == name || 0 == name.length()) {
            name = Long.toString(userId);
        }

        builder.append(' ');
        builder.append(name);
        builder.append(' ');

        int endIdx = builder.length();
        UserNameLinkSpan userLinkSpan = new UserNameLinkSpan(userId, color, name);
        builder.setSpan(userLinkSpan, startIdx, endIdx,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends one UserIdSpan per id, each over the decimal text of that id. A space goes before an
     * id whenever the builder already holds text, and the extra spacing goes only to the second
     * and later ids. For ids [3, 7] on an empty builder the text is "3 7", with spacing 0 on the
     * first span. A null list or builder adds nothing.
     */
    private void appendIdSpans(TextView view, SpannableStringBuilder builder,
            ArrayList<Integer> secondaryId, int textSize) {
        if (secondaryId == null || builder == null) {
            return;
        }

        for (int i = 0; i < secondaryId.size(); i++) {
            Integer data = secondaryId.get(i);
            int id = data.intValue();

            int data_spacing = 0;

            if (i > 0)
                data_spacing = spacing;

            if (builder.length() > 0)
                builder.append(" ");

            UserIdSpan userIdSpan = new UserIdSpan(context, view, id,
                    linkWidth, linkHeight, data_spacing, 0, textSize);
            // Wrapped in its own SpannableString so the span moves into the builder together with
            // the id text.
            String idSpanText = id + "";
            SpannableString idSS = new SpannableString(idSpanText);
            idSS.setSpan(userIdSpan, 0, idSpanText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(idSS);

        }
    }

    /**
     * Sets no text, so the view keeps whatever it currently shows.
     */
    private void renderBlankMsg(TextView view, ScoreMessage data) {
    }

    /**
     * Builds the nickname, the id spans, the linked title and then the signature, skipping a null
     * or empty nickname or signature. The link span receives getTimestamp as its user id.
     */
    private void renderNamedMsg(TextView view, NameMessage data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        if (data.getNickname() != null && data.getNickname().length() != 0) {
            splitWord = data.getNickname();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);
        appendUserName(short_builder, data.getTitle(), data.getTimestamp(), data.getTextColor());

        if (data.getSignature() != null && data.getSignature().length() != 0) {
            splitWord = data.getSignature();
            short_builder.append(splitWord);
        }
        // Copies the builder, spans included, into a SpannableString before handing it to the
        // view.
        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Uses the same layout as renderNamedMsg, led by a 32 by 15 dp prize icon, with the prefix and
     * suffix placed around the linked title.
     */
    private void renderPrizeMsg(TextView view, PrizeMsg data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        appendNumberSpan(short_builder, R.drawable.show_chat_prize_icon,32,15,0,2,
                baseTextSize);

        if (data.getPrefix() != null && data.getPrefix().length() != 0) {
            splitWord = data.getPrefix();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);
        appendUserName(short_builder, data.getTitle(), data.getUserId(), data.getTextColor());

        if (data.getSuffix() != null && data.getSuffix().length() != 0) {
            splitWord = data.getSuffix();
            short_builder.append(splitWord);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Messages with the enabled flag go to renderSecretSayMsg, which adds the secret icon; other
     * messages go to renderPlainSayMsg. Apart from that icon, the two methods build the same text.
     */
    private void renderSayMsg(TextView view, StatsMessage data) {
        if (data.getEnabled()) {
            renderSecretSayMsg(view, data);
        } else {
            renderPlainSayMsg(view, data);
        }
    }

    private void renderSilentMsg(TextView view, EmptyMessage data) {
    }

    /**
     * Builds the broadcast logo and an enlarged title. When the message text is non-empty, it adds
     * a new line indented by two spaces holding that text with emoticons applied.
     */
    private void renderBroadcastMsg(TextView view, TextMessage data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        // Padding and offset are converted to px here because appendNumberSpan does not convert
        // them.
        appendNumberSpan(short_builder, R.drawable.room_broadcast_logo,  27, 22, ViewUtils.dpToPx(context, 13), ViewUtils.dpToPx(context, 6) , baseTextSize);

        // flag marks the start of the leading space, so the size span covers the space and the
        // title but not the logo placeholder.
        int flag = short_builder.length();
        splitWord = " ";
        short_builder.append(splitWord);
        short_builder.append(context.getString(R.string.room_broadcast_title));
        int flag_end = short_builder.length();

        // The title is drawn at 1.2 times the view text size, truncated to int; a 30 px text size
        // gives 36 px. Exclusive bounds keep text appended later at the normal size.
        short_builder.setSpan(new AbsoluteSizeSpan((int) (baseTextSize*1.2)), flag, flag_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (data.getText() != null && data.getText().length() != 0) {
            splitWord = "\n";
            short_builder.append(splitWord);

            splitWord = "  ";
            short_builder.append(splitWord);


            // Emoticons are applied on a separate builder, so the replacement touches only the
            // message text and not the logo or title.
            SpannableStringBuilder builder = new SpannableStringBuilder(data.getText());
            EmoticonManager.getInstance().apply(context,builder, baseTextSize);
            short_builder.append(builder);

            CharSequence text = new SpannableString(short_builder);
            view.setText(text);
        } else {
            CharSequence text = new SpannableString(short_builder);
            view.setText(text);
        }
    }

    /**
     * Leads with the system tip icon, then builds two linked-name segments. The first is room
     * name, id list and title, linked to getRoomId in the text color. The second is room icon
     * text, extra ids and content, linked to getViewerCount in the background color. The room
     * notice comes last, and any null or empty plain piece is skipped.
     */
    private void renderSystemTipMsg(TextView view, RoomMessage data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        appendNumberSpan(short_builder, R.drawable.show_chat_system_tip, 50, 15, 0,4 ,
                baseTextSize);

        if (data.getRoomName() != null && data.getRoomName().length() != 0) {
            splitWord = data.getRoomName();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);
        appendUserName(short_builder, data.getTitle(), data.getRoomId(), data.getTextColor());

        if (data.getRoomIcon() != null && data.getRoomIcon().length() != 0) {
            splitWord = data.getRoomIcon();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getExtraIds(), baseTextSize);
        appendUserName(short_builder, data.getContent(), data.getViewerCount(), data.getBgColor());

        if (data.getRoomNotice() != null && data.getRoomNotice().length() != 0) {
            splitWord = data.getRoomNotice();
            short_builder.append(splitWord);
        }


        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Uses the same tip icon as renderSystemTipMsg but only one linked-name segment, placed
     * between the profile name and the bio.
     */
    private void renderSystemPlainMsg(TextView view, ProfileMessage data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        appendNumberSpan(short_builder, R.drawable.show_chat_system_tip, 50, 15, 0,4 ,
                baseTextSize);

        if (data.getProfileName() != null && data.getProfileName().length() != 0) {
            splitWord = data.getProfileName();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);
        appendUserName(short_builder, data.getTitle(), data.getProfileId(), data.getTextColor());

        if (data.getProfileBio() != null && data.getProfileBio().length() != 0) {
            splitWord = data.getProfileBio();
            short_builder.append(splitWord);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Shows only the tip icon followed by the label, which is appended when StringUtils2.isEmpty
     * reports it non-empty.
     */
    private void renderSystemNoticeMsg(TextView view, LabelMessage data)
    {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        appendNumberSpan(short_builder, R.drawable.show_chat_system_tip, 50, 15, 0,4 ,
                baseTextSize);

        if (!StringUtils2.isEmpty(data.getLabel()))
        {
            short_builder.append(data.getLabel());
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Leads with one welcome icon and ends with three copies of a second icon, each given padding
     * 2 so they sit apart. The linked title uses getExpireTime as its user id.
     */
    private void renderWelcomeMsg(TextView view, TitleMessage data) {
        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();
        String splitWord = "";

        appendNumberSpan(short_builder, R.drawable.show_chat_welcome1, 18,  18,  0, 2, baseTextSize);

        if (data.getPrefix() != null && data.getPrefix().length() != 0) {
            splitWord = data.getPrefix();
            short_builder.append(splitWord);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);
        appendUserName(short_builder, data.getTitle(), data.getExpireTime(), data.getTextColor());

        if (data.getSubtitle() != null && data.getSubtitle().length() != 0) {
            splitWord = data.getSubtitle();
            short_builder.append(splitWord);
        }

        for (int i = 0; i < 3; i++) {
            appendNumberSpan(short_builder, R.drawable.show_chat_welcome2, 25,  19,  2, 2, baseTextSize);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * A week score of 0 selects the short form: name, then the say phrase. Any other value adds
     * the say-to phrase, a second id list and a second linked name before the say phrase. A name
     * whose id equals selfUserId is shown as the self phrase. The level goes through
     * ShowEmoticonTable into HTML, which Html.fromHtml parses with an EmotionImageGetter bound to
     * this formatter as its image getter.
     */
    private void renderInteractMsg(TextView view, RankMessage data) {
        boolean simpleMode = false;

        boolean sayToSelf = false;
        // simpleMode is checked before selfSayTo is read. When selfUserId is also 0 both flags are
        // true, but the short form is used.
        if (data.getWeekScore() == (long) 0) {
            simpleMode = true;
        }

        if (data.getTotalScore() == selfUserId) {
            sayToSelf = true;
        }

        boolean selfSayTo = false;
        if (data.getWeekScore() == selfUserId) {
            selfSayTo = true;
        }

        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);

        if (sayToSelf) {
            appendUserName(short_builder, selfText, data.getTotalScore(), data.getTextColor());
        } else {
            appendUserName(short_builder, data.getTitle(), data.getTotalScore(), data.getTextColor());
        }

        if (simpleMode) {
            SpannableString spanForSpliting = new SpannableString(sayText);
            short_builder.append(spanForSpliting);
        } else {
            SpannableString spanForSpliting = new SpannableString(sayToText);
            short_builder.append(spanForSpliting);
            appendIdSpans(view, short_builder, data.getExtraIds(), baseTextSize);

            if (selfSayTo) {
                // The link id here is selfUserId, which equals getWeekScore because that equality
                // selected this branch.
                appendUserName(short_builder, selfText, selfUserId, data.getBgColor());
            } else {
                appendUserName(short_builder, data.getContent(), data.getWeekScore(), data.getBgColor());
            }

            SpannableString spanForSpliting2 = new SpannableString(sayText);
            short_builder.append(spanForSpliting2);
        }

        String emotionHtml = ShowEmoticonTable.toEmoticonHtml(data.getLevel());
        CharSequence emotionText = Html.fromHtml(emotionHtml, new EmotionImageGetter(
                this), null);
        short_builder.append(emotionText);

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Shows the id spans and the sender as a linked name, or the self phrase when getPrimaryValue
     * equals selfUserId, followed by the description as plain text.
     */
    private void renderGiftMsg(TextView view, DetailMessage data) {
        boolean isFirstSay = false;
        boolean sayToSelf = false;
        boolean selfSayTo = false;
        int baseTextSize = (int) view.getTextSize();;

        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        data.getTertiaryValue();

        long giftValue = data.getSecondaryValue();
        if (giftValue == 0) {
            isFirstSay = true;
        }

        if (data.getPrimaryValue() == selfUserId) {
            sayToSelf = true;
        }

        if (data.getSecondaryValue() == selfUserId) {
            selfSayTo = true;
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);

        if (sayToSelf) {
            appendUserName(short_builder, selfText, data.getPrimaryValue(), data.getTextColor());
        } else {
            appendUserName(short_builder, data.getTitle(), data.getPrimaryValue(), data.getTextColor());
        }

        short_builder.append(data.getDescription());

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    private void renderPlaceholderMsg(TextView view, ExtendedMessage data, ImageHolder imageHolder) {
    }

    /**
     * Sets a fixed literal and shows no content from the message.
     */
    private void renderSysBroadcastMsg(TextView view, CountMessage data) {
        CharSequence text = "SysBroadcastMsg";
        view.setText(text);
    }

    /**
     * Follows the sentence shape of renderInteractMsg, using getTimestamp for the speaker and
     * getLastSeen for the target, but appends names as plain text with no link spans or padding.
     * The bio is then split into plain runs and emoticon spans.
     */
    private void renderEmojiSayMsg(TextView view, UserMessage data) {
        int currentIdx = 0;

        boolean simpleMode = false;

        if (data.getLastSeen() == (long) 0) {
            simpleMode = true;
        }

        boolean sayToSelf = false;
        if (data.getTimestamp() == selfUserId) {
            sayToSelf = true;
        }

        boolean selfSayTo = false;
        if (data.getLastSeen() == selfUserId) {
            selfSayTo = true;
        }

        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);

        if (sayToSelf) {
            SpannableString spanForSpliting = new SpannableString(selfText);
            short_builder.append(spanForSpliting);
        } else {
            SpannableString spanForSpliting = new SpannableString(
                    data.getTitle());
            short_builder.append(spanForSpliting);
        }

        if (simpleMode) {
            SpannableString spanForSpliting = new SpannableString(sayText);
            short_builder.append(spanForSpliting);
        } else {
            SpannableString spanForSpliting = new SpannableString(sayToText);
            short_builder.append(spanForSpliting);
            appendIdSpans(view, short_builder,data.getExtraIds(), baseTextSize);

            if (selfSayTo) {
                SpannableString spanForSpliting2 = new SpannableString(selfText);
                short_builder.append(spanForSpliting2);
            } else {
                SpannableString spanForSpliting2 = new SpannableString(
                        data.getContent());
                short_builder.append(spanForSpliting2);
            }

            SpannableString spanForSpliting2 = new SpannableString(sayText);
            short_builder.append(spanForSpliting2);
        }

        String sayWord = data.getBio();

        // Before each match, the plain text between the previous match end and this match start is
        // appended, so text and emoticons keep their order. For a 7-character bio matched at 2 to
        // 5, this appends 0 to 2 as text, the emoticon for 2 to 5, and then the tail 5 to 7 after
        // the loop.
        Matcher matcher = EmojiconResShow.getmEmotionPattern().matcher(sayWord);
        int lastIdx = 0;
        while (matcher.find()) {
            String emotionKey = matcher.group();

            currentIdx = matcher.start();
            if (currentIdx != lastIdx) {
                String curString = sayWord.substring(lastIdx, currentIdx);
                SpannableString plainSS = new SpannableString(curString);
                short_builder.append(plainSS);
            }

            lastIdx = matcher.end();

            appendEmojicon(short_builder, emotionKey, baseTextSize);
        }

        // Appends any text after the last match. With no matches lastIdx stays 0 and the whole bio
        // is appended here; an empty bio adds nothing.
        if (lastIdx < data.getBio().length()) {
            String plainWords = sayWord.substring(lastIdx, sayWord.length());
            SpannableString plainSS = new SpannableString(plainWords);
            short_builder.append(plainSS);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Sets a fixed literal and shows no content from the message.
     */
    private void renderTransferFlowerMsg(TextView view, PlayerMessage data) {
        CharSequence text = "TransferGiveFlowerMsg";

        view.setText(text);
    }

    /**
     * Chooses one of three middle parts, in order. A last value of 0 gives the say phrase. Equal
     * total and last values give the self-to-self phrase. Otherwise it adds the say-to phrase, the
     * extra ids, the target's linked name and the say phrase. The label follows, with emoticon
     * keys replaced by image spans.
     */
    private void renderPlainSayMsg(TextView view, StatsMessage data) {
        int currentIdx = 0;

        boolean simpleMode = false;

        // This is checked first, so a message with both values 0 uses the short form, not the
        // self-to-self phrase.
        if (data.getLastValue() == (long) 0) {
            simpleMode = true;
        }

        boolean sayToSelf = false;
        if (data.getTotalValue() == selfUserId) {
            sayToSelf = true;
        }

        boolean selfSayTo = false;
        if (data.getLastValue() == selfUserId) {
            selfSayTo = true;
        }

        boolean selfSayToSelf = false;
        // This compares the two message ids with each other, not with selfUserId, so any user
        // addressing themselves gets the self-to-self phrase.
        if (data.getTotalValue() == data.getLastValue()) {
            selfSayToSelf = true;
        }

        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);

        if (sayToSelf) {
            appendUserName(short_builder, selfText, data.getTotalValue(), data.getTextColor());
        } else {
            appendUserName(short_builder, data.getTitle(), data.getTotalValue(), data.getTextColor());
        }

        if (simpleMode) {
            SpannableString spanForSpliting = new SpannableString(sayText);
            short_builder.append(spanForSpliting);
        } else if (true == selfSayToSelf) {
            SpannableString spanForSpliting = new SpannableString(
                    selfSayToSelfText);
            short_builder.append(spanForSpliting);
        } else {
            SpannableString spanForSpliting = new SpannableString(sayToText);
            short_builder.append(spanForSpliting);
            appendIdSpans(view, short_builder, data.getExtraIds(), baseTextSize);

            if (selfSayTo) {
                appendUserName(short_builder, selfText,
                        data.getLastValue(), data.getBgColor());
            } else {
                appendUserName(short_builder, data.getContent(), data.getLastValue(), data.getBgColor());
            }

            SpannableString spanForSpliting2 = new SpannableString(sayText);
            short_builder.append(spanForSpliting2);
        }

        String sayWord = data.getLabel();

        // get your emotions matcher
        Matcher matcher = EmojiconResShow.getmEmotionPattern().matcher(sayWord);
        int lastIdx = 0;
        while (matcher.find()) {
            String emotionKey = matcher.group();

            currentIdx = matcher.start();
            if (currentIdx != lastIdx) {
                String curString = sayWord.substring(lastIdx, currentIdx);
                SpannableString plainSS = new SpannableString(curString);
                short_builder.append(plainSS);
            }

            lastIdx = matcher.end();

            appendEmojicon(short_builder, emotionKey, baseTextSize);
        }

        if (lastIdx < data.getLabel().length()) {
            String plainWords = sayWord.substring(lastIdx, sayWord.length());
            SpannableString plainSS = new SpannableString(plainWords);
            short_builder.append(plainSS);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Identical to renderPlainSayMsg except for a leading 32 by 15 dp secret icon, added when
     * getEnabled is true. That is always the case when this method is reached through
     * renderSayMsg.
     */
    private void renderSecretSayMsg(TextView view, StatsMessage data) {
        int currentIdx = 0;

        boolean simpleMode = false;

        if (data.getLastValue() == (long) 0) {
            simpleMode = true;
        }

        boolean sayToSelf = false;
        if (data.getTotalValue() == selfUserId) {
            sayToSelf = true;
        }

        boolean selfSayTo = false;
        if (data.getLastValue() == selfUserId) {
            selfSayTo = true;
        }

        boolean selfSayToSelf = false;
        if (data.getTotalValue() == data.getLastValue()) {
            selfSayToSelf = true;
        }

        boolean secret_flag = data.getEnabled();

        int baseTextSize = (int) view.getTextSize();;
        SpannableStringBuilder short_builder = new SpannableStringBuilder();

        if (secret_flag) {
            appendNumberSpan(short_builder, R.drawable.show_chat_secret_icon, 32, 15, 0,2,
                    baseTextSize);
        }

        appendIdSpans(view, short_builder, data.getIdList(), baseTextSize);

        if (sayToSelf) {
            appendUserName(short_builder, selfText, data.getTotalValue(), data.getTextColor());
        } else {
            appendUserName(short_builder, data.getTitle(), data.getTotalValue(), data.getTextColor());
        }

        if (simpleMode) {
            SpannableString spanForSpliting = new SpannableString(sayText);
            short_builder.append(spanForSpliting);
        } else if (true == selfSayToSelf) {
            SpannableString spanForSpliting = new SpannableString(
                    selfSayToSelfText);
            short_builder.append(spanForSpliting);
        } else {
            SpannableString spanForSpliting = new SpannableString(sayToText);
            short_builder.append(spanForSpliting);
            appendIdSpans(view, short_builder, data.getExtraIds(), baseTextSize);

            if (selfSayTo) {
                appendUserName(short_builder, selfText,
                        data.getLastValue(), data.getBgColor());
            } else {
                appendUserName(short_builder, data.getContent(), data.getLastValue(), data.getBgColor());
            }

            SpannableString spanForSpliting2 = new SpannableString(sayText);
            short_builder.append(spanForSpliting2);
        }

        String sayWord = data.getLabel();

        // get your emotions matcher
        Matcher matcher = EmojiconResShow.getmEmotionPattern().matcher(sayWord);

        int lastIdx = 0;
        while (matcher.find()) {
            String emotionKey = matcher.group();

            currentIdx = matcher.start();
            if (currentIdx != lastIdx) {
                String curString = sayWord.substring(lastIdx, currentIdx);
                SpannableString plainSS = new SpannableString(curString);
                short_builder.append(plainSS);
            }

            lastIdx = matcher.end();

            appendEmojicon(short_builder, emotionKey, baseTextSize);
        }

        if (lastIdx < data.getLabel().length()) {
            String plainWords = sayWord.substring(lastIdx, sayWord.length());
            SpannableString plainSS = new SpannableString(plainWords);
            short_builder.append(plainSS);
        }

        CharSequence text = new SpannableString(short_builder);
        view.setText(text);
    }

    /**
     * Uses ShowImageLoader.flagBit64 as the style.
     */
    public int getUserColor(long userId, ArrayList<Integer> link)
    {
        return getUserColorWithStyle(userId, ShowImageLoader.flagBit64, link);
    }

    public int getUserColorWithStyle(long userId, short style, ArrayList<Integer> link)
    {
        UserFlags flags = nameProvider.getUserById(userId);

        // A user unknown to the name provider gets the fixed opaque fallback color below instead
        // of a role color.
        if (flags != null)
        {
            return ShowImageLoader.loadUserRoleColor(flags.getTypeCode(),
                    flags.getBuffer(), style, link);
        }

        return 0xff006699;
    }

    public long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(long selfUserId) {
        this.selfUserId = selfUserId;
    }

    /**
     * Must run before renderMessage. It stores the Context, loads the fixed phrases, and converts
     * the link size, spacing and image size from dp to px, replacing the defaults given in the
     * field declarations.
     */
    public void initResources(Context context) {
        this.context = context;
        // The trailing space keeps the say phrase apart from the message text that follows it.
        sayText = context.getString(R.string.ui_show_say) + " ";
        sayToText = context.getString(R.string.ui_show_sayto);
        selfText = context.getString(R.string.ui_show_self);
        giveGiftText = context.getString(R.string.ui_show_give_gift);
        giftUnitText = context.getString(R.string.ui_show_gift_unit);
        selfSayToSelfText = context.getString(R.string.ui_show_self_sayto_self)
                + " ";

        linkWidth = ViewUtils.dpToPx(context, 15);
        linkHeight = ViewUtils.dpToPx(context, 15);
        spacing = ViewUtils.dpToPx(context, 4);
        imageWidth = ViewUtils.dpToPx(context, 34);
        imageHeight = ViewUtils.dpToPx(context, 34);
    }

    /**
     * Dispatches on the message type code and casts data to the subtype that code implies; a
     * mismatched subtype throws ClassCastException. A code with no branch leaves the view
     * untouched. The method returns false only when the view is null, and true otherwise, whether
     * or not a renderer ran.
     */
    public boolean renderMessage(TextView baseTxtView, BaseChatMessage data,
            ImageHolder imageHolder) {
        boolean result = true;
        if (null == baseTxtView) {
            result = false;
        } else {
            int msgType = data.getMessageType();
            if (msgType == 1) {
                renderSayMsg(baseTxtView, (StatsMessage) data);
            } else if (msgType == 2) {
                renderInteractMsg(baseTxtView, (RankMessage) data);
            } else if (msgType == 3) {
                renderPlaceholderMsg(baseTxtView, (ExtendedMessage) data, imageHolder);
            } else if (msgType == 4) {
                renderSysBroadcastMsg(baseTxtView, (CountMessage) data);
            } else if (msgType == 5) {
                renderEmojiSayMsg(baseTxtView, (UserMessage) data);
            } else if (msgType == 6) {
                renderTransferFlowerMsg(baseTxtView, (PlayerMessage) data);
            } else if (msgType == 9) {
                renderGiftMsg(baseTxtView, (DetailMessage) data);
            }else if(msgType == 100){
                renderBlankMsg(baseTxtView,(ScoreMessage) data);
            }else if(msgType == 101){
                renderNamedMsg(baseTxtView,(NameMessage) data);
            }else if(msgType == 102){
                renderSilentMsg(baseTxtView,(EmptyMessage)data);
            }else if(msgType == 103){
                renderSystemTipMsg(baseTxtView,(RoomMessage) data);
            }else if (msgType == 104) {
                renderSystemPlainMsg(baseTxtView, (ProfileMessage) data);
            } else if (msgType == 105) {
                renderSystemNoticeMsg(baseTxtView, (LabelMessage) data);
            }
            else if(msgType == 106){
                renderWelcomeMsg(baseTxtView,(TitleMessage) data);
            }
            else if(msgType == 107)
            {
                renderPrizeMsg(baseTxtView, (PrizeMsg) data);
            }
            else if(msgType == 108)
            {
                renderBroadcastMsg(baseTxtView, (TextMessage) data);
            }
        }

        return result;
    }

    /**
     * Id 0 maps to a fixed literal label. Any other id uses the name provider's nickname and falls
     * back to the decimal id when the nickname is null or empty. RecentUserList uses this for its
     * entry names.
     */
    public String getDisplayName(long userID) {
        String displayName = null;

        if (0 == userID) {
            displayName = "大家";
        } else {
            displayName = nameProvider.getNickname(userID);
            if (null == displayName || 0 == displayName.length()) {
                displayName = Long
                        .toString(userID);
            }
        }

        return displayName;
    }
}
