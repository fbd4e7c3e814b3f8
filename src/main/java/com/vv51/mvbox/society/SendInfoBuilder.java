/*
 * Carries the settings of one send-info screen from a caller to SendInfoActivity through an
 * Intent. Setters return the builder, so calls can be chained, and every field starts from a
 * default: empty strings, flags 0, maxLength 140, requestCode 2048 and BACK_TITLE_BUTTON.
 * writeToParcel and readFromParcel must list the eleven fields in the same order and with the same
 * types, since a Parcel is read back strictly in sequence.
 */
package com.vv51.mvbox.society;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.ui.action.HeadState;

public class SendInfoBuilder implements Parcelable
{
    public static final Parcelable.Creator<SendInfoBuilder> CREATOR = new SendInfoBuilderCreator();
    private String content;
    private String extra;
    private int flags;
    private String link;
    private String message;
    private int maxLength;
    private String source;
    private int requestCode;
    private HeadState titleButton;
    private String target;
    private String title;

    public SendInfoBuilder()
    {
        titleButton = HeadState.BACK_TITLE_BUTTON;
        source = "";
        content = "";
        title = "";
        target = "";
        message = "";
        link = "";
        flags = 0;
        maxLength = 140;
        requestCode = 2048;
        extra = "";
    }

    /**
     * Defaults are set first, and then each of them is replaced by the value read from the parcel.
     */
    public SendInfoBuilder(Parcel in)
    {
        titleButton = HeadState.BACK_TITLE_BUTTON;
        source = "";
        content = "";
        title = "";
        target = "";
        message = "";
        link = "";
        flags = 0;
        maxLength = 140;
        requestCode = 2048;
        extra = "";
        readFromParcel(in);
    }

    public SendInfoBuilder setTitleButton(HeadState state)
    {
        titleButton = state;
        return this;
    }

    public SendInfoBuilder setExtra(String datas)
    {
        extra = datas;
        return this;
    }

    public String getExtra()
    {
        return extra;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must be
     * added at the same place in both. The title button comes back through HeadState.valueOf, so
     * the written string must be a constant's name.
     */
    public void readFromParcel(Parcel in)
    {
        setTitleButton(HeadState.valueOf(in.readString()));
        setSource(in.readString());
        setContent(in.readString());
        setTitle(in.readString());
        setTarget(in.readString());
        setMessage(in.readString());
        setLink(in.readString());
        setFlags(in.readInt());
        setMaxLength(in.readInt());
        setRequestCode(in.readInt());
        setExtra(in.readString());
    }

    /**
     * True only when every bit of f is set in flags. With flags 26 (binary 11010), hasFlag(2) and
     * hasFlag(8) are true, hasFlag(1) is false, and hasFlag(3) is false because bit 1 is missing.
     * hasFlag(0) is always true.
     */
    public boolean hasFlag(int f)
    {
        boolean result = false;
        if ((flags & f) == f)
        {
            result = true;
        }
        return result;
    }

    public HeadState getTitleButton()
    {
        return titleButton;
    }

    public SendInfoBuilder setFlags(int f)
    {
        flags = f;
        return this;
    }

    public SendInfoBuilder setSource(String source)
    {
        this.source = source;
        return this;
    }

    public String getSource()
    {
        return source;
    }

    public SendInfoBuilder setMaxLength(int length)
    {
        maxLength = length;
        return this;
    }

    public SendInfoBuilder setContent(String content)
    {
        this.content = content;
        return this;
    }

    public String getContent()
    {
        return content;
    }

    public SendInfoBuilder setRequestCode(int code)
    {
        requestCode = code;
        return this;
    }

    public SendInfoBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public SendInfoBuilder setTarget(String t)
    {
        target = t;
        return this;
    }

    public String getTarget()
    {
        return target;
    }

    public SendInfoBuilder setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public String getMessage()
    {
        return message;
    }

    public SendInfoBuilder setLink(String link)
    {
        this.link = link;
        return this;
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public int getRequestCode()
    {
        return requestCode;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The parameter flags is the Parcelable write flag; the builder's own flags field is written
     * through this.flags.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The enum is written as a string so that readFromParcel can look it up by name.
        out.writeString(titleButton.toString());
        out.writeString(source);
        out.writeString(content);
        out.writeString(title);
        out.writeString(target);
        out.writeString(message);
        out.writeString(link);
        out.writeInt(this.flags);
        out.writeInt(maxLength);
        out.writeInt(requestCode);
        out.writeString(extra);
    }
}
