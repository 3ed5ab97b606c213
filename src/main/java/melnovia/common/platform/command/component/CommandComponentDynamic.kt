/*
 * An argument: any word the sender types at this place in a command tree.
 */
package melnovia.common.platform.command.component

/**
 * An argument, shown in help as `<comment>`, or bracketed when [optional].
 */
class CommandComponentDynamic(
    val comment: String,
    val optional: Boolean = false,
    val description: String = "",
    permission: String = "",
    children: List<CommandComponent> = emptyList()
) : CommandComponent(permission, children)
