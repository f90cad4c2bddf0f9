// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.CallFlow
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.parse.Parser

/** Parses with the app's envelope parser (every answer of this app's backend is that envelope). */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CallFactory.toFlow(): CallFlow<T> = toFlow(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType))

fun <T> CallFactory.toFlow(parser: Parser<T>): CallFlow<T> = CallFlow(this, parser)

/** The whole body as text. */
fun CallFactory.toFlowString(): CallFlow<String> = CallFlow(this, Parser { it.body!!.string() })

/** Downloads to destPath (resuming an existing file when append is true); emits destPath. */
fun CallFactory.toDownloadFlow(destPath: String, append: Boolean = false): CallFlow<String> =
    CallFlow(this, null, destPath, append)
