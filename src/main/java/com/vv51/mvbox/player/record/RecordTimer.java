/*
 * Thread that reports accumulated running time, in milliseconds, to a Handler as message 2070
 * about every 500 ms. It stops once the total reaches the interval given to the constructor, then
 * sends one final value. setRunning(false) makes the loop block on the presenter's cappellaLock
 * until another thread notifies that lock. Resetting the timestamp when pausing keeps the paused
 * gap out of the total.
 */
package com.vv51.mvbox.player.record;

import android.os.Handler;
import android.os.Message;

class RecordTimer extends Thread {
    /**
     * Presenter whose cappellaLock is the monitor that paused iterations wait on.
     */
    final /* synthetic */ RecordPresenter session;

    public RecordTimer(RecordPresenter recordPresenter, int interval, Handler handler) {
        this.session = recordPresenter;
        // m_NextDelay is the target total; the loop ends once m_TimeInterval is no longer below
        // it.
        this.m_NextDelay = interval;
        this.m_Handler = handler;
    }

    private long m_LastTime = 0;
    private int m_NextDelay;
    private int m_TimeInterval = 0;
    private boolean m_bRun = true;
    private Handler m_Handler;

    public void setRunning(boolean run) {
        // Only a running-to-paused change clears m_LastTime. The first tick after resuming then
        // just restamps the time and adds nothing, so the paused span is never counted.
        if (!(run || !this.m_bRun)) {
            this.m_LastTime = 0;
        }
        this.m_bRun = run;
    }

    @Override
    public void run() {
        // The first tick sends 0, because m_LastTime starts at 0. Later ticks add the wall time
        // since the previous tick, about 500 ms each.
        do {
            // The pause check happens once per iteration, so a pause takes effect at the next
            // tick.
            if (!this.m_bRun) {
                synchronized (this.session.cappellaLock) {
                    try {
                        this.session.cappellaLock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.m_LastTime == 0) {
                this.m_LastTime = System.currentTimeMillis();
            } else {
                this.m_TimeInterval = (int) (((long) this.m_TimeInterval) + (System.currentTimeMillis() - this.m_LastTime));
                this.m_LastTime = System.currentTimeMillis();
            }
            Message msg = this.m_Handler.obtainMessage(2070);
            msg.obj = Integer.valueOf(this.m_TimeInterval);
            this.m_Handler.sendMessage(msg);

            try {
                sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (this.m_TimeInterval < this.m_NextDelay);

        try {
            sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final value adds the time since the last tick to the accumulated total.
        this.m_TimeInterval = (int) (((long) this.m_TimeInterval) + (System.currentTimeMillis() - this.m_LastTime));
        Message msg = this.m_Handler.obtainMessage(2070);
        msg.obj = Integer.valueOf(this.m_TimeInterval);
        this.m_Handler.sendMessage(msg);
    }
}
