/*
 * The SDK's entry point for the game, which sets the context that the SDK draws with.
 */
package com.qiba.game

import android.content.Context

class GameSdk private constructor() {

    var currentContext: Context? = null

    companion object {
        private val instance = GameSdk()

        fun getInstance() = instance
    }
}
