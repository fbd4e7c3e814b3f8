/*
 * Relays callbacks from the native audio/video client to the show master. Frame bytes for slots 0
 * to 2 are decoded into bitmaps and stored as drawables on the master. Each frame is then posted
 * to the master's room handler as message what 0, with the slot in arg1, the byte length in arg2
 * and a weak reference to the drawable in obj. Audio record device errors become message 15 and
 * voice play changes become message 16. Each of these messages is skipped when the room handler is
 * null. A failed join passes its error type to master.sendBlackList.
 */
package com.vv51.mvbox.vvshow.master.relay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.vv51.vvim.vvplayer.JAVClient;

import java.lang.ref.WeakReference;

class AVCallbackHandler implements JAVClient.IAVClientCallBack
{
    /**
     * Shared master whose drawable fields this handler overwrites and whose room handler receives
     * every posted message.
     */
    final ShowMaster master;

    AVCallbackHandler(ShowMaster master)
    {
        this.master = master;
    }

    /**
     * index selects one of three frame slots, 0 to 2, and length is the valid byte count in data;
     * other slot values are ignored.
     */
    public void OnBitMap(long index, byte data[], int length)
    {
        // A zero or negative length skips decoding entirely and only logs.
        if (length > 0)
        {
            ShowMaster.logger.debug((new StringBuilder()).append("OnBitMap --> ").append(index).toString());
            switch ((int)index)
            {
                case 0:
                    ShowMaster.logger.info((new StringBuilder()).append("OnBitMap index=").append(index).append(" length =").append(length).toString());
                    // decodeByteArray returns null when the bytes are not a decodable image, so
                    // bad data stores and posts nothing.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
                    if (bitmap != null)
                    {
                        // The master field holds the only strong reference shown here, so once a
                        // later frame overwrites it, the referent of an earlier message's
                        // WeakReference can be collected and get() may return null.
                        master.firstDrawable = new BitmapDrawable(master.context.getResources(), bitmap);
                        WeakReference weakReference = new WeakReference(master.firstDrawable);
                        if (master.roomHandler != null)
                        {
                            // The message carries the slot in arg1 and the byte length in arg2, so
                            // the receiver can tell which drawable field was updated.
                            master.roomHandler.obtainMessage(0, (int)index, length, weakReference).sendToTarget();
                        }
                    }
                    break;

                // Same steps as slot 0, without the info log, filling secondDrawable.
                case 1:
                    Bitmap bitmap1 = BitmapFactory.decodeByteArray(data, 0, length);
                    if (bitmap1 != null)
                    {
                        master.secondDrawable = new BitmapDrawable(master.context.getResources(), bitmap1);
                        WeakReference weakreference1 = new WeakReference(master.secondDrawable);
                        if (master.roomHandler != null)
                        {
                            master.roomHandler.obtainMessage(0, (int)index, length, weakreference1).sendToTarget();
                        }
                    }
                    break;

                // Same steps again for the third slot, filling thirdDrawable.
                case 2:
                    Bitmap bitmap2 = BitmapFactory.decodeByteArray(data, 0, length);
                    if (bitmap2 != null)
                    {
                        master.thirdDrawable = new BitmapDrawable(master.context.getResources(), bitmap2);
                        WeakReference weakreference2 = new WeakReference(master.thirdDrawable);
                        if (master.roomHandler != null)
                        {
                            master.roomHandler.obtainMessage(0, (int)index, length, weakreference2).sendToTarget();
                        }
                    }
                    break;
            }
        } else
        {
            ShowMaster.logger.info("length is <=0,so stop trans");
        }
    }

    public void OnJoinResult(boolean success, int errorType)
    {
        ShowMaster.logger.info("OnJoinResult");
        // Only a failed join is reported; a successful one just logs.
        if (!success)
        {
            master.sendBlackList(master.roomId, errorType);
        }
    }

    public void OnOpenAudioRecordDeviceError()
    {
        if (master.roomHandler != null)
        {
            master.roomHandler.sendEmptyMessage(15);
        }
    }

    public void OnVoicePlay(long index, boolean playing)
    {
        if (master.roomHandler != null)
        {
            // The voice index is narrowed to int for arg1, arg2 is unused at 0, and the playing
            // state is boxed into obj.
            master.roomHandler.obtainMessage(16, (int)index, 0, Boolean.valueOf(playing)).sendToTarget();
        }
    }
}
