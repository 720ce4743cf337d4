/*
 * Extracts every entry of a zip file under a target directory and reports success as a boolean.
 * Each entry name must first resolve inside the target. An entry that does not aborts extraction
 * with an IOException. That exception, like any other, is logged and makes unzip return false, and
 * whatever was already written stays in place.
 */
package com.cyvovel.ark.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {
    public static boolean unzip(String zipFile, String descDir) {
        boolean ret = false;
        try {
            ZipFile _file = new ZipFile(zipFile);
            Enumeration<?> entries = _file.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // The check runs before any file or folder for the entry is created.
                if (!isInsideDir(descDir, entry.getName())) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if(entry.isDirectory()) {
                    new File(descDir+"/"+entry.getName()).mkdirs();
                }else {
                    BufferedInputStream bis = new BufferedInputStream(_file.getInputStream(entry));
                    File file = new File(descDir+"/"+entry.getName());
                    File parent = file.getParentFile();
                    // Parent folders are created for files whose directory entries are absent or
                    // come later in the archive.
                    if(parent != null && (!parent.exists())) {
                        parent.mkdirs();
                    }
                    FileOutputStream fis = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fis);
                    int count = 0;
                    byte data[] = new byte[4096];
                    // Copies in 4 KB chunks until read returns -1 at the end of the entry.
                    while((count=bis.read(data, 0, 4096)) != -1) {
                        bos.write(data, 0, count);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
            // Reached only after every entry has been written.
            ret = true;
            _file.close();
        } catch (Exception e) {
            Log.e("ZipUtil", "unzip error! zip file:" + zipFile + " unzip to path:" + descDir);
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    // Guards against entry names such as "../x" escaping the target directory.
    private static boolean isInsideDir(String descDir, String entryName) throws IOException {
        // Both paths are canonicalized so that ".." and symlinks are resolved before comparing.
        // For a target of /data/out, the entry "../x" resolves to /data/x and fails the prefix
        // test.
        String base = new File(descDir + "/").getCanonicalPath();
        String target = new File(descDir + "/" + entryName).getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/outside from matching the prefix
        // /data/out; the equals test accepts an entry that resolves to the target itself.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

}
