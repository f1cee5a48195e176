/*
 * Performs one CNAME lookup over UDP and keeps the decoded name. query() builds a request from a
 * DnsQuery header, the length-prefixed host name and a DnsQuestion, then sends it to port 53 of
 * the given server. It reads fixed offsets from the reply through DnsBuffer and expects the answer
 * data right after the echoed question. When that data ends in a compression pointer, the
 * pointed-to label is appended and parseName stores the dotted result. Construct the resolver,
 * call query(), then read getCname(), which stays empty on any failure.
 */
package dns;

import com.didichuxing.mas.sdk.quality.report.utils.h_2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class DnsResolver {
    private String host;
    private String dnsServer;
    private String cname = "";

    public DnsResolver(String host, String dnsServer) {
        this.host = host;
        this.dnsServer = dnsServer;
    }

    /**
     * Reads length-prefixed labels and joins them with dots, e.g. "\3cdn\5alias" becomes
     * "cdn.alias". A length that runs past the end returns early and leaves cname unchanged.
     */
    private void parseName(String cnameStr) {
        char[] cnames = cnameStr.toCharArray();
        String ret = "";
        int i = 0;
        while (i < cnames.length) {
            int offset = (char) cnames[i++];
            if (i + offset > cnames.length) {
                return;
            }
            for (int j = 0; j < offset; j++) {
                int index = i + j;
                ret += cnames[index];
            }
            i += offset;
            if (i != cnames.length) {
                ret += ".";
            }
        }
        cname = ret;
    }

    private byte[] buildQuery(String hostname, short addrType) {
        DnsQuery query = new DnsQuery();
        // Bits 6 and 7 set masks 0x0200 and 0x0100 in the flags word; 0x0100 is recursion desired.
        query.setFlag(6);
        query.setFlag(7);
        // One question, and no answer, authority or additional records.
        query.setSectionCount((short) 0, (short) 1);
        query.setSectionCount((short) 1, (short) 0);
        query.setSectionCount((short) 2, (short) 0);
        query.setSectionCount((short) 3, (short) 0);
        // The record type comes from the caller (5, CNAME, from query()), and class 1 is IN.
        DnsQuestion question = new DnsQuestion(addrType, (short) 1);
        byte[] name = encodename(hostname).getBytes();
        return concat(query.toBytes(), name, question.toBytes());
    }

    /**
     * Copies each array in argument order into one new array sized to their total length.
     */
    private static byte[] concat(byte[]... arrays) {
        int arrayLength = 0;

        for (int i = 0; i < arrays.length; ++i) {
            arrayLength += arrays[i].length;
        }

        byte[] total = new byte[arrayLength];
        int dest = 0;

        for (int i = 0; i < arrays.length; ++i) {
            byte[] array = arrays[i];
            System.arraycopy(array, 0, total, dest, array.length);
            dest += array.length;
        }

        return total;
    }

    private int getResponseCode(int flags) {
        // The low four bits of the flags word are the DNS response code; 0 means no error.
        return flags & 15;
    }

    /**
     * Turns a dotted name into DNS label form ending in a zero byte: "ab.c" becomes
     * 2,'a','b',1,'c',0, six chars, which is hostname.length() + 2.
     */
    private String encodename(String hostname) {
        char[] bytes = new char[hostname.length() + 2];
        char[] hostbytes = (hostname + ".").toCharArray();
        int lastPoint = 0;
        int index = 0;

        for (int i = 0; i < hostbytes.length; ++i) {
            // 46 is '.', and the appended dot lets the last label end the same way as the others.
            if (hostbytes[i] == 46) {
                int len = i - lastPoint;
                bytes[index++] = (char) len;
                for (; lastPoint < i; ++index) {
                    bytes[index] = hostbytes[lastPoint];
                    ++lastPoint;
                }
                lastPoint = i + 1;
            }
        }
        bytes[index] = 0;
        return String.valueOf(bytes);
    }


    /**
     * Sends a CNAME query for the host and parses the answer
     */
    public void query() {
        DatagramSocket socketClient = null;
        try {
            int hostLen = this.host.length();
            byte[] queryByte = this.buildQuery(this.host, (short) 5);
            // Create a datagram socket for sending and receiving UDP packets
            socketClient = new DatagramSocket();

            //Send the query to the DNS server
            DatagramPacket sendPacket = new DatagramPacket(queryByte, queryByte.length, new InetSocketAddress(dnsServer, 53));
            socketClient.send(sendPacket);

            // Replies over 100 bytes are cut off; dnsLength and the bounds checks below keep reads
            // inside the bytes that arrived.
            byte[] recByte = new byte[100];
            DatagramPacket recPacket = new DatagramPacket(recByte, recByte.length);
            socketClient.receive(recPacket);

            byte[] dnsBytes = recPacket.getData();
            if (dnsBytes == null) {
                return;
            }
            int dnsLength = Math.min(recPacket.getLength(), dnsBytes.length);
            if (dnsLength < 12) {
                return;
            }
            DnsBuffer dnsBuffer = new DnsBuffer(dnsBytes);
            dnsBuffer.setPosition(2);
            int flags = dnsBuffer.readUnsignedShort();
            // Offset 6 holds the answer count.
            dnsBuffer.setPosition(6);
            int answers = dnsBuffer.readUnsignedShort();

            //answer is empty
            if (answers == 0) {
                return;
            }

            int rCode = getResponseCode(flags);
            //query not success
            if (rCode != 0) {
                return;
            }

            //offset of the answer's data length = dns header length(12) + encoded name length(hostLen + 2)
            //+ type&class length(4) + answer name pointer, type, class and ttl length(10)
            int cnameOffset = hostLen + 28;
            // Example: a 13-char host gives offset 41, so the reply must hold at least 43 bytes
            // before the length can be read.
            if (cnameOffset + 2 > dnsLength) {
                return;
            }
            dnsBuffer.setPosition(cnameOffset);
            int cnameLength = dnsBuffer.readUnsignedShort();
            // Data shorter than 2 bytes cannot hold the trailing pointer, and data longer than
            // what follows the length field would read past the reply.
            if (cnameLength < 2 || cnameLength > dnsLength - cnameOffset - 2) {
                return;
            }
            byte[] cnameBytes = new byte[cnameLength];
            //copy the answer's data out of the response
            System.arraycopy(dnsBytes, cnameOffset + 2, cnameBytes, 0, cnameLength);
            // The last two data bytes are read as a compression pointer: the first byte is 0xC0
            // (-64 as a signed byte) and the second is an offset from the message start.
            byte flag = cnameBytes[cnameBytes.length - 2];
            byte cNameOffset = cnameBytes[cnameBytes.length - 1];
            //0xC0 头两位为标志位
            if (flag == -64) {
                // cNameOffset is a signed byte, so only offsets from 0 to 127 within the reply
                // pass.
                if (cNameOffset < 0 || cNameOffset >= dnsLength) {
                    return;
                }
                dnsBuffer.setPosition(cNameOffset);
                int cNameLength = dnsBuffer.readUnsignedByte();
                if (cNameLength > dnsLength - cNameOffset - 1) {
                    return;
                }
                // The size is the data without its 2 pointer bytes, plus the target label and its
                // length byte.
                byte[] cNameByte = new byte[cNameLength + 1 + cnameBytes.length - 2];
                System.arraycopy(cnameBytes, 0, cNameByte, 0, cnameBytes.length - 2);
                //append the label the pointer refers to, with its length byte
                System.arraycopy(dnsBytes, dnsBuffer.getPosition() - 1, cNameByte, cnameBytes.length - 2, cNameLength + 1);
                String cnameParse = new String(cNameByte);
                parseName(cnameParse);
            }
        } catch (Exception e) {
            // Any exception, including socket errors, is logged and swallowed, so callers see only
            // an empty cname.
            h_2.b("cname : " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The socket is closed on every path, including the early returns.
            if (socketClient != null) {
                socketClient.close();
            }
        }
    }

    public String getCname() {
        return cname;
    }
}
