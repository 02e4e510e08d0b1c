/*
 * Holds the display settings for one image request: target size, drawable resource ids for the
 * loading, empty-URI and failure states, an optional preprocessor, and the displayer that puts the
 * bitmap into an ImageView. Values are collected in the nested Builder, and build passes the
 * builder to the private constructor. The constructor copies the fields and decodes the loading
 * drawable into a bitmap straight away, so each build does one resource decode.
 */
package com.zalvator.base.bitmap.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvator.base.bitmap.display.BitmapDisplayer;
import com.zalvator.base.bitmap.process.BitmapProcessor;

public final class DisplayImageOptions {
    protected Context appContext;
    private final BitmapDisplayer displayer;
    private final int Height;
    public final int Width;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final int imageResOnLoading;
    private final BitmapProcessor preProcessor;
    /**
     * Decoded from imageResOnLoading in the constructor. Builder.cloneFrom never copies it, so a
     * cloned builder decodes it again on build.
     */
    private Bitmap loadingBitmap = null;

    private DisplayImageOptions(Builder builder) {
        this.appContext = builder.appContext;
        this.Width = builder.Width;
        this.Height = builder.Height;
        this.imageResOnLoading = builder.imageResOnLoading;
        // The decode uses the application context's resources and the id already on the builder,
        // so showImageOnLoading must be called before build to take effect.
        this.loadingBitmap = BitmapFactory.decodeResource(this.appContext.getResources(), this.imageResOnLoading);
        this.imageResForEmptyUri = builder.imageResForEmptyUri;
        this.imageResOnFail = builder.imageResOnFail;
        this.preProcessor = builder.preProcessor;
        this.displayer = builder.displayer;
    }

    public int getWidth() {
        return this.Width;
    }

    public int getHeight() {
        return this.Height;
    }

    public int getImageResForEmptyUri() {
        return this.imageResForEmptyUri;
    }

    public int getImageResOnFail() {
        return this.imageResOnFail;
    }

    /**
     * A null preprocessor, which is the builder default, means the processing step is skipped, so
     * callers check this before using getPreProcessor.
     */
    public boolean shouldPreProcess() {
        return this.preProcessor != null;
    }

    public int getImageResOnLoading() {
        return this.imageResOnLoading;
    }

    public BitmapProcessor getPreProcessor() {
        return this.preProcessor;
    }

    public BitmapDisplayer getDisplayer() {
        return this.displayer;
    }

    public Bitmap getLoadingBitmap() {
        return this.loadingBitmap;
    }

    /**
     * Uses every builder default: a 0 by 0 size, all resource ids 0, no preprocessor and the
     * factory default displayer.
     */
    public static DisplayImageOptions createSimple(Context context) {
        return new Builder(context).build();
    }

    public static class Builder {
        /**
         * Starts from the factory default, so displayer only needs to be called to override it.
         */
        private BitmapDisplayer displayer = DefaultConfigurationFactory.createBitmapDisplayer();
        private int Width = 0;
        private int Height = 0;
        private int imageResOnLoading = 0;
        private int imageResForEmptyUri = 0;
        private int imageResOnFail = 0;
        private BitmapProcessor preProcessor = null;
        protected Context appContext;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so options held for a
            // long time do not keep an activity alive.
            this.appContext = context.getApplicationContext();
        }

        public Builder setImageSize(int width, int height) {
            this.Width = width;
            this.Height = height;
            return this;
        }

        public Builder showImageOnLoading(int imageRes) {
            this.imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            this.imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            this.imageResOnFail = imageRes;
            return this;
        }

        public Builder preProcessor(BitmapProcessor preProcessor) {
            this.preProcessor = preProcessor;
            return this;
        }

        public Builder displayer(BitmapDisplayer displayer) {
            // Rejecting null here stops a null from replacing the default displayer.
            if (displayer == null) {
                throw new IllegalArgumentException("displayer can't be null");
            }
            this.displayer = displayer;
            return this;
        }

        /**
         * Copies every setting except two: the context stays the one given to this builder, and
         * the loading bitmap is decoded again by build.
         */
        public Builder cloneFrom(DisplayImageOptions options) {
            this.Width = options.Width;
            this.Height = options.Height;
            this.imageResOnLoading = options.imageResOnLoading;
            this.imageResForEmptyUri = options.imageResForEmptyUri;
            this.imageResOnFail = options.imageResOnFail;
            this.preProcessor = options.preProcessor;
            this.displayer = options.displayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
