/*
 * Compresses a UTF-8 string into a frame made of a 4-byte little-endian original length followed
 * by a GZIP stream. compressString encodes the text and passes it to compressBytes. compressBytes
 * gzips it through gzipCopy into one buffer, then writes the length header from
 * toLittleEndianBytes ahead of that body. Any exception, including one from a null string, is
 * printed and yields null instead of propagating.
 */
package com.pelvalix.wlkt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩
 */
public class GzipCompressor {

    /**
     * 压缩字符串(UTF-8)，失败返回null
     */
    public static byte[] compressString(String str) {
        byte[] bodyBytes = null;
        try {
            bodyBytes = compressBytes(str.getBytes("utf-8"));
        } catch (Exception e) {
            System.out.print("111" + e.toString());
        }
        return bodyBytes;
    }

    /**
     * 压缩，结果为4字节小端原始长度加GZIP数据
     */
    private static byte[] compressBytes(byte[] bytes) throws IOException {
        ByteArrayOutputStream byteOutputStream = null;
        DataOutputStream dataOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ByteArrayInputStream byteInputStream = null;

        try {
            byteInputStream = new ByteArrayInputStream(bytes);

            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipCopy(byteInputStream, byteArrayOutputStream);
            byteArrayOutputStream.flush();
            byte[] body = byteArrayOutputStream.toByteArray();

            byteOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteOutputStream);
            // The header holds the uncompressed byte count, not the character count. For example,
            // a string of two ASCII letters plus one three-byte UTF-8 character is 5 bytes, so the
            // header is 05 00 00 00.
            dataOutputStream.write(toLittleEndianBytes(bytes.length));
            dataOutputStream.write(body);

            dataOutputStream.flush();
            byteOutputStream.flush();

            return byteOutputStream.toByteArray();
        } finally {
            // Closing byte-array streams does not discard their contents, so the array already
            // returned is unaffected. Errors here are printed and swallowed.
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }

                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }

                if (byteOutputStream != null) {
                    byteOutputStream.close();
                }

                if (byteInputStream != null) {
                    byteInputStream.close();
                }
            } catch (Exception e) {
                System.out.print("compress 2222: " + e);
            }
        }
    }

    private static byte[] toLittleEndianBytes(int value) {
        // Least significant byte first. For example, 300 (0x12C) becomes 2C 01 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static void gzipCopy(InputStream in, OutputStream out) throws IOException {
        GZIPOutputStream gzipOut = null;
        try {
            gzipOut = new GZIPOutputStream(out);

            // Copies in 512-byte chunks until read returns -1. For byte-array input this consumes
            // the whole array.
            byte[] buffer = new byte[512];
            int bytesRead;
            while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1) {
                gzipOut.write(buffer, 0, bytesRead);
            }

            // finish completes the deflate data and writes the GZIP trailer into out before the
            // caller calls toByteArray, so the captured body is a complete GZIP stream.
            gzipOut.finish();
        } finally {
            if (gzipOut != null) {
                try {
                    gzipOut.close();
                } catch (Exception e) {
                    System.out.print("compress 333333: " + e);
                }
            }
        }
    }
}
