package com.lanterix.club.app;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class MyAppGlideModule extends v0.a_2 {

    /**
     * Registers a loader so Glide reads m0.b_2 models into InputStreams through a new
     * OkHttpClient.
     */
    @Override
    public void b(Context context, b_2 builder, h_2 registry) {
        //OKhttp3加载进Glide
        registry.r(m0.b_2.class, InputStream.class,
                new a_2.a_3(new OkHttpClient()));
    }
}
