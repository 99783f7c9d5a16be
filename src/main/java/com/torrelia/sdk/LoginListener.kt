/*
 * Receives the result of a login; the game implements it.
 */
package com.torrelia.sdk

interface LoginListener {
    fun onSuccess(userId: String, userName: String, token: String, extra: String, type: String)
    fun onFailure(type: String, message: String?)
    fun onCancel(type: String)
}
