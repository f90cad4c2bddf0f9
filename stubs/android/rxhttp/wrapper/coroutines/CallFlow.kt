// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.coroutines

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.cache.CacheCalls
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.parse.Parser

/**
 * A request as a cold Flow: each collection sends it once (off the main thread) and emits the
 * parsed result, or the saved file path for a download.
 */
class CallFlow<T> internal constructor(
    private val callFactory: CallFactory,
    private val parser: Parser<T>?,
    private val destPath: String? = null,
    private val append: Boolean = false,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(execute(null))
    }

    /** For a download: progress goes to progress (in the collector's context) before the result is emitted. */
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<T> = flow {
        val result = coroutineScope {
            val channel = Channel<Progress>(Channel.CONFLATED)
            val reporter = launch { for (p in channel) progress(p) }
            val value = async { execute { channel.trySend(it) } }.await()
            channel.close()
            reporter.join()
            value
        }
        emit(result)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun execute(onProgress: ((Progress) -> Unit)?): T = withContext(Dispatchers.IO) {
        var call = callFactory.newCall()
        val file = destPath?.let { File(it) }
        val offset = if (file != null && append && file.isFile) file.length() else 0L
        if (offset > 0) {
            call = rxhttp.RxHttpPlugins.getOkHttpClient()
                .newCall(call.request().newBuilder().header("Range", "bytes=$offset-").build())
        }
        val handle = coroutineContext[Job]!!.invokeOnCompletion { if (it != null) call.cancel() }
        try {
            CacheCalls.execute(call, file == null).use { response: Response ->
                if (file == null) {
                    parser!!.onParse(response)
                } else {
                    ObservableCall.writeTo(response, file, if (response.code == 206) offset else 0L) { onProgress?.invoke(it) }
                    destPath as T
                }
            }
        } finally {
            handle.dispose()
        }
    }
}
