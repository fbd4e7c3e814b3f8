/*
 * Runs on a worker thread started by the surface callback. Each pass waits on the view's lock
 * until a redraw is requested, reads the playback time, then picks the visible lyric line and how
 * to move to it. The lock guards only the reading of time and flags; line selection and drawing
 * happen outside it. Each pass fills renderState and calls one of drawFrame, drawScrolling or
 * drawAnimated. The loop ends when running is false, when the view is not visible, or when the
 * next line it expects is missing.
 */
package com.vv51.mvbox.player.ksc;

import android.view.View;

class KscRenderLoop implements Runnable {
    KscRenderLoop(KSCSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (true) {
            int time;
            // paused is false while waiting for a signal and true while a frame is computed; a
            // pending redraw skips the wait. An interrupt is only logged, and the pass carries on.
            synchronized (view.lock) {
                view.paused = false;
                if (!view.redrawPending) {
                    try {
                        view.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.redrawPending = false;
                }
                time = view.currentTime;
                view.paused = true;
                // With no lyrics loaded, the pass starts over and waits again.
                if (view.lyrics == null) {
                    continue;
                }
            }
            if (!view.running) {
                return;
            }
            view.renderState.targetIndex = view.visibilityCounter;
            KscItem item = view.lyrics.getLine(view.visibilityCounter);
            if (item == null) {
                continue;
            }
            // 0: stay on the current line, 1: move to the next line, 3: jump over several lines
            int option;
            // The current line is left when time is before its computed start or at or past its
            // end; reaching its end first advances the counter by one.
            if (time < view.computeLineStart(view.visibilityCounter) || item.getEndTime() <= time) {
                if (item.getEndTime() <= time) {
                    view.visibilityCounter++;
                }
                int lastIndex = view.lyrics.getLineCount() - 1;
                if (view.visibilityCounter <= lastIndex) {
                    int lineStartTime = view.computeLineStart(view.visibilityCounter);
                    KscItem nextItem = view.lyrics.getLine(view.visibilityCounter);
                    if (nextItem == null) {
                        return;
                    }
                    if (time >= lineStartTime && nextItem.getEndTime() > time) {
                        option = 1;
                    } else {
                        int foundIndex = view.lyrics.findLineIndex(time);
                        if (foundIndex != -1) {
                            lastIndex = foundIndex;
                        }
                        if (Math.abs(view.visibilityCounter - lastIndex) > 1) {
                            option = 3;
                        } else {
                            option = 1;
                        }
                        item = view.lyrics.getLine(lastIndex);
                        view.visibilityCounter = lastIndex;
                    }
                } else {
                    // Past the final line, the counter is pinned to that line and the frame is
                    // redrawn in place.
                    view.visibilityCounter = lastIndex;
                    option = 0;
                }
            } else {
                option = 0;
            }
            if (view.getVisibility() != View.VISIBLE) {
                break;
            }
            view.renderState.currentIndex = view.visibilityCounter;
            KscItem lastItem = null;
            int tentativeIndex = view.visibilityCounter - 1;
            if (tentativeIndex >= 0 && tentativeIndex < view.lyrics.getLineCount()) {
                lastItem = view.lyrics.getLine(tentativeIndex);
            }
            // The countdown shows when the line starts within 6000 ms and the gap after the
            // previous line's end exceeds 6000 ms. For example, previous end 10000, start 20000
            // and time 15000 give timeToNext 5000 and a gap of 10000, so the countdown is on. For
            // the first line, the gap is measured from 0.
            int delay = (lastItem == null) ? 0 : lastItem.getEndTime();

            int timeToNext = item.getStartTime() - time;
            if (timeToNext >= 0 && timeToNext < 6000) {
                if (item.getStartTime() - delay > 6000) {
                    view.showCountdown = true;
                } else {
                    view.showCountdown = false;
                }
            } else {
                view.showCountdown = false;
            }

            view.renderState.remaining = timeToNext;
            view.renderState.label = view.displayLines;
            view.renderState.mode = option;
            view.renderState.position = time;
            switch (option) {
                case 0:
                    view.drawFrame(view.renderState);
                    break;
                case 1:
                    System.gc();
                    view.drawScrolling(view.renderState);
                    view.frameCounter = 0;
                    break;
                case 3:
                    view.drawAnimated(view.renderState);
                    // The jump sets redrawPending so the next pass runs without waiting.
                    view.redrawPending = true;
                    view.frameCounter = 0;
                    break;
                default:
                    break;
            }
            // Stores the option just used, not a line index.
            view.lastIndex = option;
        }
    }

    final KSCSurfaceView view;
}
