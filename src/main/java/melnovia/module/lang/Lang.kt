/*
 * Language texts. A sender's texts come from the caller's lang/<locale>.properties, read as UTF-8.
 */
package melnovia.module.lang

import melnovia.common.platform.ProxyCommandSender
import java.util.Properties

/**
 * The text of [node] in the sender's language file, found through [callerContext]. A missing
 * file or node gives [node] back unchanged.
 */
fun ProxyCommandSender.asLangText(node: String, callerContext: ClassLoader): String {
    val stream = callerContext.getResourceAsStream("lang/$locale.properties") ?: return node
    val properties = Properties()
    stream.reader(Charsets.UTF_8).use(properties::load)
    return properties.getProperty(node) ?: node
}
