/*
 * Rearranges camera frame bytes in YUV 4:2:0 layouts. NV21 and NV12 hold a full Y plane followed
 * by interleaved chroma pairs; I420 holds Y followed by separate U and V quarter planes. The
 * rotate methods write a rotated copy of every plane, and the copy*Region methods copy a slice of
 * each plane back to back. Every method writes from index 0 of dst, and the rotate methods fill
 * width*height*3/2 bytes. No state is shared.
 */
package com.vv51.mvbox.vvshow.ui.show;

public class YuvRotationUtil {

    /**
     * 分别复制Y、UV数据
     */
    public static void rotateNv21By90(byte[] dst, byte[] src, int pixelWidth, int pixelHeight) {
        // The offsets stay 0 only when both dimensions are 0, and then every loop runs zero times.
        int uvHeight = 0;
        int uvStart = 0;
        if (pixelWidth != 0 || pixelHeight != 0) {
            uvStart = pixelWidth * pixelHeight;
            uvHeight = pixelHeight >> 1; // uvHeight = height / 2
        }

        int ydst = 0, ysrc;
        int uvdst = uvStart, uvsrc;

        // Y数据旋转
        for (int srcPosX = 0; srcPosX < pixelWidth; ++srcPosX) {

            // Each pass emits one source column, from the rightmost leftward, read top to bottom:
            // a 90-degree counterclockwise turn. A 2x2 plane a b / c d becomes b d / a c.
            ysrc = pixelWidth - 1;
            for (int posYInDest = 0; posYInDest < pixelHeight; ++posYInDest) {
                dst[ydst++] = src[ysrc - srcPosX];
                ysrc += pixelWidth;

            }
        }

        // UV数据旋转
        for (int srcPosX = 0; srcPosX < pixelWidth; srcPosX += 2) {

            // uvsrc points at the last byte of a chroma row, so each pass copies bytes
            // width-2-srcPosX and width-1-srcPosX of all height/2 rows, keeping pair order. With
            // width 4, the first pass copies bytes 2 and 3 of each row.
            uvsrc = uvStart + pixelWidth - 1;

            for (int posYInDest = 0; posYInDest < uvHeight; ++posYInDest) {
                dst[uvdst++] = src[uvsrc - srcPosX - 1];
                dst[uvdst++] = src[uvsrc - srcPosX];
                uvsrc += pixelWidth;
            }
        }
    }

    public static void copyI420Region(byte[] dst, byte[] src,
                                      int pixelWidth, int pixelHeight, double ratio) {
        int dwoff = 0;

        // With a 4x4 frame and ratio 0.5, yLen is 16 and uLen and vLen are 4. That copies Y bytes
        // 4 to 11, U bytes 17 and 18 and V bytes 21 and 22, 12 bytes in all; the int casts
        // truncate the double ends.
        int yLen = pixelWidth * pixelHeight;
        int uLen = yLen / 4;
        int vLen = yLen / 4;

        // 各平面从 1/4 处开始，按比例截取
        int yEnd = (int) (uLen + yLen * ratio);
        int uEnd = (int) (yLen + uLen / 4 + uLen * ratio);
        int vEnd = (int) (yLen + uLen + vLen / 4 + vLen * ratio);

        // Y数据取得区间裁剪
        for (int i = vLen; i < yEnd; ++i) {
            dst[dwoff++] = src[i];
        }

        // U数据区间裁剪
        for (int i = yLen + uLen / 4; i < uEnd; ++i) {
            dst[dwoff++] = src[i];
        }

        // V数据区间裁剪
        for (int i = yLen + uLen + vLen / 4; i < vEnd; ++i) {
            dst[dwoff++] = src[i];
        }
    }

    /**
     * Y、U、V 平面分别旋转90度
     */
    public static void rotateI420By90(byte[] dst, byte[] src, int pixelWidth, int pixelHeight) {

        int uPixelWidth = pixelWidth / 2;
        int uPixelHeight = pixelHeight / 2;

        // 起始旋转地址
        int uStart = pixelWidth * pixelHeight;
        int vStart = uStart + pixelWidth * pixelHeight / 4;

        int ydst = 0;
        // Y旋转
        for (int srcX = 0; srcX < pixelWidth; ++srcX) {

            // Columns are read left to right, each from bottom to top: a clockwise turn, so a b /
            // c d becomes c a / d b, with width and height swapped.
            for (int srcY = pixelHeight - 1; srcY >= 0; --srcY) {
                dst[ydst++] = src[pixelWidth * srcY + srcX];
            }
        }

        // U旋转
        for (int u = 0; u < uPixelWidth; ++u) {
            for (int v = uPixelHeight - 1; v >= 0; --v) {
                // ydst keeps counting past the Y plane, so the rotated U plane and then the V
                // plane follow in I420 order.
                dst[ydst++] = src[uPixelWidth * v + uStart + u];
            }
        }

        // V旋转
        for (int u = 0; u < uPixelWidth; ++u) {
            for (int v = uPixelHeight - 1; v >= 0; --v) {
                dst[ydst++] = src[uPixelWidth * v + vStart + u];
            }
        }
    }

