/*
 * Blurs by running a separable box blur three times. Each pass runs a horizontal pass from pixels
 * into buffer, then a vertical pass back into pixels, so the result always ends in pixels. Each
 * pass keeps a running sum of the window per channel instead of re-adding every pixel.
 */
package com.vv51.mvbox.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in Java with a box blur (three passes come close to a Gaussian blur).
 */
public class BlurUtil
{
    /**
     * Returns a new blurred copy of source; radius is in pixels.
     */
    public static Bitmap blur(Bitmap source, int radius)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++)
        {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal)
    {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // With radius 2 the window is 5 pixels; radius 0 gives a window of 1, a plain copy.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++)
        {
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sum for the first pixel; clamped indices make the edge pixel count several
            // times, for example three times at index 0 with radius 2.
            for (int i = -radius; i <= radius; i++)
            {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha from going negative.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++)
            {
                out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // After out[i] is written, the sum slides one step: the pixel at i - radius leaves
                // and the one at i + radius + 1 enters, giving the window for i + 1.
                int leaving = in[index(line, clamp(i - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length)
    {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal)
    {
        return horizontal ? line * width + i : i * width + line;
    }
}
