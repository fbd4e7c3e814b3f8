package shadows;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the device's camera under Robolectric: Robolectric's camera keeps its parameters
 * and preview state; this one also hands preview frames (a blank image of the preview size and
 * format) to the preview callback at the preview frame rate while the preview runs, on the looper
 * of the thread that started it, as the camera delivers them.
 * <p>One difference of the host, not of the device: a handler that copies the frame through a
 * direct ByteBuffer's array() (as VideoRecordTools.onPreviewFrame does) throws
 * UnsupportedOperationException on the JVM, whose direct buffers have no array, where Android's
 * have one. What the handler did before that call stands; the camera notes the exception once and
 * goes on with the next frame. Any other exception from the handler goes through.
 */
@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
    private Handler frames;
    private final Runnable nextFrame = this::deliverFrame;
    private boolean hostNoted;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        if (frames == null) {
            frames = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        }
        frames.removeCallbacks(nextFrame);
        frames.postDelayed(nextFrame, frameInterval());
    }

    @Implementation
    @Override
    protected void stopPreview() {
        if (frames != null) {
            frames.removeCallbacks(nextFrame);
        }
        super.stopPreview();
    }

    @Implementation
    @Override
    protected void release() {
        if (frames != null) {
            frames.removeCallbacks(nextFrame);
        }
        super.release();
    }

    private long frameInterval() {
        int rate = getParameters().getPreviewFrameRate();
        // A rate of 0 or less counts as 30, and integer division makes 30 fps post every 33 ms,
        // slightly faster than a device.
        return 1000L / (rate > 0 ? rate : 30);
    }

    private void deliverFrame() {
        if (!isPreviewing() || isReleased()) {
            return;
        }
        Camera.Parameters parameters = getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // All zero bytes, where a device's frame holds the image; the size matches, e.g. 640x480
        // NV21 at 12 bits gives 460800.
        byte[] frame = new byte[size.width * size.height * ImageFormat.getBitsPerPixel(parameters.getPreviewFormat()) / 8];
        frames.postDelayed(nextFrame, frameInterval());
        try {
            invokePreviewCallback(frame);
        } catch (UnsupportedOperationException e) {
            StackTraceElement top = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            if (top == null || !"java.nio.ByteBuffer".equals(top.getClassName()) || !"array".equals(top.getMethodName())) {
                throw e;
            }
            if (!hostNoted) {
                hostNoted = true;
                System.err.println("ShadowDeviceCamera: the frame handler's direct ByteBuffer has no array on the JVM:");
                e.printStackTrace();
            }
        }
    }
}
