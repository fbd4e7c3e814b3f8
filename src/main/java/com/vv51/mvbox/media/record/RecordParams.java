/*
 * Holds the settings a recording session is built from. Subclasses supply every value except the
 * player host, which is fixed at construction and gives NativeRecord and TonePlayer their service
 * locator.
 */
package com.vv51.mvbox.media.record;

import android.content.Context;

import com.vv51.mvbox.media.player.PlayerHost;

public abstract class RecordParams {
   private PlayerHost playerHost;

   public RecordParams(PlayerHost playerHost) {
      this.playerHost = playerHost;
   }

   public abstract Context getContext();

   public abstract int getSampleRate();

   public abstract int getChannelCount();

   public abstract float getVolume();

   public abstract float getPitchRatio();

   public abstract boolean isEffectEnabled();

   public abstract int getBufferSize();

   public abstract RecordMode getRecordType();
   
   public abstract RecordSource getStatusType();

   public PlayerHost getPlayerHost() {
      return this.playerHost;
   }
}
