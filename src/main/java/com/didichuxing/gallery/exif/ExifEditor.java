/*
 * Reads and writes the EXIF block (APP1 "Exif" segment, a TIFF structure) of JPEG data.
 * readExif parses the IFDs of a JPEG stream (IFD0, its thumbnail IFD1, and the Exif, GPS and
 * Interoperability sub-IFDs) into ExifTag entries; getAllTags lists them. setTags gives the
 * entries to write, and writeExif copies a JPEG to a stream with those entries as its only EXIF
 * block (any Exif segment the JPEG had is left out, and so is an IFD1 thumbnail offset, as no
 * thumbnail bytes are written). IFD numbers are the IFD_* constants.
 */
package com.didichuxing.gallery.exif;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags list is the state the public methods share: readExif and setTags replace it, getAllTags
 * copies it, and writeExif turns it into TIFF bytes through buildTiff, so writing after readExif
 * alone writes back what was read.
 */
public class ExifEditor {

    /**
     * These numbers also index the groups list in buildTiff, so they must stay 0 to 4 with IFD_GPS
     * the highest.
     */
    public static final int IFD_0 = 0;
    public static final int IFD_1 = 1;
    public static final int IFD_EXIF = 2;
    public static final int IFD_INTEROPERABILITY = 3;
    public static final int IFD_GPS = 4;

    public static final int TAG_USER_COMMENT = 0x9286;

    private static final int TAG_EXIF_IFD_POINTER = 0x8769;
    private static final int TAG_GPS_IFD_POINTER = 0x8825;
    private static final int TAG_INTEROPERABILITY_IFD_POINTER = 0xA005;
    private static final int TAG_JPEG_INTERCHANGE_FORMAT = 0x0201;
    private static final byte[] EXIF_HEADER = {'E', 'x', 'i', 'f', 0, 0};

    private final List<ExifTag> tags = new ArrayList<>();

    /** Parses the EXIF block of a JPEG stream, replacing the entries held; none when it has no block. */
    public void readExif(InputStream input) throws IOException {
        // Cleared first so entries from an earlier read or setTags don't mix with this stream's.
        tags.clear();
        DataInputStream in = new DataInputStream(input);
        if (in.readUnsignedShort() != 0xFFD8) {
            throw new IOException("not a JPEG stream");
        }
        while (true) {
            int b = in.readUnsignedByte();
            if (b != 0xFF) {
                throw new IOException("bad JPEG marker");
            }
            int marker = in.readUnsignedByte();
            while (marker == 0xFF) {
                marker = in.readUnsignedByte();
            }
            // The search for EXIF ends at EOI or at the scan data (SOS); when no Exif segment came
            // before them the list stays empty.
            if (marker == 0xD9 || marker == 0xDA) {
                return;
            }
            // The length field counts its own two bytes, so 0x0010 means 14 payload bytes.
            int length = in.readUnsignedShort() - 2;
            if (length < 0) {
                throw new IOException("bad JPEG segment length");
            }
            byte[] data = new byte[length];
            in.readFully(data);
            // Only the first APP1 that starts with the Exif header is parsed; other APP1 segments
            // and all other segments are read and skipped.
            if (marker == 0xE1 && startsWithExifHeader(data, 0)) {
                // slice() makes position 0 the first TIFF byte, since TIFF offsets count from the
                // TIFF header, not from the start of the JPEG.
                parseTiff(ByteBuffer.wrap(data, EXIF_HEADER.length, data.length - EXIF_HEADER.length).slice());
                return;
            }
        }
    }

    public List<ExifTag> getAllTags() {
        return new ArrayList<>(tags);
    }

