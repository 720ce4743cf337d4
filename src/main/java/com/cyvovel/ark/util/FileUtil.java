/*
 * Finds, creates and reads files under a parent directory. findFile builds on findDirectory,
 * ensureDirectory creates the chain that findDirectory only checks, and readText decodes the bytes
 * that readBytes loads.
 */
package com.cyvovel.ark.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and directory helpers
 */
public class FileUtil {
    /**
     * Walks the names one level at a time and returns null as soon as a step is missing or is a
     * regular file; with no names it returns parent unchanged.
     */
    public static File findDirectory(File parent, String... names){
        File result = parent;
        for (String name: names){
            result = new File(result, name);
            if(!result.exists() || !result.isDirectory()) {
                result = null;
                break;
            }
        }
        return result;
    }

    /**
     * Null when the directory chain is missing, when fileName does not exist, or when it is itself
     * a directory.
     */
    public static File findFile(File parent, String fileName, String... dirs){
        File cdir = findDirectory(parent, dirs);
        if(cdir != null){
            File f = new File(cdir, fileName );
            if(f.exists() && !f.isDirectory()) return f;
        }
        return null;
    }

    /**
     * Creates one level per step with mkdir and keeps directories that already exist; a step that
     * is a regular file or cannot be created makes the result null.
     */
    public static File ensureDirectory(File parent, String... names){
        File result = parent;
        for (String name: names){
            result = new File(result, name);
            if( (result.exists() && !result.isDirectory()) || (!result.exists() && !result.mkdir())) {
                result = null;
                break;
            }
        }
        return result;
    }

    /**
     * The path dir/part1/parts..., whether or not it exists; null when dir is null.
     */
    public static File getFile(File dir, String part1, String... parts) {
        if (dir == null) return null;
        File result = new File(dir, part1);
        for (String part : parts) {
            result = new File(result, part);
        }
        return result;
    }

    public static String readText(File file) {
        // Decodes with the platform default charset; a null or unreadable file yields "".
        return new String(readBytes(file));
    }

    public static byte[] readBytes(File file) {
        byte[] result = null;
        if (file == null) return new byte[0];
        try {
            InputStream is = new FileInputStream(file);
            ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = is.read(buff)) != -1) {
                bufferStream.write(buff, 0, length);
            }
            result = bufferStream.toByteArray();
            bufferStream.close();
            is.close();
        } catch (IOException e) {
            result = new byte[0];
        }
        return result;
    }
}
