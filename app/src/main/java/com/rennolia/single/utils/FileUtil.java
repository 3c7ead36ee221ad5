/*
 * Reads an asset or any stream fully into a string decoded as UTF-8.
 */
package com.rennolia.single.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	/**
	 * The asset's text (UTF-8), or an empty string where there is no such asset.
	 */
	public static String getFromAssets(AssetManager assets, String fileName) {
		// Try-with-resources closes the asset stream on both paths, and any IOException, not only
		// a missing file, yields "".
		try (InputStream in = assets.open(fileName)) {
			return read(in);
		} catch (IOException e) {
			KsLog.i("no asset " + fileName);
			return "";
		}
	}

	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		// Decoding once at the end keeps a multi-byte character whole even when it spans two
		// 4096-byte reads.
		return out.toString("UTF-8");
	}
}
