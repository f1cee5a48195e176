/*
 * One EXIF entry: its tag id, the IFD it sits in (ExifEditor.IFD_*), its TIFF data type and
 * component count, and its value. BYTE, ASCII and UNDEFINED values are kept as byte[], SHORT, LONG
 * and SLONG as long[], RATIONAL and SRATIONAL as Rational[].
 */
package com.didichuxing.gallery.exif;

import java.nio.charset.StandardCharsets;

public class ExifTag {

    public static final short TYPE_UNSIGNED_BYTE = 1;
    public static final short TYPE_ASCII = 2;
    public static final short TYPE_UNSIGNED_SHORT = 3;
    public static final short TYPE_UNSIGNED_LONG = 4;
    public static final short TYPE_UNSIGNED_RATIONAL = 5;
    public static final short TYPE_UNDEFINED = 7;
    public static final short TYPE_LONG = 9;
    public static final short TYPE_RATIONAL = 10;

    private final short tagId;
    private final int ifd;
    private final short dataType;
    private final int componentCount;
    private final Object value;

    ExifTag(short tagId, int ifd, short dataType, int componentCount, Object value) {
        this.tagId = tagId;
        this.ifd = ifd;
        this.dataType = dataType;
        this.componentCount = componentCount;
        this.value = value;
    }

    /** Bytes one component of the type takes; 0 for a type TIFF does not define here. */
    static int sizeOf(short type) {
        switch (type) {
            case TYPE_UNSIGNED_BYTE:
            case TYPE_ASCII:
            case TYPE_UNDEFINED:
                return 1;
            case TYPE_UNSIGNED_SHORT:
                return 2;
            case TYPE_UNSIGNED_LONG:
            case TYPE_LONG:
                return 4;
            case TYPE_UNSIGNED_RATIONAL:
            case TYPE_RATIONAL:
                return 8;
            default:
                return 0;
        }
    }

    public short getTagId() {
        return tagId;
    }

    public int getIfd() {
        return ifd;
    }

    public short getDataType() {
        return dataType;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public Object getValue() {
        return value;
    }

    /** The rational at index 0, or a rational of defaultValue over 1 when the tag holds none. */
    public Rational getValueAsRational(long defaultValue) {
        if (value instanceof Rational[] && ((Rational[]) value).length > 0) {
            return ((Rational[]) value)[0];
        }
        return new Rational(defaultValue, 1);
    }

    /** Byte values as text up to the first NUL; other values joined by commas. */
    public String getValueAsString() {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            int end = 0;
            while (end < bytes.length && bytes[end] != 0) {
                end++;
            }
            return new String(bytes, 0, end, StandardCharsets.US_ASCII);
        }
        if (value instanceof long[]) {
            StringBuilder sb = new StringBuilder();
            for (long v : (long[]) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(v);
            }
            return sb.toString();
        }
        if (value instanceof Rational[]) {
            StringBuilder sb = new StringBuilder();
            for (Rational r : (Rational[]) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(r);
            }
            return sb.toString();
        }
        return value == null ? null : value.toString();
    }
}
