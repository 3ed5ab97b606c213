/*
 * A command: its name and its compound. execute walks the arguments down the compound's tree and
 * runs the executor of the component it reaches, as the server does when the command is typed.
 */
package melnovia.common.platform.command

import melnovia.common.platform.ProxyCommandSender
import melnovia.common.platform.command.component.CommandComponent
import melnovia.common.platform.command.component.CommandComponentDynamic
import melnovia.common.platform.command.component.CommandComponentLiteral

/**
 * A command named [name], whose top-level subcommands are the children of [compound].
 */
class CommandStructure(val name: String, val compound: CommandComponent = CommandComponent()) {

    /**
     * Runs the command for [sender] with [args].
     */
    fun execute(sender: ProxyCommandSender, args: List<String>) {
        var component = compound
        // Each argument goes to the literal that has it as an alias, else to the first argument
        // node; where neither fits, the walk stops.
        for (arg in args) {
            component = component.children.firstOrNull { it is CommandComponentLiteral && arg in it.aliases }
                ?: component.children.firstOrNull { it is CommandComponentDynamic }
                ?: break
        }
        component.executor?.invoke(sender, CommandContext(sender, this, compound), args.lastOrNull() ?: "")
    }
}
