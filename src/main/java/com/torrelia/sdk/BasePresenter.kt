/*
 * Holds a presenter's view; once the game sets it to null, results that arrive go nowhere.
 */
package com.torrelia.sdk

open class BasePresenter<V>(var view: V?)
