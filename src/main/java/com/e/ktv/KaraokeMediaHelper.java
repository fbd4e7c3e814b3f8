package com.e.ktv;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.util.StringTokenizer;

/**
 * Wraps the vivo_ktv_* audio parameters; mode queries expect replies shaped like
 * "vivo_ktv_mode=1".
 */
public class KaraokeMediaHelper {

    private AudioManager audioManager;
    private Context context;
    private final Object lock = new Object();

    /**
     * Create an helper for doing KTV mode operation
     * @param context  context used to obtain the audio service
     */
    public KaraokeMediaHelper(Context context) {
        this.context = context;
        audioManager = (AudioManager)this.context
                            .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Check if KTV Mode availability
     * @return true if the KTV mode parameter reports 0 or 1, false otherwise.
     */
    public boolean isKtvModeAvailable() {

        String result = null;
        int mode = 0;

        result = audioManager.getParameters("vivo_ktv_mode");
        // A reply such as "vivo_ktv_mode=1" yields two tokens; an empty or unknown reply yields
        // fewer and is treated as unavailable.
        StringTokenizer st = new StringTokenizer(result, "=");

        if (st.countTokens() != 2
                || !st.nextToken().equals("vivo_ktv_mode")) {
            return false;
        }
        // A non-numeric value throws NumberFormatException rather than returning false.
        mode = Integer.parseInt(st.nextToken());
        // Only 0 or 1 count as available; for example "vivo_ktv_mode=2" returns false.
        if (mode != 1 && mode != 0 )
            return false;
        return true;
    }

    /* Check if KTV mode switch is open, i.e. the KTV mode parameter
     * reports 1.
     */
    public boolean isKtvModeOn() {

        String result = null;
        result = audioManager.getParameters("vivo_ktv_mode");
        Log.v("KaraokeMediaHelper", "isKTVMode: result = " + result);
        StringTokenizer st = new StringTokenizer(result, "=");
        if (st.countTokens() != 2) {
            Log.e("KaraokeMediaHelper", "isKTVMode: malformated string " + result);
            return false;
        }

        // Tokens are read in order: the key first, then the value.
        if (st.nextToken().equals("vivo_ktv_mode")
                && Integer.parseInt(st.nextToken()) == 1) {
            return true;
        }

        return false;
    }

    /**
     * open KTV mode switch
     */
    public void enableKtvMode() {
        audioManager.setParameters("vivo_ktv_mode=1");
    } 

    /**
     * Close KTV mode switch
     */
    public void disableKtvMode() {
        audioManager.setParameters("vivo_ktv_mode=0");
    }

    /**
     * Gate for the setters below; they silently do nothing while the switch is off.
     */
    private boolean requireKtvMode() {
        if (!isKtvModeOn()) {
            Log.d("KaraokeMediaHelper", "KTV Mode switch is not open!");
            return false;
        } else {
            return true;
        }
    }
    /**
     * Set up recording source
     * @param input  recording source mode
     */ 
    public void setRecordSource(int input) {
        // The mode check runs outside the lock, so the switch can change before the parameter is
        // written.
        if (!requireKtvMode()) return;
        synchronized (lock) {
            if(audioManager != null)
                audioManager.setParameters("vivo_ktv_rec_source="
                                            + String.valueOf(input));
        }
    }
    /**
     * Set up playing source
     * @param output  playing source mode
     */ 
    public void setPlaySource(int output) {
        if (!requireKtvMode()) return;
        synchronized (lock) {
            if(audioManager != null)
                audioManager.setParameters("vivo_ktv_play_source="
                                           + String.valueOf(output) );
        }
    }
    /**
     * Set up effect preset
     * @param preset  effect preset
     */ 
    public void setPresetEffect(int preset) {
        if (!requireKtvMode()) return;
        synchronized (lock) {
            if(audioManager != null)
                audioManager.setParameters("vivo_ktv_preset_effect="
                                         +  String.valueOf(preset) );
        }
    }
}
