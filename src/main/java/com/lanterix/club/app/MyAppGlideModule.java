package com.lanterix.club.app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * Registers a loader so Glide reads GlideUrl models into InputStreams through a new
     * OkHttpClient.
     */
    @Override
    public void registerComponents(Context context, Glide builder, Registry registry) {
        //OKhttp3加载进Glide
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new OkHttpModelLoader.OkHttpModelLoaderFactory(new OkHttpClient()));
    }
}
