/*
 * Attaches a help executor to a command component, either as a plain tree or with descriptions.
 * Each time it runs, registerHelper builds a visibility filter from the hidden flag and,
 * optionally, the sender's permissions. It then builds a renderer whose language lookups go
 * through the sender. The compound's visible top-level children are rendered, and the result is
 * sent one line at a time.
 */
package melnovia.expansion

import melnovia.common.MelnoVia
import melnovia.common.platform.ProxyCommandSender
import melnovia.common.platform.command.component.CommandComponent
import melnovia.module.lang.asLangText

/**
 * Helpers for the help layout.
 */
object CommandHelper {

    /** A string of [count] spaces. */
    fun space(count: Int): String = " ".repeat(count)
}

/**
 * 生成一套简单的 MelnoVia 子命令帮助信息。
 *
 * ### 示例
 *
 * | hint (default)                | print                                              |
 * |-------------------------------|----------------------------------------------------|
 * | /tabooexample                 | Usage: /tabooexample                               |
 * |                               |     ├── disable                                    |
 * |                               |     ├── help                                       |
 * |                               |     ├── list [<page>]                              |
 * |                               |     ├── reload                                     |
 * |                               |     └── test                                       |
 *
 * @param checkPermissions 是否检查子命令的权限
 */
fun CommandComponent.createHelper(checkPermissions: Boolean = true) {
    // Passes false for showDescriptions, so only the tree layout is printed.
    registerHelper(this, checkPermissions, false)
}

/**
 * 生成一套简单的 MelnoVia 子命令帮助信息，并显示描述。
 *
 * ### 示例
 *
 * | hint (default)                | print                                              |
 * |-------------------------------|----------------------------------------------------|
 * | /tabooexample                 | Usage: /tabooexample                               |
 * |                               |     ├── disable - 禁用示例插件的已开启的功能          |
 * |                               |     ├── help - 展示帮助菜单                         |
 * |                               |     ├── list [<page>] - 显示所有功能的列表           |
 * |                               |     ├── reload - 重载并激活示例插件的某些功能        |
 * |                               |     └── test                                       |
 *
 * @param checkPermissions 是否检查子命令的权限
 */
fun CommandComponent.createDescriptionHelper(checkPermissions: Boolean = true) {
    // Same as createHelper except that leaf descriptions are appended.
    registerHelper(this, checkPermissions, true)
}

private fun registerHelper(component: CommandComponent, checkPermissions: Boolean, showDescriptions: Boolean) {
    // Everything is rebuilt on each execution, so the permission checks and the language used
    // always match the sender who ran the command.
    component.execute<ProxyCommandSender> { sender, context, _ ->
        val visible: (CommandComponent) -> Boolean = {
            CommandHelpRenderer.isVisible(it) && (!checkPermissions || sender.hasPermission(it.permission))
        }
        // The same filter is used for the roots and, through childFilter, for every descendant, so
        // hidden or unpermitted nodes drop out at every depth.
        val renderer = CommandHelpRenderer(
            commandName = context.command.name,
            showDescriptions = showDescriptions,
            childFilter = visible,
            langResolver = { key -> sender.asLangText(key, callerContext = MelnoVia.callerContext()) }
        )
        // The roots are the children of context.commandCompound rather than of the component this
        // helper is attached to.
        val roots = context.commandCompound.children.filter(visible)
        // The rendered text holds newlines between branches, so each line goes out as its own
        // message, starting with the Usage header.
        renderer.render(roots).lineSequence().forEach(sender::sendMessage)
    }
}
