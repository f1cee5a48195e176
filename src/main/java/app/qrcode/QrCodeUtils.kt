/*
 * Turns a string into a square QR code bitmap with ZXing, using UTF-8, no margin and
 * error-correction level H. Set modules become opaque black and all other pixels stay transparent.
 * If encoding or bitmap creation throws, it logs the exception, reports it to CashierTracker and
 * returns null.
 */
package app.qrcode

import android.graphics.Bitmap
import logging2.AppLogger
import cashier.track.CashierTracker
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

object QrCodeUtils {

    fun createQrCode(content: String, widthPix: Int): Bitmap? {
        val qrCodeWriter = MultiFormatWriter()
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.MARGIN] = 0
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val bitMatrix = try {
            qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints)!!
        } catch (e: Exception) {
            AppLogger.logError("QRCodeUtils", e)
            CashierTracker.reportError("scene_soda", e)
            CashierTracker.trackException(
                "scene_soda",
                "create QRCode fail: " + (e.message ?: "unknown")
            )
            return null
        }
        // The bitmap is sized from the returned matrix rather than from widthPix, so the pixel
        // array and bitmap always match the matrix.
        val matrixWidth = bitMatrix.width
        val matrixHeight = bitMatrix.height
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                if (bitMatrix.get(x, y)) {
                    // The pixel array is filled row by row, and untouched entries stay 0, which is
                    // fully transparent in ARGB. For example, with width 200, module (x=5, y=2)
                    // goes to index 2*200+5 = 405.
                    pixels[y * matrixWidth + x] = 0xff000000.toInt()
                }
            }
        }
        // A failure here is handled the same way as an encode failure, so callers only ever see a
        // bitmap or null.
        val bitmap = try {
            Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            AppLogger.logError("QRCodeUtils", e)
            CashierTracker.reportError("scene_soda", e)
            CashierTracker.trackException(
                "scene_soda",
                "create QRCode fail: " + (e.message ?: "unknown")
            )
            return null
        }
        // The stride is matrixWidth because the pixel array is packed row by row with no padding.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)

        return bitmap
    }
}
