/*
 * Copies a URL's content into a local directory, naming the file after the last segment of the URL
 * path, and builds file names from a timestamp.
 */
package com.ixlavik.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownLoadFile {

	public void downFile(String strUrl, String filePath) {
		InputStream inputStream = null;
		OutputStream fileOutputStream = null;

		try {
			URL url = new URL(strUrl);
			String fileName = new File(url.getPath()).getName();

			inputStream = url.openStream();

			File f = new File(filePath);

			if (!f.exists()) {
				f.mkdirs();
			}

			// filePath is joined to the name with no separator, so it must end in one, e.g.
			// "/sdcard/docs/" plus "a.pdf".
			fileOutputStream = new FileOutputStream(filePath + fileName);

			byte[] buffer = new byte[1024];

			int len = 0;

			while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
				fileOutputStream.write(buffer, 0, len);
			}

		} catch (Exception e) {
			// Failures are only printed, so the caller gets no signal and a partial file may
			// remain.
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	public String getName(String fileSuffix) {
		return String.valueOf(System.currentTimeMillis())
				+ String.valueOf(Math.random()).substring(2, 6) + fileSuffix;
	}

	public static void main(String[] args) {
	}

}
