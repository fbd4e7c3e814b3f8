/*
 * Exposes the player's sound-effect settings over the binder stub by passing each call to the
 * effecter that stub.service.kernel returns at that moment. Every method first reads two flags of
 * the shared PlayerServiceStub. KernelCallbacks.onPrepared sets busy, so nothing reaches the
 * kernel before the first prepare event.
 */
package com.vv51.mvbox.media;

/**
 * Forwards effect calls to the kernel's effecter while the player is prepared
 * and not stopped; otherwise getters return 0 and setters do nothing.
 */
class EffectProxy extends UBEffecterStub {

    /**
     * Shared with KernelCallbacks. The proxy caches no effect values, so every read and write goes
     * to the kernel's effecter.
     */
    final PlayerServiceStub stub;

    EffectProxy(PlayerServiceStub stub) {
        this.stub = stub;
    }

    @Override
    public float getGain() {
        // Both flags are read on each call, and the effecter is fetched per call rather than kept
        // in a field.
        if (!stub.stopped && stub.busy) {
            return stub.service.kernel.getEffecter().getGain();
        }
        // A gated read returns 0, which callers cannot tell apart from a real zero gain.
        return 0;
    }

    @Override
    public void setGain(float gain) {
        // Writes made while gated are dropped, not queued, so they must be sent again after
        // preparation.
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setGain(gain);
        }
    }

    @Override
    public void setMode(int mode) {
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setMode(mode);
        }
    }

    @Override
    public int getReverb() {
        if (!stub.stopped && stub.busy) {
            return stub.service.kernel.getEffecter().getReverb();
        }
        return 0;
    }

    @Override
    public void setReverb(int reverb) {
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setReverb(reverb);
        }
    }

    @Override
    public int getEqualizer() {
        if (!stub.stopped && stub.busy) {
            return stub.service.kernel.getEffecter().getEqualizer();
        }
        return 0;
    }

    @Override
    public void setEqualizer(int equalizer) {
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setEqualizer(equalizer);
        }
    }

    @Override
    public int getPitch() {
        if (!stub.stopped && stub.busy) {
            return stub.service.kernel.getEffecter().getPitch();
        }
        return 0;
    }

    @Override
    public void setPitch(int pitch) {
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setPitch(pitch);
        }
    }

    @Override
    public int getTempo() {
        if (!stub.stopped && stub.busy) {
            return stub.service.kernel.getEffecter().getTempo();
        }
        return 0;
    }

    @Override
    public void setTempo(int tempo) {
        if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setTempo(tempo);
        }
    }

	@Override
	public void setEffect(int effect) {
		if (!stub.stopped && stub.busy) {
            stub.service.kernel.getEffecter().setEffect(effect);
        }
	}

}
