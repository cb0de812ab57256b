/*
 * Generic response wrapper that maps its code, message and data onto the BaseResponse accessors.
 */
package com.zendeza.progress.network

import com.zhuiluobo.mvvm.network.BaseResponse

data class ApiResponse<T>(val code: Int, val message: String, val data: T) : BaseResponse<T>() {
    override fun getResponseData(): T {
        return this.data
    }

    override fun getResponseCode(): Int {
        return this.code
    }

    override fun getResponseMsg(): String {
        return this.message
    }

    override fun isSuccess(): Boolean {
        // Both 200 and 0 count as success, so a code of 500 yields false.
        return this.code == 200 || this.code == 0
    }


}
