/*
 * Extracts zip archives into directories, either from a file path through the Apache Ant zip
 * classes with GBK entry names, or from an asset through java.util.zip. Both routes pass each
 * entry name to checkEntryPath before creating anything, so entries are kept inside the target
 * directory. unzip reports failures by throwing IOException, while unzipFromAssets logs them and
 * returns normally.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static String unzip(String original, String fullPath) throws IOException
    {
        // Returns the directory it extracted into: fullPath when given, otherwise original without
        // its last extension, so "/sdcard/a.zip" goes to "/sdcard/a". Existing files are truncated
        // and overwritten.
        ZipFile zipFile = null;
        String path = null;
        OutputStream os = null;
        InputStream is = null;
        try
        {
            // The second argument sets the charset used to decode entry names, so names stored in
            // GBK come out as the intended Chinese text.
            zipFile = new ZipFile(original, "gbk");

            if (fullPath == null || "".equals(fullPath))
                path = original.substring(0, original.lastIndexOf("."));
            else
                path = fullPath;
            Enumeration<ZipEntry> e = zipFile.getEntries();
            if (e == null)
            {
                WlktLogger.logQuestionDetail("unzip 解压失败，文件格式不对");
                throw new IOException("解压失败，文件格式不对");
            }

            while (e.hasMoreElements())
            {
                ZipEntry zipEntry = e.nextElement();
                checkEntryPath(path, zipEntry.getName());
                // Non-directory entries are written as files; directory entries become directories.
                if (!zipEntry.isDirectory())
                { // 文件
                    final File target = ensureFile(path + File.separator + zipEntry.getName(), false);
                    WlktLogger.logQuestionDetail("ZpiUtils 开始解压 文件: " + target);
                    os = new BufferedOutputStream(new FileOutputStream(target));
                    is = zipFile.getInputStream(zipEntry);
                    byte[] buffer = new byte[1024];
                    int readLen = 0;
                    // read returns -1 at the end of the entry, which ends the copy loop.
                    while ((readLen = is.read(buffer, 0, 1024)) >= 0)
                    {
                        os.write(buffer, 0, readLen);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    WlktLogger.logQuestionDetail("ZpiUtils 解压完成 unzip targetFile: " + target);
                }
                else
                { // 文件夹
                    ensureFile(path + File.separator + zipEntry.getName(), true);
                }
            }
        } catch (IOException e)
        {
            WlktLogger.logClassTest(" unzip IOException " + Log.getStackTraceString(e));
            throw e;
        }
        finally
        {
            // Closes the streams of the last entry and the archive, on success and on failure.
            if (is != null)
                is.close();
            if (os != null)
                os.close();
            if (zipFile != null)
                zipFile.close();
        }

        return path;
    }

    /**
     * 校验压缩包内条目解压后的位置位于目标目录之内.
     *
     * @param basePath 解压目标目录
     * @param entryName 压缩包内条目名称
     */
    private static void checkEntryPath(String basePath, String entryName) throws IOException
    {
        // Canonical paths resolve ".." and symbolic links. With base "/data/x", entry "../y"
        // resolves to "/data/y" and is rejected. Adding the separator to the prefix stops
        // "/data/xy" from passing as inside "/data/x".
        String base = new File(basePath).getCanonicalPath();
        String target = new File(basePath + File.separator + entryName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.equals(base) && !target.startsWith(prefix))
        {
            throw new IOException("解压失败，条目路径超出目标目录: " + entryName);
        }
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     *
     * @param target 指定zip文件包内的对于目录
     * @param isDir 标识目录
     */
    private static File ensureFile(String target, boolean isDir)
    {
        // For a directory, all missing parents are created too. For a file, only its parent
        // directories are created, and the file itself is left for the caller's FileOutputStream
        // to create.
        File res = new File(target);
        if (isDir)
        {
            res.mkdirs();
        }
        else
        {
            if (!res.getParentFile().exists())
            {
                ensureFile(res.getParent(), true);
                res = new File(res.getAbsolutePath());
            }
        }
        return res;
    }


    /**
     * 将zip文件解压到指使文件夹
     * @param zipFilePath 原始zip文件路径
     * @param descPath 需要放置解压文件的目录
     * @param override true 表示允许新解压文件覆盖现有文件
     * @param context 上下文
     */
    static void unzipFromAssets(String zipFilePath, String descPath, boolean override, Context context) {// 解压asset中的zip包
        // Entries are read in order from one stream, and one 1 MB buffer is reused for every file.
        // With override false, existing files and folders are skipped. Any exception stops
        // extraction at that entry and is logged but not rethrown, so files written before it stay
        // in place.
        ZipInputStream inZip = null;
        try {
            File file = new File(descPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            AssetManager am = context.getAssets(); // 获得AssetManager
            // 使用InputStream读取zip文件
            InputStream is = am.open(zipFilePath);
            inZip = new ZipInputStream(is);
            java.util.zip.ZipEntry zipEntry = inZip.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];
            while (zipEntry != null) {
                checkEntryPath(descPath, zipEntry.getName());
                // 解压缩的时候如果是目录则创建目录
                if (zipEntry.isDirectory()) {
                    File folder = new File(descPath + File.separator + zipEntry.getName());
                    if (override || !folder.exists()) {
                        // mkdir creates only one level, so a folder entry whose parent does not
                        // exist yet is not created here.
                        folder.mkdir();
                    }
                } else {// 文件则解压文件
                    File file2 = new File(descPath + File.separator + zipEntry.getName());
                    if (override || !file2.exists()) {
                        // A file entry whose parent directory was not created by an earlier entry
                        // makes createNewFile throw, which ends the extraction.
                        file2.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file2);
                        try {
                            int len;
                            while ((len = inZip.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    }
                }
                zipEntry = inZip.getNextEntry();
            }
            inZip.close();
        } catch (Exception e) {
            WlktLogger.logDebug("unZip 解压html压缩包错误 Exception: " + e.toString());
            WlktLogger.logClassTest("unZip 解压html压缩包错误 Exception: " + e.toString());
        } finally {
            if (inZip != null) {
                try {
                    inZip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
