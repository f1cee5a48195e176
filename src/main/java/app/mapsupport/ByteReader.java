/*
 * Static helpers decode fields from a raw byte array at a given offset: a little-endian int and a
 * trimmed UTF-8 string.
 */
package app.mapsupport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ByteReader {

    private ByteArrayOutputStream buffer;
    public ByteReader() {
        buffer = new ByteArrayOutputStream();
    }

    /**
     * 解析 4 字节小端序 到 int 型数字
     */
    public static int readInt(byte[] buf, int off) {
        int i;
        // Each byte is masked after shifting because Java sign-extends bytes; bytes 01 02 03 04
        // yield 0x04030201, and a top byte of 0xFF makes the result negative.
        i =  (buf[off] & 0xFF);
        i |= ((buf[off + 1] << 8) & 0xFF00);
        i |= ((buf[off + 2] << 16) & 0xFF0000);
        i |= ((buf[off + 3] << 24) & 0xFF000000);
        return i;
    }

    /**
     * 使用 byte 字节数组中指定区间按 UTF-8 构建 String 字符串，
     * 再执行 trim 操作；编码不支持时返回 null
     */
    public static String readString(byte[] buf, int off, int len) {
        String text;
        try {
            // trim also strips NUL padding, because it removes every char up to U+0020 at both
            // ends.
            text = new String(buf, off, len, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            text = null;
            e.printStackTrace();
        }
        return text;
    }
}
