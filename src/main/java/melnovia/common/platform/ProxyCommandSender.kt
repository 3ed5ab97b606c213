/*
 * Whoever runs a command: a player or the console, as the server hands it in.
 */
package melnovia.common.platform

/**
 * A command sender.
 */
interface ProxyCommandSender {

    /** The sender's locale, such as `en_US`, which picks its language file. */
    val locale: String

    fun hasPermission(permission: String): Boolean

    fun sendMessage(message: String)
}
