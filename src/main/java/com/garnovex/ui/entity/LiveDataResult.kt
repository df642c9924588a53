/*
 * Holds either a successful value or an error code and message; each factory fills one side and
 * leaves the other null.
 */
package com.garnovex.ui.entity

data class LiveDataResult<T>(val data: T? = null, val errorCode:Int? = null, val errorMessage: String? = null){
    companion object{
        @JvmStatic
        fun<T> error(errorCode:Int, message:String) = LiveDataResult<T>(null, errorCode, message)

        @JvmStatic
        fun<T> success(data:T) = LiveDataResult<T>(data, null, null)
    }
}
