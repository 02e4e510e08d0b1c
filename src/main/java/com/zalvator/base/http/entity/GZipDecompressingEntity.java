/*
 * Supplies the gzip decoder for DecompressingEntity: decorate wraps the raw content stream in a
 * GZIPInputStream, which reads and checks the gzip header as soon as it is constructed.
 */
package com.zalvator.base.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;

/**
 * 解析 gzip 格式
 *
 */
public class GZipDecompressingEntity extends DecompressingEntity {
	public GZipDecompressingEntity(final HttpEntity entity) {
		super(entity);
	}

	@Override
	InputStream decorate(final InputStream wrapped) throws IOException {
		return new GZIPInputStream(wrapped);
	}
}
