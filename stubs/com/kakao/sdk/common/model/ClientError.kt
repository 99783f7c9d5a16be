/*
 * Stand-in for the Kakao SDK's client-side login error and its causes.
 */
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, message: String? = null) : RuntimeException(message)

enum class ClientErrorCause { Cancelled, IllegalState }
