/*
 * A failed request: its HTTP status (-1 for no answer) and what went wrong.
 */
package com.torrelia.sdk

data class ApiError(val code: Int, val message: String)
