/*
 * Serializes the channel's wire format: every integer is four bytes little-endian, byte arrays and
 * strings are length-prefixed, and a packet frame starts with a size that counts its own four
 * bytes. Packet.Save and DataBlock.write call the write helpers, and Packet.Load and
 * DataBlock.read call the read helpers. encodePacket and parsePacket are the entry points
 * ControlChannel uses for whole frames. Strings are UTF-8, with a length that counts a trailing
 * zero byte; readString consumes that byte, but writeString leaves it to its caller.
 */
package com.pelvalix.wlkt.control;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

import org.json.JSONException;

public class Codec
{
    public static byte[] toLittleEndianBytes(int value)
    {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    /**
     * Reverses the byte order: writing little-endian and reading back with ByteBuffer's default
     * big-endian turns 0x00000001 into 0x01000000.
     */
    public static int swapEndian(int value)
    {
        byte[] bb = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        return ByteBuffer.wrap(bb).getInt();
    }

    static public int readIntFromBytes(byte[] arr) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream (arr);
        DataInputStream inputstream = new DataInputStream(bais);
        return Codec.readInt(inputstream);
    }

    static public DataOutputStream writeInt(DataOutputStream os, int value) throws IOException
    {
        byte[] bytes = toLittleEndianBytes(value);
        os.write(bytes);
        return os;
    }

    /**
     * DataInputStream reads big-endian, so the swap yields the little-endian value; bytes 01 00 00
     * 00 read as 0x01000000 and come back as 1.
     */
    static public int readInt(DataInputStream is) throws IOException
    {
        int v = is.readInt();
        return Codec.swapEndian(v);
    }

    static public DataOutputStream writeByteArray(DataOutputStream outputStream, byte[] bytes) throws IOException
    {
        Codec.writeInt(outputStream, bytes.length);
        outputStream.write(bytes);
        return outputStream;
    }

    static public byte[] readByteArray(DataInputStream is) throws IOException
    {
        int len = Codec.readInt(is);
        return readBytes(is, len);
    }

    /**
     * Reads exactly len bytes or throws EOFException. The buffer grows in chunks of at most 8192
     * bytes, so a large length taken from the stream is not allocated up front. A length of zero
     * returns an empty array.
     */
    private static byte[] readBytes(DataInputStream is, int len) throws IOException
    {
        if (len < 0)
        {
            throw new IOException("invalid length: " + len);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] chunk = new byte[Math.min(len, 8192)];
        int remaining = len;
        while (remaining > 0)
        {
            int n = is.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0)
            {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    static public DataOutputStream writeString(DataOutputStream outputStream, String s) throws IOException
    {
        // 将String对象转换为字节数组
        byte[] bytes = s.getBytes(Charset.forName("utf-8"));

        // The length counts one extra byte for a zero terminator that this method does not write;
        // Packet.Save writes it right after. For "{}" the length field is 3.
        Codec.writeInt(outputStream, bytes.length + 1);
        outputStream.write(bytes);

        return outputStream;
    }

    static public String readString(DataInputStream is) throws IOException
    {
        int len = Codec.readInt(is);
        if (len < 1)
        {
            throw new IOException("invalid string length: " + len);
        }
        // Reads len - 1 bytes of text, then the terminator byte, which is read only to keep the
        // stream aligned.
        byte[] arr = readBytes(is, len - 1);
        byte c = is.readByte(); // string end byte /0
        return new String(arr, Charset.forName("utf-8"));
    }

    static public int utf8Length(String text)
    {
        // 将String对象转换为字节数组
        byte[] bytes = text.getBytes(Charset.forName("utf-8"));
        return bytes.length;
    }

    /**
     * Expects the frame body without its leading size field, which ControlChannel.readLoop has
     * already stripped.
     */
    static public Packet parsePacket(byte[] arr) throws IOException, JSONException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream (arr);
        DataInputStream is = new DataInputStream(bais);
        Packet a = new Packet();
        a.Load(is);
        return a;
    }

    static public byte[] encodePacket(Packet t) throws IOException
    {
        // The size written first includes the four bytes of the size field itself (see
        // Packet.CalcSize).
        int size = t.CalcSize();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream outputstream = new DataOutputStream(baos);
        Codec.writeInt(outputstream, size);
        t.Save(outputstream);
        return baos.toByteArray();
    }
}
