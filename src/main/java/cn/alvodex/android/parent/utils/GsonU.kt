/*
 * Converts objects to and from JSON with Gson, building a new Gson for every call; malformed text
 * surfaces to the caller as JsonSyntaxException.
 */
package cn.alvodex.android.parent.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

class GsonU {

    companion object {


        fun string(o: Any): String {
            return Gson().toJson(o)
        }

        /**
         * json字符串转成对象

         * @param str
         * *
         * @param cls
         */
        @Throws(JsonSyntaxException::class)
        fun <T> convert(str: String, cls: Class<T>): T {
            return Gson().fromJson(str, cls)
        }

        /**
         * json字符串按给定类型转成对象
         */
        @Throws(JsonSyntaxException::class)
        fun <T> convert(str: String, type: Type): T? {
            // The Type overload accepts generic types, such as one taken from a Gson TypeToken,
            // which a Class cannot express.
            return Gson().fromJson<T>(str, type)
        }
    }
}
