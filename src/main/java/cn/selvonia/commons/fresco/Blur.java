/*
 * Blurs a bitmap in place by averaging each colour channel over a window of 2*radius+1 pixels,
 * first along rows and then along columns. Pixels outside the image are replaced by the nearest
 * edge pixel. The output alpha is always opaque. setPixels writes back into the same bitmap, so it
 * must be mutable.
 */
package cn.selvonia.commons.fresco;

import android.graphics.Bitmap;

public class Blur {

// Box blur: a horizontal pass into r/g/b, then a vertical pass back into pix
public static void convert(Bitmap bitmap, int radius)
{
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();

    int wm = w - 1;
    int hm = h - 1;
    // Window width: radius 2 gives div 5.
    int div = radius + radius + 1;

    int[] r = new int[w * h];
    int[] g = new int[w * h];
    int[] b = new int[w * h];
    int[] addIndex = new int[Math.max(w, h)];
    int[] dropIndex = new int[Math.max(w, h)];

    int pix[] = new int[w * h];
    bitmap.getPixels(pix, 0, w, 0, 0, w, h);

    // Division table for every possible channel sum (0 to 255*div). With radius 1, div is 3 and
    // dv[300] is 100.
    int dv[] = new int[div * 256];
    for (int i = 0; i < div * 256; i++)
    {
        dv[i] = i / div;
    }

    int x, y, p;

    for (y = 0; y < h; y++)
    {
        int rsum = 0, gsum = 0, bsum = 0;
        for (int i = -radius; i <= radius; i++)
        {
            // Clamping repeats column 0 for negative offsets, so the first window counts the left
            // edge pixel radius+1 times.
            p = pix[y * w + Math.min(wm, Math.max(i, 0))];
            int sir = (p & 0xff0000) >> 16;
            int sig = (p & 0x00ff00) >> 8;
            int sib = (p & 0x0000ff);
            rsum += sir;
            gsum += sig;
            bsum += sib;
        }
        for (x = 0; x < w; x++)
        {
            r[y * w + x] = dv[rsum];
            g[y * w + x] = dv[gsum];
            b[y * w + x] = dv[bsum];
            // Column indices do not depend on the row, so they are computed on the first row and
            // reused for every later row.
            if (y == 0) {
                // After writing x, the window slides by adding column x+radius+1 and dropping
                // x-radius, both clamped to the image.
                addIndex[x] = Math.min(x + radius + 1, wm);
                dropIndex[x] = Math.max(x - radius, 0);
            }
            p = pix[y * w + addIndex[x]];
            int out = pix[y * w + dropIndex[x]];
            // Masking both pixels before subtracting keeps the shifted difference equal to the
            // change in that channel alone.
            rsum += ((p & 0xff0000) - (out & 0xff0000)) >> 16;
            gsum += ((p & 0x00ff00) - (out & 0x00ff00)) >> 8;
            bsum += (p & 0x0000ff) - (out & 0x0000ff);
        }
    }

    for (x = 0; x < w; x++)
    {
        int rsum = 0, gsum = 0, bsum = 0, rinsum = 0, ginsum = 0, binsum = 0;
        for (int i = -radius; i <= radius; i++)
        {
            // Row offsets are clamped to rows 0 through hm, the same edge repetition as the
            // horizontal pass.
            int index = Math.min(hm * w, Math.max(0, i * w)) + x;
            rsum += r[index];
            gsum += g[index];
            bsum += b[index];
        }
        for (y = 0; y < h; y++)
        {
            // Reads the row-pass results from r, g and b, and writes opaque pixels, discarding the
            // source alpha.
            pix[y * w + x] = 0xFF000000 | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
            if (x == 0) {
                // These arrays now hold row offsets premultiplied by w and are reused for every
                // later column.
                addIndex[y] = Math.min(y + radius + 1, hm) * w;
                dropIndex[y] = Math.max(y - radius, 0) * w;
            }
            p = x + addIndex[y];
            rinsum = r[p];
            ginsum = g[p];
            binsum = b[p];
            rsum += rinsum - r[x + dropIndex[y]];
            gsum += ginsum - g[x + dropIndex[y]];
            bsum += binsum - b[x + dropIndex[y]];
        }
    }

    bitmap.setPixels(pix, 0, w, 0, 0, w, h);
}
}
