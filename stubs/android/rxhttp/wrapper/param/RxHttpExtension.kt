// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
// This file is what RxHttp's compiler generates from the app's @Parser(name = "Response").
package rxhttp.wrapper.param

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toFlow
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.CallFlow

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CallFactory.toFlowResponse(): CallFlow<T> = toFlow(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType))
