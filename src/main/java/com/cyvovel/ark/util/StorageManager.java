/*
 * Finds two writable directories once, when the eager singleton is created at class load: the app
 * cache directory from ArkEnv.context and an app-named directory on external storage. If only one
 * is found, the other is derived from it: a cache subdirectory of the external one, or an app
 * directory inside the cache one. getDir maps a StorageType to its directory, which is null when
 * none was found, and getFile builds paths under it through FileUtil.
 */
package com.cyvovel.ark.util;

import android.os.Environment;

import com.cyvovel.ark.ArkEnv;

import java.io.File;

public class StorageManager {
	/**
	 * Created during class initialization, whose constructor reads ArkEnv.context, so that context
	 * must be set before this class is first used.
	 */
	private static StorageManager INSTANCE = new StorageManager();

	private StorageManager() {
		init();
	}

	public static StorageManager getInstance() {
		return INSTANCE;
	}

	private File cacheDir;
	private File sdCardDir;

	/**
	 * @return 目录
	 */
	public File getDir(StorageType key) {
		File dir = null;
		// Gives null for storage that was not found, which isAvailable relies on.
		switch (key) {
		case Cache:
			dir = cacheDir;
			break;
		case SDCard:
			dir = sdCardDir;
			break;
		}
		return dir;
	}

	/**
	 * 根据key得到文件
	 * 
	 * @param key
	 *            目录的key
	 * @param part1
	 *            文件路径里的第一级
	 * @param parts
	 *            文件路径里的第2级以后
	 */
	public File getFile(StorageType key, String part1, String... parts) {
		// getDir may return null here; isAvailable reports that case.
		return FileUtil.getFile(getDir(key), part1, parts);
	}

	private void init() {
		// 获取cache目录
		cacheDir = findCacheDir();
		sdCardDir = findSdCardDir();

		// When both directories are found, or both are missing, nothing is derived.
		if (cacheDir == null && sdCardDir != null) {
			cacheDir = FileUtil.ensureDirectory(sdCardDir, "cache");
		} else if (cacheDir != null && sdCardDir == null) {
			sdCardDir = createAppDir(cacheDir);
		}
	}

	/**
	 * 查找cache目录
	 */
	private File findCacheDir() {
		File dir = ArkEnv.context.getCacheDir();
		
		// A cache directory that cannot be both read and written counts as not found.
		if (!isWritable(dir)) {
			dir = null;
		}

		return dir;
	}

	/**
	 * 查找sdcard目录
	 */
	private File findSdCardDir() {
		File dir = null;

		// 获取sd卡目录
		File sdcDir = null;
		try {
			// Any exception from the lookup means there is no external directory.
			sdcDir = Environment.getExternalStorageDirectory();
		} catch (Exception e) {
			// 获取失败
			return dir;
		}

		// 获取sd卡上当前程序的目录
		{
			File appDir = createAppDir(sdcDir);
			if (isWritable(appDir)) {
				dir = appDir;
			}
		}

		// 替换路径里的0，如 /storage/emulated/0 -> /storage/emulated/1
		if (dir == null) {
			// String.replace changes every '0' character anywhere in the absolute path, not only a
			// final segment.
			String sdcAbsPath = sdcDir.getAbsolutePath();
			File appDir = createAppDir(new File(sdcAbsPath.replace("0", "1")));
			if (isWritable(appDir)) {
				dir = appDir;
			}
		}

		return dir;
	}

	private File createAppDir(File dir) {
		return FileUtil.ensureDirectory(dir, ArkEnv.appDirName);
	}

	/**
	 * 该目录读写是否可用
	 */
	private boolean isWritable(File dir) {
		// The directory must already exist as a directory; a plain file or a missing path fails.
		return dir != null && dir.isDirectory() && dir.canRead()
				&& dir.canWrite();
	}

	public static enum StorageType {
		Cache, SDCard,
	}

	/**
	 * 那个目录是否可用
	 */
	public static boolean isAvailable(StorageType key) {
		// Calling this first loads the class and so runs the directory lookup.
		return getInstance().getDir(key) != null;
	}

}
