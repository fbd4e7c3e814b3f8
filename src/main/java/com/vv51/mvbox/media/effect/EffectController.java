/*
 * Turns effect choices into calls on an IUBEffecter, sending a setTempo step code ahead of most
 * writes. Each remote call has its own RemoteException catch, so a failure is printed and the
 * remaining calls in a sequence still run.
 */
package com.vv51.mvbox.media.effect;

import android.os.RemoteException;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.media.IUBEffecter;

public class EffectController implements EffectOutput {

    private Logger log = new Logger(getClass().getName());
    private IUBEffecter output = null;

    public EffectController(IUBEffecter output) {
        this.output = output;
    }

    public void setRate(float rate) {
        try {
            // Each setter sends its step code first: 1 here, 2 for mode, 4 for equalizer and 8 for
            // pitch. setCategory and setEffectIndex send none.
            setStep(1);
            output.setGain(rate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setEffect(int effect) {
        try {
            setStep(2);
            output.setMode(effect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

	public void selectEffect(int effectIndex, int category) {
        log.info("selectEffect -> {effectIndex : " + effectIndex + "; categor : " + category + "}");
		// Index 0 sends effect 12 and skips category and presets. Any other index is shifted down
		// by one.
		if (effectIndex == 0) {
			// original
			setEffectIndex(12);
		} else {
			setCategory(category);
			if (category == 0) {
				setStep(8);
				// setPreset sends step 8 again, so category 0 emits tempo 8 twice.
				setPreset(effectIndex - 1);
			} else {
				setStep(12);
				// Trace for selectEffect(3, 1): reverb 1, tempo 12, tempo 4, equalizer 2, tempo 8,
				// pitch 2.
				setVolume(effectIndex - 1);
				setPreset(effectIndex - 1);
			}
		}
        log.info("selectEffect end");
	}

    public void setCategory(int category) {
        try {
            output.setReverb(category);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setVolume(int volume) {
        try {
            setStep(4);
            output.setEqualizer(volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPreset(int preset) {
        try {
            setStep(8);
            output.setPitch(preset);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setStep(int step) {
        try {
            output.setTempo(step);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setEffectIndex(int effectIndex) {
        try {
            output.setEffect(effectIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
