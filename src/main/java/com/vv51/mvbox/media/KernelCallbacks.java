/*
 * Relays each UBPlayerKernel event to the remote watcher held by the shared PlayerServiceStub,
 * with one listener method per event type. Every remote call is wrapped in a RemoteException
 * catch, so a dead watcher never throws back into the kernel. The boolean events report false in
 * that case. Preparation also sets stub.busy, which opens the gate that EffectProxy checks.
 */
package com.vv51.mvbox.media;

import android.os.RemoteException;

import com.vv51.mvbox.OnBufferingUpdateListener;
import com.vv51.mvbox.OnCompletionListener;
import com.vv51.mvbox.OnErrorListener;
import com.vv51.mvbox.OnInfoListener;
import com.vv51.mvbox.OnPreparedListener;
import com.vv51.mvbox.OnSeekCompleteListener;
import com.vv51.mvbox.OnVideoSizeChangedListener;
import com.vv51.mvbox.UBPlayerKernel;

/**
 * Forwards the kernel's player events to the remote callback.
 */
class KernelCallbacks implements OnBufferingUpdateListener,
        OnCompletionListener, OnErrorListener, OnInfoListener,
        OnPreparedListener, OnSeekCompleteListener, OnVideoSizeChangedListener {

    /**
     * The watcher field is read on every event, so it must be set before the kernel starts
     * delivering events.
     */
    final PlayerServiceStub stub;

    KernelCallbacks(PlayerServiceStub stub) {
        this.stub = stub;
    }

    @Override
    public void onCompletion(UBPlayerKernel kernel) {
        try {
            stub.watcher.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(UBPlayerKernel kernel, int percent) {
        try {
            stub.watcher.onProgress(percent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(UBPlayerKernel kernel, int what, int extra) {
        try {
            // The watcher's boolean is passed straight back to the kernel. A failed remote call
            // yields false instead.
            return stub.watcher.onEvent(what, extra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPrepared(UBPlayerKernel kernel) {
        try {
            // busy is set before onStart, so effect calls made from the watcher's start handler
            // already pass EffectProxy's gate. It stays true even if onStart fails.
            stub.busy = true;
            stub.watcher.onStart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInfo(UBPlayerKernel kernel, int what, int extra) {
        try {
            return stub.watcher.onInfo(what, extra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSeekComplete(UBPlayerKernel kernel) {
        try {
            // Seek completion is reported to the watcher as onPause.
            stub.watcher.onPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSizeChanged(UBPlayerKernel kernel, int width, int height) {
        try {
            // Video size changes are reported through onBuffer, width first and height second.
            stub.watcher.onBuffer(width, height);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
