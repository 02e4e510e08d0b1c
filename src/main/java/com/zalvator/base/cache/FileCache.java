/*
 * Caches byte buffers under a string key in two tiers: an LruCache in memory bounded by total
 * bytes, and one file per key in a disk directory. Reads try getBufferFromMemCache first and fall
 * back to getBufferFromDiskCache, which copies a disk hit into memory; put writes to both tiers.
 * Disk file names are the MD5 of the key, so any string, such as a full URL, becomes a valid file
 * name.
 */
package com.zalvator.base.cache;

import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * http缓存：内存(LruCache)加磁盘，键为完整url
 */
public class FileCache {
	private final LruCache<String, byte[]> memCache;
	private final File diskCacheDir;

	/**
	 * 缓存参数
	 */
	public static class CacheParams {
		public File diskCacheDir;
		/**
		 * A byte budget rather than an entry count, because sizeOf below weighs entries by length;
		 * the default is 1 MB.
		 */
		public int memCacheSize = 1024 * 1024;

		public CacheParams(File diskCacheDir) {
			this.diskCacheDir = diskCacheDir;
		}
	}

	private FileCache(CacheParams cacheParams) {
		diskCacheDir = cacheParams.diskCacheDir;
		// Creates the directory tree once, up front, so later writes need no check; an existing
		// directory is left as it is.
		diskCacheDir.mkdirs();
		memCache = new LruCache<String, byte[]>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, byte[] value) {
				// A 300 KB buffer therefore uses 300 KB of the 1 MB default, and entries are
				// evicted least-recently-used until the total fits.
				return value.length;
			}
		};
	}

	/**
	 * Each call builds a new instance; two instances over the same directory share disk files but
	 * not their memory tier.
	 */
	public static FileCache getInstance(CacheParams cacheParams) {
		return new FileCache(cacheParams);
	}

	public byte[] getBufferFromMemCache(String key) {
		return memCache.get(key);
	}

	public byte[] getBufferFromDiskCache(String key) {
		File file = diskFile(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			byte[] buffer = out.toByteArray();
			// Promotes the disk hit so the next lookup of this key skips the disk.
			memCache.put(key, buffer);
			return buffer;
		} catch (Exception e) {
			// Any read error is reported the same way as a miss.
			return null;
		} finally {
			close(in);
		}
	}

	public void put(String key, byte[] buffer) {
		memCache.put(key, buffer);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(diskFile(key));
			out.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
			// After a failed write the partial file is closed and deleted so a later disk read
			// cannot return cut-off data; out is nulled so finally does not close it again.
			close(out);
			out = null;
			diskFile(key).delete();
		} finally {
			close(out);
		}
	}

	public void clear() {
		memCache.evictAll();
		File[] files = diskCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** 磁盘缓存大小(字节) */
	public long size() {
		long size = 0;
		File[] files = diskCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				size += file.length();
			}
		}
		return size;
	}

	private File diskFile(String key) {
		String name;
		try {
			// Signum 1 keeps the digest positive; hex output drops leading zeros, so some names
			// are shorter than 32 characters.
			name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))).toString(16);
		} catch (Exception e) {
			// Falls back to the key's hashCode as a decimal name if the digest cannot be computed.
			name = String.valueOf(key.hashCode());
		}
		return new File(diskCacheDir, name);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}
}
