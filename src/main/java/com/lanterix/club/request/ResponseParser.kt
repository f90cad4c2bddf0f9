/*
 * Unwraps a server envelope of code, msg and data into data, as RxHttp's parser named Response.
 * Only code 2000 with non-null data succeeds, and anything else becomes a ParseException that
 * getErrorCode and getErrorMsg later read.
 */
package com.lanterix.club.request

import java.io.IOException
import java.lang.reflect.Type
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

@Parser(name = "Response")
open class ResponseParser<T:Any> : TypeParser<T> {
    constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)

    override fun onParse(response: okhttp3.Response): T {
        val type: Response<T> = response.convertTo(Response::class, *types)
        var data: T? = type.data
        // Example: for T of String, code 2000, msg "ok" and null data returns "ok".
        if (data == null && types[0] === String::class.java) {//没有数据，且为String类型，
            data = type.msg as (T)//将msg的值赋值给data
        }
        val code: Int = type.code
        // Any code other than 2000, or data still null, throws ParseException with the code as a string.
        if (code != 2000 || data == null) {
            throw ParseException(code.toString(), type.msg, response)
        }
        return data
    }
}
