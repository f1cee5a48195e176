package com.didi.dqr

import com.didi.dqr.common.BitArray
import com.didi.dqr.common.BitMatrix2
import com.google.zxing.BarcodeFormat as ZxingFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/*
 * The QR decoder chain (BinaryBitmap2 over a binarizer, MultiFormatReader2 and its readers): a QR
 * code is read with the default readers; a light-on-dark code is read only when ALSO_INVERTED asks
 * for the flipped retry.
 */
class MultiFormatReader2Test {
    /** A plain threshold binarizer: dark pixels (below 128) are set. */
    private class ThresholdBinarizer(source: LuminanceSource2) : Binarizer2(source) {
        override fun createBinarizer(source: LuminanceSource2): Binarizer2 = ThresholdBinarizer(source)

        override fun getBlackMatrix(): BitMatrix2 {
            val src = luminanceSource
            val m = BitMatrix2(src.width, src.height)
            val lum = src.matrix
            for (y in 0 until src.height) for (x in 0 until src.width) {
                if ((lum[y * src.width + x].toInt() and 0xFF) < 128) m.set(x, y)
            }
            return m
        }

        override fun getBlackRow(y: Int, row: BitArray?): BitArray = blackMatrix.getRow(y, row)

        override fun getInvertedBlackRow(y: Int, row: BitArray?): BitArray = blackMatrix.getRow(y, row)
    }

    private fun qrImage(text: String, lightOnDark: Boolean): BinaryBitmap2 {
        val bits = QRCodeWriter().encode(text, ZxingFormat.QR_CODE, 120, 120)
        val lum = ByteArray(bits.width * bits.height) { i ->
            val dark = bits.get(i % bits.width, i / bits.width) != lightOnDark
            (if (dark) 0 else 255).toByte()
        }
        return BinaryBitmap2(ThresholdBinarizer(RawLuminanceSource(lum, bits.width, bits.height)))
    }

    @Test
    fun readsQrCodeWithDefaultReaders() {
        val result = MultiFormatReader2().decode(qrImage("fleet://scan/42", false))
        assertEquals("fleet://scan/42", result.text)
        assertEquals(BarcodeFormat.QR_CODE, result.barcodeFormat)
    }

    @Test
    fun lightOnDarkCodeNeedsAlsoInverted() {
        val reader = MultiFormatReader2()
        assertThrows(NotFoundException::class.java) { reader.decode(qrImage("inverted", true)) }

        val config = ScanConfig2().apply {
            hints = mapOf(DecodeHintType.ALSO_INVERTED to true, DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
        }
        assertEquals("inverted", reader.decodeWithConfig(qrImage("inverted", true), config).text)
    }
}
