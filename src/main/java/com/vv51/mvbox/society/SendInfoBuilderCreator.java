/*
 * Rebuilds SendInfoBuilder objects from a Parcel for the builder's CREATOR; both
 * Parcelable.Creator methods hand off to typed helpers.
 */
package com.vv51.mvbox.society;

import android.os.Parcel;
import android.os.Parcelable;

final class SendInfoBuilderCreator implements Parcelable.Creator
{

    public SendInfoBuilder createBuilder(Parcel in)
    {
        return new SendInfoBuilder(in);
    }

    public SendInfoBuilder[] newBuilderArray(int size)
    {
        return new SendInfoBuilder[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createBuilder(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return newBuilderArray(i);
    }
}
