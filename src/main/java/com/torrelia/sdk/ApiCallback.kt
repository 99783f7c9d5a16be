/*
 * Receives the answer of a BillingApi request on the main thread.
 */
package com.torrelia.sdk

abstract class ApiCallback<T> {
    abstract fun onSuccess(result: T)
    abstract fun onFailed(error: ApiError)
}
