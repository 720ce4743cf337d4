/*
 * Gathers log files from the logger's directory and packs them into one zip archive in that same
 * directory. archiveLogs first flushes the log facade. It then collects the crash log, the main
 * log and a fixed third log if they exist, adds any plain file whose name contains .dmp and, when
 * asked, today's xlog files, and passes the list to zipFiles. An exception is logged and gives
 * null, and so does an empty file list.
 */
package com.cyvovel.wolf.service.storage;

import com.cyvovel.ark.log.LogFacade;
import com.cyvovel.ark.log.Logger;
import com.cyvovel.ark.util.CollectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 日志压缩类
 */
public class LogArchiver {

    private static String[] getLogFileNames() {
        // The first two names come from LogFacade at call time; the third is fixed. Each is looked
        // up directly inside the log directory.
        return new String[]{LogFacade.getCrashFileName(), LogFacade.getLogFileName(), "agora-rtc.log"};
    }

    public File archiveLogs() {
        return archiveLogs(false);
    }

    public File archiveLogs(boolean includeXLogFiles) {
        File logsFile = null;
        try {
            // Flushing first makes buffered log entries reach the files before they are read into
            // the archive.
            LogFacade.flush();

            String logDir = getLogDir();
            List<File> logFiles = new ArrayList<>();
            for (String logName : getLogFileNames()) {
                String path = logDir + File.separator + logName;
                if (!CollectionUtil.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        logFiles.add(file);
                    }
                }
            }
            // 需要时还加入当天的 xlog 文件，以 logs_ 开头、以 .xlog 结尾
            Pattern pattern = null;
            if (includeXLogFiles) {
                String dateFmt = "MMdd";
                SimpleDateFormat format = new SimpleDateFormat(dateFmt);
                // The pattern is built from today's MMdd value in the default time zone: when that
                // value is 0303, logs_0303_a.xlog matches and logs_0302_a.xlog does not. MMdd has
                // no year, so a file from the same day of another year matches too.
                String regex = String.format("logs_%s.*(\\.xlog)$", format.format(new Date()));
                pattern = Pattern.compile(regex);
            }
            // 遍历日志目录下的文件，加入 xlog 和 .dmp 文件
            File[] fileArray = new File(logDir).listFiles();
            if (fileArray != null) {
                for (File file : fileArray) {
                    // The xlog test also runs on directories, while the .dmp test runs only on
                    // plain files. The .dmp test accepts any name that contains .dmp, not only
                    // names ending in it.
                    if (pattern != null && pattern.matcher(file.getName()).matches()) {
                        logFiles.add(file);
                    }
                    if (file.isFile()) {
                        if (file.getName().contains(".dmp")) {
                            logFiles.add(file);
                        }
                    }
                }
            }
            logsFile = zipFiles(logFiles);
        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e);
        }
        return logsFile;
    }

    private File zipFiles(List<File> logFiles) {
        // 压文件
        File zipFile = null;
        // With no files, null is returned before any zip file is created or deleted.
        if (logFiles.size() <= 0) {
            return zipFile;
        }
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        try {
            String zipPath = getLogDir() + File.separator + "logsZip.zip";
            Logger.verbose("feedback", "zipPath = " + zipPath);

            zipFile = new File(zipPath);
            // The archive is rebuilt from scratch on each call, so the fixed path logsZip.zip
            // always holds only the latest set of logs.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            zipFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream zos = new ZipOutputStream(fos);

            for (File logFile : logFiles) {
                // A file deleted between listing and zipping is skipped instead of failing the
                // whole archive.
                if (logFile == null || !logFile.exists()) {
                    continue;
                }
                // Entries use the bare file name, so the archive is flat and keeps no directory
                // paths.
                ZipEntry ze = new ZipEntry(logFile.getName());
                zos.putNextEntry(ze);
                FileInputStream in = new FileInputStream(logFile);
                int len;
                // Copies the file through the shared 1024-byte buffer until read returns -1, which
                // signals end of file.
                while ((len = in.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                in.close();
            }
            zos.closeEntry();

            zos.close();
        } catch (Exception ex) {
            Logger.error("feedback", "compress logs file error = " + ex.getMessage());
            // Any failure while writing turns the result into null, so archiveLogs and its callers
            // see the same outcome as when no files were found.
            zipFile = null;
        }
        return zipFile;
    }

    private String getLogDir() {
        return Logger.getLogDir();
    }
}
