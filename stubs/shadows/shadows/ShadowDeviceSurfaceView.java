package shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's surface of a SurfaceView under Robolectric, whose SurfaceView never
 * makes one: as on a device, the surface exists while the view is attached, visible and laid out
 * with a size; its holder tells the callbacks surfaceCreated and surfaceChanged (the size) when it
 * comes and surfaceDestroyed when it goes. lockCanvas gives a canvas over a bitmap of the
 * surface's size while it exists (null otherwise, as on a device); nothing shows.
 * <p>One difference of the host: Robolectric marks no window shown (outside its native graphics),
 * so the window's visibility, which a device also reads, is left out.
 */
@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final DeviceSurfaceHolder holder = new DeviceSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The real one's flag, which its onDetachedFromWindow clears before it calls updateSurface. */
    @Implementation
    @Override
    protected void onAttachedToWindow() {
        // Sets only the flag and skips View's own onAttachedToWindow, which the real method calls
        // first.
        ReflectionHelpers.setField(view, "mAttachedToWindow", true);
    }

    /** Called by the real SurfaceView on each change of visibility, window visibility, frame and attachment. */
    @Implementation
    protected void updateSurface() {
        boolean exists = ReflectionHelpers.<Boolean>getField(view, "mAttachedToWindow")
                && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
        Bitmap surface = holder.surface;
        if (exists && (surface == null || surface.getWidth() != view.getWidth() || surface.getHeight() != view.getHeight())) {
            holder.surface = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
                if (surface == null) {
                    callback.surfaceCreated(holder);
                }
                callback.surfaceChanged(holder, holder.getRequestedFormat(), view.getWidth(), view.getHeight());
            }
        } else if (!exists && surface != null) {
            holder.surface = null;
            for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    private static class DeviceSurfaceHolder extends FakeSurfaceHolder {
        volatile Bitmap surface;

        @Override
        public Canvas lockCanvas() {
            Bitmap bitmap = surface;
            // Nothing is locked and each call makes a new canvas over the same bitmap, where a
            // device's holder holds its lock until unlockCanvasAndPost.
            return bitmap == null ? null : new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored and the canvas covers the whole bitmap, where a
            // device clips it to that area.
            return lockCanvas();
        }

        @Override
        public Rect getSurfaceFrame() {
            Bitmap bitmap = surface;
            return bitmap == null ? new Rect() : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
