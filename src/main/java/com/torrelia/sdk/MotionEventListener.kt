/*
 * Callback contract for receiving touch events, which may be null.
 */
package com.torrelia.sdk

import android.view.MotionEvent

interface MotionEventListener {
    fun onTouchEvent(event: MotionEvent?)
}
