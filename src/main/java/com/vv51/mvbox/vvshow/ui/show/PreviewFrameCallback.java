/*
 * Receives camera preview frames and forwards them to the room master as video data for the local
 * user. A frame is dropped unless canPutVideo allows one for the current buffer width and frame
 * rate. In portrait mode each frame is rotated, using a routine chosen by camera (front or not)
 * and pixel format, then copied through a scaled region into a smaller buffer before sending. In
 * other orientations the raw frame is sent unchanged.
 */
package com.vv51.mvbox.vvshow.ui.show;

import android.graphics.ImageFormat;
import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraPreviewView owner;

    PreviewFrameCallback(CameraPreviewView view) {
        owner = view;
    }

    @Override
    public void onPreviewFrame(byte[] bmp, Camera camera) {
        CameraPreviewView.log.debug("OnBitMap start");
        // Frames are passed on only as fast as the room's video rate allows.
        if (owner.canPutVideo(owner.getBufferWidth(), owner.frameRate)) {
            if (owner.portrait) {
                // A rotated YUV frame has the same byte count as the input, so the target buffer
                // is sized from bmp.length.
                byte[] rotatedFrame = new byte[bmp.length];
                if (owner.cameraId == owner.findFrontCameraId()) {
                    if (owner.previewFormat == ImageFormat.NV21) {
                        YuvRotationUtil.rotateNv21By90(rotatedFrame, bmp, owner.previewWidth, owner.previewHeight);

                    } else if (owner.previewFormat == ImageFormat.YV12) {
                        YuvRotationUtil.rotateI420By270(rotatedFrame, bmp, owner.previewWidth, owner.previewHeight);
                    }
                } else {
                    if (owner.previewFormat == ImageFormat.NV21) {
                        YuvRotationUtil.rotateNv12By90(rotatedFrame, bmp, owner.previewWidth, owner.previewHeight);
                    } else if (owner.previewFormat == ImageFormat.YV12) {
                        YuvRotationUtil.rotateI420By90(rotatedFrame, bmp, owner.previewWidth, owner.previewHeight);
                    }
                }
                // The output size is the rotated size times scale, truncated. For example, a
                // 640x480 NV21 frame has 460800 bytes, and a scale of 0.5 gives 230400.
                byte[] scaledFrame = new byte[(int) (rotatedFrame.length * owner.scale)];
                if (owner.previewFormat == ImageFormat.NV21) {
                    YuvRotationUtil.copyNv12Region(scaledFrame, rotatedFrame, owner.previewWidth, owner.previewHeight, owner.scale);

                } else if (owner.previewFormat == ImageFormat.YV12) {
                    YuvRotationUtil.copyI420Region(scaledFrame, rotatedFrame, owner.previewWidth, owner.previewHeight, owner.scale);
                }
                CameraPreviewView.log.debug("OnBitMap over");
                owner.master.putVideoData(owner.master.getUserId(), scaledFrame,
                        scaledFrame.length, false);

            } else {
                owner.master.putVideoData(owner.master.getUserId(), bmp,
                        bmp.length, false);
            }
        }
    }
}
