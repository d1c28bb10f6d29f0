/*
 * Retrofit asks the factories in the order they were added. This one handles only a declared
 * String return type and reads the whole body as text; for any other type it returns null, so the
 * next factory handles it.
 */
package cn.alvodex.android.parent.http

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Description:String 类型的返回值直接取 body 文本，其余类型交给后面的 Gson
 */
class StringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }
}
