/*
 * Lazy singleton whose init sets up Universal Image Loader's global ImageLoader once. The default
 * display options cache images in memory and on disk.
 */
package com.nd.sdp.android.guard.config;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderConfig {
    /**
     * Created on the first getInstance call; that method is synchronized, so concurrent first
     * calls still get the same object.
     */
    private static ImageLoaderConfig instance;

    private ImageLoaderConfig() {
    }

    public static synchronized ImageLoaderConfig getInstance() {
        if (instance == null) {
            instance = new ImageLoaderConfig();
        }
        return instance;
    }

    /**
     * Sets up the shared image loader once; later calls keep the first configuration.
     */
    public void init(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        // isInited guards against a second configuration of the same global loader.
        if (loader.isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The application context is used because the loader is a process-wide singleton and must
        // not hold on to an Activity.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        loader.init(configuration);
    }
}
