/*
 * Renders a text string as a QR code bitmap with ZXing. The text is encoded into a bit matrix at
 * the requested size, and each cell becomes one of two colours in a pixel array. That array is
 * then copied into a new ARGB_8888 bitmap. createQrCode fixes the charset, error-correction,
 * margin and colour arguments and delegates to createQrCodeWithOptions.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;

import java.util.Hashtable;

public class QrCodeUtils {

    @androidx.annotation.Nullable
    public static Bitmap createQrCode(String url, int width, int height) {
        // Fixed defaults: charset UTF-8, error correction H and margin 2, all passed to ZXing as
        // string hints.
        return createQrCodeWithOptions(url, width, height, "UTF-8", "H", "2", -16777216, -1);
    }

    @androidx.annotation.Nullable
    public static Bitmap createQrCodeWithOptions(String url, int width, int height, @androidx.annotation.Nullable String charset, @androidx.annotation.Nullable String errorCorrection, @androidx.annotation.Nullable String margin, @androidx.annotation.ColorInt int codeColor, @androidx.annotation.ColorInt int blankColor) {
        // Returns null for an empty url, a zero or negative width or height, or an encoding failure, so
        // callers must check.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (width > 0 && height > 0) {
            try {
                Hashtable hints = new Hashtable();
                // A null or empty option string adds no hint, so ZXing falls back to its own
                // default for that setting.
                if (!TextUtils.isEmpty(charset)) {
                    hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, charset);
                }
                if (!TextUtils.isEmpty(errorCorrection)) {
                    hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, errorCorrection);
                }
                if (!TextUtils.isEmpty(margin)) {
                    hints.put(com.google.zxing.EncodeHintType.MARGIN, margin);
                }
                com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
                // The buffer is row-major, matching the width stride passed to setPixels. The
                // pixel at column x, row y is at index y * width + x, so (3, 2) in a 10-wide image
                // is index 23.
                int[] pixels = new int[(width * height)];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Set matrix cells get codeColor and clear cells get blankColor, so the
                        // two colours can be swapped to invert the code.
                        if (matrix.get(x, y)) {
                            pixels[(y * width) + x] = codeColor;
                        } else {
                            pixels[(y * width) + x] = blankColor;
                        }
                    }
                }
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return createBitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
