// Stand-in for the zip library's com.file.zip.ZipFile: a zip archive whose entry names are decoded
// with a given charset (e.g. "gbk"), handed on to Ant's org.apache.tools.zip.ZipFile.
package com.file.zip;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public class ZipFile {
    private final org.apache.tools.zip.ZipFile zipFile;

    public ZipFile(String path, String encoding) throws IOException {
        zipFile = new org.apache.tools.zip.ZipFile(path, encoding);
    }

    public Enumeration<ZipEntry> getEntries() {
        final Enumeration<org.apache.tools.zip.ZipEntry> entries = zipFile.getEntries();
        return new Enumeration<ZipEntry>() {
            @Override
            public boolean hasMoreElements() {
                return entries.hasMoreElements();
            }

            @Override
            public ZipEntry nextElement() {
                return new ZipEntry(entries.nextElement());
            }
        };
    }

    public InputStream getInputStream(ZipEntry entry) throws IOException {
        return zipFile.getInputStream(entry.entry);
    }

    public void close() throws IOException {
        zipFile.close();
    }
}
