/*
 * The game role that an order is for.
 */
package com.qiba.game.bean

class QGRoleInfo(val roleId: String)
