/*
 * A MultipartEntity that reports upload progress. writeTo wraps the target stream so every byte
 * written adds to a running count, which is passed to the listener with the total content length.
 */
package com.zalvator.base.http.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 可监听上传进度的Multipart实体
 */
public class CustomMultipartEntity extends MultipartEntity {
	private UploadProgressListener listener;

	public CustomMultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		super(mode, boundary, charset);
	}

	public void setListener(UploadProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// Read once before writing; MultipartEntity reports -1 when some part's length is unknown.
		final long total = getContentLength();
		super.writeTo(new FilterOutputStream(outstream) {
			private long transferred;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				// Overriding this bulk write matters because FilterOutputStream's own version
				// sends bytes one at a time through write(int).
				out.write(b, off, len);
				count(len);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				count(1);
			}

			private void count(int len) {
				transferred += len;
				if (listener != null) {
					listener.transferred(transferred, total);
				}
			}
		});
	}
}
