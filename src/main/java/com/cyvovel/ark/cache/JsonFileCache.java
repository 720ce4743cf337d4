/*
 * Loads a JSON file and converts it to an object of a requested class with one shared Gson
 * instance. Both fileExists and readObject build the path by joining basePath and the file name as
 * plain strings, so basePath must end with its own separator. readObject returns null when the
 * name is null or empty, when the path is missing or is a directory, or when Gson throws; a read
 * error is only printed, and the text read up to that point is still parsed.
 */
package com.cyvovel.ark.cache;

import com.google.gson.Gson;
import com.cyvovel.ark.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class JsonFileCache {

	private static final Gson gson = new Gson();

	private String basePath;

	public JsonFileCache(String basePath) {
		this.basePath = basePath;
	}

	public boolean fileExists(String fileName) {
		boolean exists = false;

		if (!isBlank(fileName)) {
			File file = new File(basePath + fileName);

			if (file.exists() && !file.isDirectory()) {
				exists = true;
			}
		}

		return exists;
	}

	private static boolean isBlank(String string) {
		return string == null || string.length() == 0;
	}

	public <T> T readObject(String fileName, Class<T> clazz) {
		T obj = null;
		
		if (!isBlank(fileName)) {
			File file = new File(basePath + fileName);

			if (file.exists() && !file.isDirectory()) {

				String fileContent = "";
				StringBuilder sb = new StringBuilder();

				try {
					Reader isr = new InputStreamReader(new FileInputStream(file));

					int ch;
					while ((ch = isr.read()) != -1) {
						// Carriage returns are dropped, so CRLF files yield the same text as LF
						// files.
						if (((char) ch) == '\r') {
							continue;
						} else {
							sb.append((char) ch);
						}
					}

					isr.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				fileContent = sb.toString();

				try {
					obj = gson.fromJson(fileContent, clazz);
				} catch (Exception e) {
					Logger.info("gson parse error, " + e.getMessage() + e.getClass() + "json str=" + sb.toString());
					e.printStackTrace();
				}
			}
		}
		
		return obj;
	}

}
