/*
 * Wraps an HttpEntity so its content is read through a decompressing stream that subclasses build
 * in decorate. Each getContent call decorates a fresh stream from the wrapped entity, and writeTo
 * copies that decoded stream to the output and closes it.
 */
package com.zalvator.base.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 解压响应实体的基类，子类在decorate中包装原始流
 */
public abstract class DecompressingEntity extends HttpEntityWrapper {
	public DecompressingEntity(final HttpEntity wrapped) {
		super(wrapped);
	}

	/**
	 * Package-private, so subclasses must be in this package.
	 */
	abstract InputStream decorate(final InputStream wrapped) throws IOException;

	@Override
	public InputStream getContent() throws IOException {
		return decorate(wrappedEntity.getContent());
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		final InputStream instream = getContent();
		try {
			final byte[] buffer = new byte[4096];
			int l;
			while ((l = instream.read(buffer)) != -1) {
				outstream.write(buffer, 0, l);
			}
		} finally {
			instream.close();
		}
	}

	/** 解压后的长度未知 */
	@Override
	public long getContentLength() {
		return -1;
	}
}
