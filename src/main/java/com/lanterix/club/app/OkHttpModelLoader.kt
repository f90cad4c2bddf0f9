package com.lanterix.club.app

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import g0.i
import java.io.InputStream
import m0.b_2
import okhttp3.Call

/**
 * Implementation that uses an [okhttp3.Call.Factory] to load data.
 */
class OkHttpModelLoader(
    /** The client to use to make url requests.  */
    private val client: Call.Factory
) :
    ModelLoader<b_2, InputStream> {
    
    /**
     * canHandle always returns true, so this loader accepts every b_2 model it is offered.
     */
    override fun handles(model: b_2): Boolean {
        return canHandle(model)
    }
    
    /**
     * The model is passed as the load's source key, and the fetcher gets the shared client
     * together with the model.
     */
    private fun createLoadData(
        model: b_2,
        width: Int,
        height: Int,
        options: i
    ): ModelLoader.LoadData<InputStream>? =
        ModelLoader.LoadData(
            model,
            f0.a_2(
                client, model
            )
        )
    
    public override fun buildLoadData(
        model: b_2,
        width: Int,
        height: Int,
        options: i
    ): ModelLoader.LoadData<InputStream>? {
        return createLoadData(model,width,height,options)
    }
    
    fun canHandle(
        model: b_2,
    ):Boolean{
        return true
    }
    
    class OkHttpModelLoaderFactory(
        private val client: Call.Factory
    ) :
        m0.g_2<b_2, InputStream> {
        /**
         * Every call builds a new loader, but all of them share the single client given to this
         * factory.
         */
        override fun e(multiFactory: MultiModelLoaderFactory): ModelLoader<b_2, InputStream>? {
            return OkHttpModelLoader(client)
        }
        
        override fun d() {}
        
    }
    
    
}
