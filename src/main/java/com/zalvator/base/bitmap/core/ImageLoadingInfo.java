package com.zalvator.base.bitmap.core;

/**
 * 图片加载信息，作为 ImageDecoder 的参数类型
 */
public class ImageLoadingInfo {
}
