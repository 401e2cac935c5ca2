// Stand-in for the zip library's com.file.zip.ZipEntry: one entry of a ZipFile, handed on to Ant's
// org.apache.tools.zip.ZipEntry.
package com.file.zip;

public class ZipEntry {
    final org.apache.tools.zip.ZipEntry entry;

    ZipEntry(org.apache.tools.zip.ZipEntry entry) {
        this.entry = entry;
    }

    public String getName() {
        return entry.getName();
    }

    /** Uncompressed size; -1 when unknown, 0 for directories. */
    public long getSize() {
        return entry.getSize();
    }

    public boolean isDirectory() {
        return entry.isDirectory();
    }
}
