// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
@file:JvmName("Converter")

package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import rxhttp.RxHttpPlugins

/** Converts the body to rawType<types...> with the converter given to RxHttpPlugins. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R {
    val type = if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *types).type
    return RxHttpPlugins.getConverter().convert(body!!, type, false)
}
