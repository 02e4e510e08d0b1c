/*
 * Two kinds of task: a plain request and an upload.
 */
package com.zalvator.base.http;

public enum TaskType {
	REQUEST, UPLOAD
}
