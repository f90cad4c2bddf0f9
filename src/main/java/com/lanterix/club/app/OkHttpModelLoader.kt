/*
 * Lets Glide load GlideUrl models as InputStreams through an OkHttp Call.Factory. Glide asks the
 * nested factory for a loader, and that loader gets the factory's client. handles accepts every
 * model. buildLoadData wraps the model with an OkHttpStreamFetcher, which performs the request.
 * Width, height and options reach createLoadData but play no part in the result.
 */
package com.lanterix.club.app

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.Options
import java.io.InputStream
import com.bumptech.glide.load.model.GlideUrl
import okhttp3.Call

/**
 * Implementation that uses an [okhttp3.Call.Factory] to load data.
 */
class OkHttpModelLoader(
    /** The client to use to make url requests.  */
    private val client: Call.Factory
) :
    ModelLoader<GlideUrl, InputStream> {
    
    /**
     * canHandle always returns true, so this loader accepts every GlideUrl model it is offered.
     */
    override fun handles(model: GlideUrl): Boolean {
        return canHandle(model)
    }
    
    private fun createLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? =
        ModelLoader.LoadData(
            model,
            com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher(
                client, model
            )
        )
    
    public override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        return createLoadData(model,width,height,options)
    }
    
    fun canHandle(
        model: GlideUrl,
    ):Boolean{
        return true
    }
    
    class OkHttpModelLoaderFactory(
        private val client: Call.Factory
    ) :
        com.bumptech.glide.load.model.ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            // Each call to build yields a new loader that shares this factory's client.
            return OkHttpModelLoader(client)
        }
        
        override fun teardown() {}
        
    }
    
    
}
