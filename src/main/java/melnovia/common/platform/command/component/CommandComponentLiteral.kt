/*
 * A subcommand: a fixed word, under any of its aliases, in a command tree.
 */
package melnovia.common.platform.command.component

/**
 * A subcommand. The first of [aliases] is the name that help shows; a [hidden] one is left out
 * of help.
 */
class CommandComponentLiteral(
    vararg aliases: String,
    val description: String = "",
    val hidden: Boolean = false,
    permission: String = "",
    children: List<CommandComponent> = emptyList()
) : CommandComponent(permission, children) {

    val aliases: List<String> = aliases.toList()
}
