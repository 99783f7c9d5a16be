/*
 * The goods that the game orders; the SDK's server prices them.
 */
package com.qiba.game.bean

class QGOrderInfo(val goodsId: String)
