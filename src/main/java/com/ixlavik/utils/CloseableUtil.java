/*
 * Closes any number of streams in order and skips null entries. Each close is attempted even after
 * an earlier one failed, and only IOException is caught and logged.
 */
package com.ixlavik.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略空对象与关闭时的异常
 */
public class CloseableUtil {

	public static void close(Closeable... closeables) {
		for (Closeable c : closeables) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException e) {
					LogUtil.e("CloseableUtil", "", e);
				}
			}
		}
	}
}