    public static void copyNv12Region(byte[] dst, byte[] src,
                                      int pixelWidth, int pixelHeight, double ratio) {
        int dwoff = 0;

        int yLen = pixelWidth * pixelHeight;
        int uLen = yLen / 2;

        // 各平面从 1/4 处开始，按比例截取
        int yEnd = (int) (yLen / 4 + yLen * ratio);
        // uLen is the whole interleaved chroma area, yLen/2. For a 4x4 frame with ratio 0.5, Y
        // bytes 4 to 11 and chroma bytes 18 to 21 are copied.
        int uEnd = (int) (yLen + uLen / 4 + uLen * ratio);

        // Y数据剪切
        for (int i = yLen / 4; i < yEnd; ++i) {
            dst[dwoff++] = src[i];
        }

        // UV数据剪切, 成对复制
        for (int i = yLen + uLen / 4; i < uEnd; i += 2) {
            dst[dwoff++] = src[i];
            dst[dwoff++] = src[i + 1];
        }
    }

    public static void rotateNv12By90(byte[] dst, byte[] src, int pixelWidth, int pixelHeight) {
        // uv数据插入旋转
        int uPixelWidth = pixelWidth / 2; // u数据数据的宽
        int uPixelHeight = pixelHeight / 2; // u数据数据的高

        // 起始旋转地址, v数据为u数据同为uv间隔
        int uvStart = pixelWidth * pixelHeight;

        int ydst = 0;
        int uvdst;

        // Y旋转
        for (int srcX = 0; srcX < pixelWidth; ++srcX) {

            for (int srcY = pixelHeight - 1; srcY >= 0; --srcY) {
                dst[ydst++] = src[pixelWidth * srcY + srcX];
            }
        }

        // uv旋转
        for (int u = 0; u < pixelWidth; u += 2) {

            for (int v = uPixelHeight - 1; v >= 0; --v) {
                // uvdst holds a source index: chroma rows are width bytes long, so pair u of row v
                // starts at uvStart + width*v + u. Rows are read bottom up, which turns the chroma
                // clockwise like the Y plane.
                uvdst = pixelWidth * v + uvStart + u;
                dst[ydst++] = src[uvdst];
                dst[ydst++] = src[uvdst + 1];
            }
        }
    }

    /**
     * Y、U、V 平面分别旋转270度
     */
    public static void rotateI420By270(byte[] dst, byte[] src,
                                       int pixelWidth, int pixelHeight) {

        int uPixelWidth = pixelWidth / 2; // u数据数据的宽
        int uPixelHeight = pixelHeight / 2; // u数据数据的高

        // 起始旋转地址
        int uStart = pixelWidth * pixelHeight;
        int vStart = uStart + pixelWidth * pixelHeight / 4;

        int ydst = 0, ysrc;
        // Y旋转
        for (int srcX = pixelWidth - 1; srcX >= 0; --srcX) {

            // Columns go from the rightmost leftward, each read top to bottom: a counterclockwise
            // turn, so a b / c d becomes b d / a c.
            ysrc = srcX;
            for (int posYInDest = 0; posYInDest < pixelHeight; ++posYInDest) {
                dst[ydst++] = src[ysrc];
                ysrc += pixelWidth;
            }
        }

        // U
        for (int u = uPixelWidth - 1; u >= 0; --u) {
            ysrc = u;
            for (int v = 0; v < uPixelHeight; ++v) {
                dst[ydst++] = src[uStart + ysrc];
                ysrc += uPixelWidth;
            }
        }

        // V
        for (int u = uPixelWidth - 1; u >= 0; --u) {
            ysrc = u;
            for (int v = 0; v < uPixelHeight; ++v) {
                dst[ydst++] = src[vStart + ysrc];
                ysrc += uPixelWidth;
            }
        }
    }
}