    public void setTags(Collection<ExifTag> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    /** An UNDEFINED-type entry holding the given bytes, for the given tag id and IFD. */
    public ExifTag buildTag(int tagId, int ifd, byte[] value) {
        // The byte count serves as component count; a null value throws NullPointerException.
        return new ExifTag((short) tagId, ifd, ExifTag.TYPE_UNDEFINED, value.length, value);
    }

    /** Writes jpeg to out with the entries set by setTags as its EXIF block, right after SOI. */
    public void writeExif(byte[] jpeg, OutputStream out) throws IOException {
        // Needs at least four bytes starting with the SOI marker FF D8.
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
            throw new IOException("not a JPEG image");
        }
        byte[] tiff = buildTiff();
        // The length counts its own two bytes, the header and the TIFF data: a 100-byte TIFF gives
        // 2 + 6 + 100 = 108, written as 00 6C.
        int segmentLength = 2 + EXIF_HEADER.length + tiff.length;
        if (segmentLength > 0xFFFF) {
            throw new IOException("EXIF block too large");
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream(jpeg.length + segmentLength + 2);
        result.write(0xFF);
        result.write(0xD8);
        result.write(0xFF);
        result.write(0xE1);
        result.write(segmentLength >> 8);
        result.write(segmentLength & 0xFF);
        result.write(EXIF_HEADER);
        result.write(tiff);
        // Walks the input's segments from just after its SOI, since the new SOI and Exif segment
        // are already written.
        int pos = 2;
        // Stops at the first byte that isn't a marker or when fewer than four bytes remain;
        // whatever is left is copied unchanged at the end.
        while (pos + 4 <= jpeg.length && (jpeg[pos] & 0xFF) == 0xFF) {
            int marker = jpeg[pos + 1] & 0xFF;
            // Scan data has no length field, so walking stops at SOS or EOI and the rest is copied
            // raw.
            if (marker == 0xDA || marker == 0xD9) {
                break;
            }
            int length = ((jpeg[pos + 2] & 0xFF) << 8) | (jpeg[pos + 3] & 0xFF);
            int end = Math.min(jpeg.length, pos + 2 + length);
            // Old Exif segments are dropped so the output holds only the new one; other APP1
            // segments are kept.
            if (!(marker == 0xE1 && startsWithExifHeader(jpeg, pos + 4))) {
                result.write(jpeg, pos, end - pos);
            }
            pos = end;
        }
        result.write(jpeg, pos, jpeg.length - pos);
        result.writeTo(out);
        out.flush();
    }

    private static boolean startsWithExifHeader(byte[] data, int offset) {
        if (data.length - offset < EXIF_HEADER.length) {
            return false;
        }
        for (int i = 0; i < EXIF_HEADER.length; i++) {
            if (data[offset + i] != EXIF_HEADER[i]) {
                return false;
            }
        }
        return true;
    }

    private void parseTiff(ByteBuffer buf) throws IOException {
        if (buf.remaining() < 8) {
            throw new IOException("short TIFF header");
        }
        // 0x4949 and 0x4D4D read the same in either byte order, so they can be checked before the
        // order is set.
        short order = buf.getShort(0);
        if (order == 0x4949) {
            buf.order(ByteOrder.LITTLE_ENDIAN);
        } else if (order == 0x4D4D) {
            buf.order(ByteOrder.BIG_ENDIAN);
        } else {
            throw new IOException("bad TIFF byte order");
        }
        if (buf.getShort(2) != 42) {
            throw new IOException("bad TIFF magic");
        }
        // Offsets already read; an IFD pointing back to one of them, or to itself, is not read
        // again, so loops end.
        Set<Integer> visited = new HashSet<>();
        // IFD0's offset sits at byte 4 as an unsigned 32-bit value; the value IFD0 returns links
        // to IFD1, whose own next link is ignored.
        long ifd1 = readIfd(buf, (int) (buf.getInt(4) & 0xFFFFFFFFL), IFD_0, visited);
        if (ifd1 > 0) {
            readIfd(buf, (int) ifd1, IFD_1, visited);
        }
    }

    /** Reads one IFD (and the sub-IFDs it points to); returns the offset of the next IFD. */
    private long readIfd(ByteBuffer buf, int offset, int ifd, Set<Integer> visited) {
        // 0 means no IFD, and an offset above Integer.MAX_VALUE turns negative in the int cast, so
        // both are rejected here.
        if (offset <= 0 || offset + 2 > buf.limit() || !visited.add(offset)) {
            return 0;
        }
        int count = buf.getShort(offset) & 0xFFFF;
        int pos = offset + 2;
        for (int i = 0; i < count && pos + 12 <= buf.limit(); i++, pos += 12) {
            int tag = buf.getShort(pos) & 0xFFFF;
            short type = buf.getShort(pos + 2);
            long components = buf.getInt(pos + 4) & 0xFFFFFFFFL;
            int size = ExifTag.sizeOf(type);
            // Types sizeOf doesn't know give 0 and are skipped, as are counts whose byte size
            // would overflow an int, e.g. with 8-byte rationals anything above 268435455
            // components.
            if (size == 0 || components > Integer.MAX_VALUE / size) {
                continue;
            }
            int total = (int) components * size;
            // Values of up to four bytes sit in the entry's own value field; longer ones are at
            // the offset held there, e.g. two SHORTs (4 bytes) are inline and three (6 bytes) are
            // not.
            int dataPos = total <= 4 ? pos + 8 : buf.getInt(pos + 8);
            if (dataPos < 0 || dataPos + total > buf.limit()) {
                continue;
            }
            // Sub-IFD pointers are followed and their entries take the sub-IFD's number; the
            // pointer itself is not stored.
            if (tag == TAG_EXIF_IFD_POINTER) {
                readIfd(buf, buf.getInt(dataPos), IFD_EXIF, visited);
            } else if (tag == TAG_GPS_IFD_POINTER) {
                readIfd(buf, buf.getInt(dataPos), IFD_GPS, visited);
            } else if (tag == TAG_INTEROPERABILITY_IFD_POINTER) {
                readIfd(buf, buf.getInt(dataPos), IFD_INTEROPERABILITY, visited);
            } else {
                tags.add(new ExifTag((short) tag, ifd, type, (int) components,
                        readValue(buf, dataPos, type, (int) components)));
            }
        }
        // The next-IFD link follows the last entry; when it lies past the buffer there is taken to
        // be no next IFD.
        if (pos + 4 > buf.limit()) {
            return 0;
        }
        return buf.getInt(pos) & 0xFFFFFFFFL;
    }

    /**
     * SHORT and LONG types become long[] (unsigned ones zero-extended, TYPE_LONG sign-extended),
     * rationals become Rational[], and every other type gives count raw bytes.
     */
    private static Object readValue(ByteBuffer buf, int pos, short type, int count) {
        switch (type) {
            case ExifTag.TYPE_UNSIGNED_SHORT:
            case ExifTag.TYPE_UNSIGNED_LONG:
            case ExifTag.TYPE_LONG: {
                long[] values = new long[count];
                for (int i = 0; i < count; i++) {
                    if (type == ExifTag.TYPE_UNSIGNED_SHORT) {
                        values[i] = buf.getShort(pos + 2 * i) & 0xFFFF;
                    } else if (type == ExifTag.TYPE_UNSIGNED_LONG) {
                        values[i] = buf.getInt(pos + 4 * i) & 0xFFFFFFFFL;
                    } else {
                        values[i] = buf.getInt(pos + 4 * i);
                    }
                }
                return values;
            }
            case ExifTag.TYPE_UNSIGNED_RATIONAL:
            case ExifTag.TYPE_RATIONAL: {
                Rational[] values = new Rational[count];
                for (int i = 0; i < count; i++) {
                    int p = pos + 8 * i;
                    values[i] = type == ExifTag.TYPE_UNSIGNED_RATIONAL
                            ? new Rational(buf.getInt(p) & 0xFFFFFFFFL, buf.getInt(p + 4) & 0xFFFFFFFFL)
                            : new Rational(buf.getInt(p), buf.getInt(p + 4));
                }
                return values;
            }
            default: {
                byte[] values = new byte[count];
                for (int i = 0; i < count; i++) {
                    values[i] = buf.get(pos + i);
                }
                return values;
            }
        }
    }

    /** Big-endian TIFF of the held entries: IFD0, Exif, Interoperability, GPS, then IFD1. */
    private byte[] buildTiff() {
        List<List<ExifTag>> groups = new ArrayList<>();
        for (int i = 0; i <= IFD_GPS; i++) {
            groups.add(new ArrayList<ExifTag>());
        }
        for (ExifTag tag : tags) {
            // Null entries and those with an IFD outside 0 to 4 are dropped.
            if (tag != null && tag.getIfd() >= 0 && tag.getIfd() <= IFD_GPS
                    && !(tag.getIfd() == IFD_1 && (tag.getTagId() & 0xFFFF) == TAG_JPEG_INTERCHANGE_FORMAT)) {
                groups.get(tag.getIfd()).add(tag);
            }
        }
        boolean hasInterop = !groups.get(IFD_INTEROPERABILITY).isEmpty();
        // The Interoperability IFD is reached only through a pointer in the Exif IFD, so that IFD
        // is written, possibly holding just the pointer, whenever Interoperability entries exist.
        boolean hasExif = hasInterop || !groups.get(IFD_EXIF).isEmpty();
        boolean hasGps = !groups.get(IFD_GPS).isEmpty();
        boolean hasIfd1 = !groups.get(IFD_1).isEmpty();
        // Pointer entries stand in as placeholders (value filled once offsets are known).
        if (hasExif) {
            groups.get(IFD_0).add(pointer(TAG_EXIF_IFD_POINTER, IFD_0));
        }
        if (hasGps) {
            groups.get(IFD_0).add(pointer(TAG_GPS_IFD_POINTER, IFD_0));
        }
        if (hasInterop) {
            groups.get(IFD_EXIF).add(pointer(TAG_INTEROPERABILITY_IFD_POINTER, IFD_EXIF));
        }
        int[] layout = {IFD_0, IFD_EXIF, IFD_INTEROPERABILITY, IFD_GPS, IFD_1};
        int[] offsets = new int[IFD_GPS + 1];
        int offset = 8;
        for (int ifd : layout) {
            List<ExifTag> group = groups.get(ifd);
            // IFD0 is always written, even with no entries, since the header points to it at
            // offset 8.
            if (group.isEmpty() && ifd != IFD_0) {
                continue;
            }
            // Sorted by unsigned tag id, ascending; ids stay within 0 to 65535, so the subtraction
            // can't overflow.
            group.sort(new Comparator<ExifTag>() {
                @Override
                public int compare(ExifTag a, ExifTag b) {
                    return (a.getTagId() & 0xFFFF) - (b.getTagId() & 0xFFFF);
                }
            });
            offsets[ifd] = offset;
            // Each IFD takes 2 bytes of count, 12 per entry and 4 for the next link, then its
            // longer values padded to even length: three entries with one 7-byte value take 2 + 36
            // + 4 + 8 = 50 bytes.
            offset += 2 + 12 * group.size() + 4;
            for (ExifTag tag : group) {
                int size = dataSize(tag);
                if (size > 4) {
                    offset += size + (size & 1);
                }
            }
        }
        ByteBuffer out = ByteBuffer.allocate(offset).order(ByteOrder.BIG_ENDIAN);
        out.putShort((short) 0x4D4D).putShort((short) 42).putInt(8);
        for (int ifd : layout) {
            List<ExifTag> group = groups.get(ifd);
            if (group.isEmpty() && ifd != IFD_0) {
                continue;
            }
            int pos = offsets[ifd];
            int dataPos = pos + 2 + 12 * group.size() + 4;
            out.putShort(pos, (short) group.size());
            pos += 2;
            for (ExifTag tag : group) {
                int id = tag.getTagId() & 0xFFFF;
                int size = dataSize(tag);
                out.putShort(pos, (short) id);
                out.putShort(pos + 2, tag.getDataType());
                out.putInt(pos + 4, tag.getComponentCount());
                // Only a null-valued entry is treated as a placeholder; an entry with one of these
                // ids and its own value is written like any other.
                if (tag.getValue() == null && id == TAG_EXIF_IFD_POINTER) {
                    out.putInt(pos + 8, offsets[IFD_EXIF]);
                } else if (tag.getValue() == null && id == TAG_GPS_IFD_POINTER) {
                    out.putInt(pos + 8, offsets[IFD_GPS]);
                } else if (tag.getValue() == null && id == TAG_INTEROPERABILITY_IFD_POINTER) {
                    out.putInt(pos + 8, offsets[IFD_INTEROPERABILITY]);
                } else if (size <= 4) {
                    writeValue(out, pos + 8, tag);
                } else {
                    out.putInt(pos + 8, dataPos);
                    writeValue(out, dataPos, tag);
                    dataPos += size + (size & 1);
                }
                pos += 12;
            }
            // Only IFD0 links on, and only when IFD1 has entries; every other IFD ends the chain
            // with 0.
            out.putInt(pos, ifd == IFD_0 && hasIfd1 ? offsets[IFD_1] : 0);
        }
        return out.array();
    }

    private static ExifTag pointer(int tagId, int ifd) {
        return new ExifTag((short) tagId, ifd, ExifTag.TYPE_UNSIGNED_LONG, 1, null);
    }

    private static int dataSize(ExifTag tag) {
        return ExifTag.sizeOf(tag.getDataType()) * tag.getComponentCount();
    }

    /**
     * Writes at most count items and no more than the array holds; a value of another class writes
     * nothing, leaving zeros.
     */
    private static void writeValue(ByteBuffer out, int pos, ExifTag tag) {
        Object value = tag.getValue();
        short type = tag.getDataType();
        int count = tag.getComponentCount();
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            for (int i = 0; i < count && i < bytes.length; i++) {
                out.put(pos + i, bytes[i]);
            }
        } else if (value instanceof long[]) {
            long[] longs = (long[]) value;
            for (int i = 0; i < count && i < longs.length; i++) {
                if (type == ExifTag.TYPE_UNSIGNED_SHORT) {
                    out.putShort(pos + 2 * i, (short) longs[i]);
                } else {
                    // Every non-SHORT long is written as 4 bytes; the cast keeps the low 32 bits,
                    // so unsigned values above Integer.MAX_VALUE come out with the same bits.
                    out.putInt(pos + 4 * i, (int) longs[i]);
                }
            }
        } else if (value instanceof Rational[]) {
            Rational[] rationals = (Rational[]) value;
            for (int i = 0; i < count && i < rationals.length; i++) {
                out.putInt(pos + 8 * i, (int) rationals[i].getNumerator());
                out.putInt(pos + 8 * i + 4, (int) rationals[i].getDenominator());
            }
        }
    }
}
