/*
 * Stand-in for the game server's console, which is not here. It prints each message to standard
 * output as it is, colour codes included, and keeps them for the tests to read.
 */
package melnovia.stub

import melnovia.common.platform.ProxyCommandSender

/**
 * A console sender that holds [permissions] and the empty permission.
 */
class ConsoleSender(
    private val permissions: Set<String> = emptySet(),
    override val locale: String = "en_US"
) : ProxyCommandSender {

    val messages = mutableListOf<String>()

    override fun hasPermission(permission: String): Boolean = permission.isEmpty() || permission in permissions

    override fun sendMessage(message: String) {
        println(message)
        messages += message
    }
}
