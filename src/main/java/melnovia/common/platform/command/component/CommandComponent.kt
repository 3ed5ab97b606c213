/*
 * A node of a command tree. It holds its children, the permission it needs and, once execute
 * has been called, the executor that runs when dispatch reaches this node.
 */
package melnovia.common.platform.command.component

import melnovia.common.platform.command.CommandContext

/**
 * A command component; a plain one serves as a command's compound.
 *
 * @param permission the permission a sender needs, "" when none is needed
 */
open class CommandComponent(val permission: String = "", children: List<CommandComponent> = emptyList()) {

    val children: MutableList<CommandComponent> = children.toMutableList()

    internal var executor: ((Any?, CommandContext<*>, String) -> Unit)? = null

    /**
     * Keeps [function] as this component's executor, replacing any earlier one.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(function: (sender: T, context: CommandContext<T>, argument: String) -> Unit) {
        executor = function as (Any?, CommandContext<*>, String) -> Unit
    }
}
