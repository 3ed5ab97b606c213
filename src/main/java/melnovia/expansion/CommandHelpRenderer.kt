/*
 * Builds a colored usage tree for a command. render writes the "Usage: /name" header and then
 * hands the root nodes to appendChildren. appendChildren walks the nodes depth-first, drawing
 * literals as tree branches and dynamic arguments as bracketed placeholders. Three values pass
 * down the recursion: the indentation prefix, whether an earlier argument was optional, and the
 * nearest description. A description is printed only when a node has no visible children. Text
 * that starts with '@' is looked up through langResolver.
 */
package melnovia.expansion

import melnovia.common.platform.command.component.CommandComponent
import melnovia.common.platform.command.component.CommandComponentDynamic
import melnovia.common.platform.command.component.CommandComponentLiteral

/**
 * 渲染 MelnoVia 子命令树的帮助内容。
 *
 * 这个类只负责布局。
 */
class CommandHelpRenderer(
    private val commandName: String,
    private val showDescriptions: Boolean,
    private val childFilter: (CommandComponent) -> Boolean = ::isVisible,
    private val langResolver: (String) -> String
) {

    fun render(roots: List<CommandComponent>): String {
        val builder = StringBuilder()
        builder.append("§cUsage: /").append(commandName)
        // The walk starts with optional off and an empty description, so nothing is bracketed or
        // described until a node sets these.
        appendChildren(builder, roots, CommandHelper.space(8), false, "")
        return builder.toString()
    }

    private fun appendChildren(
        builder: StringBuilder,
        nodes: List<CommandComponent>,
        prefix: String,
        optional: Boolean,
        description: String
    ) {
        nodes.forEachIndexed { index, node ->
            var nextPrefix = prefix
            var nextOptional = optional
            var nextDescription = description

            if (node is CommandComponentLiteral) {
                // A literal with no siblings stays on the current line, so a chain like "a" with
                // only child "b" prints "/cmd a b" instead of branching.
                if (nodes.size == 1) {
                    builder.append(' ')
                } else {
                    val lastNode = index == nodes.lastIndex
                    builder.append('\n').append(prefix)
                    builder.append(if (lastNode) "§7└── " else "§7├── ")
                    // Children of a non-last branch get a vertical bar in their prefix so the line
                    // keeps running down to the later siblings.
                    nextPrefix += if (lastNode) "    " else "§7│   "
                }
                builder.append("§c").append(node.aliases.first())
                // Passing a literal clears the optional flag and replaces any inherited
                // description with the literal's own, even an empty one.
                nextOptional = false
                nextDescription = node.description
            } else if (node is CommandComponentDynamic) {
                // Optional carries forward, so every dynamic argument after an optional one in the
                // same chain is also shown in grey brackets.
                nextOptional = optional || node.optional
                val dynamicComment = resolve(node.comment)
                builder.append(
                    if (nextOptional) " §8[<$dynamicComment>]" else " §7<$dynamicComment>"
                )
                val dynamicDescription = node.description
                // An empty description on an argument keeps the description inherited from the
                // nearest literal above it.
                if (dynamicDescription.isNotEmpty()) {
                    nextDescription = dynamicDescription
                }
            }

            // A node with visible children defers its description to its descendants, so only
            // leaves show the " - description" suffix.
            val visibleChildren = node.children.filter(childFilter)
            if (visibleChildren.isNotEmpty()) {
                appendChildren(builder, visibleChildren, nextPrefix, nextOptional, nextDescription)
            } else if (showDescriptions && nextDescription.isNotEmpty()) {
                builder.append(" §7- §c").append(resolve(nextDescription))
            }
        }
    }

    private fun resolve(text: String): String {
        // A leading '@' marks a language key; it is stripped before the lookup, so "@help"
        // resolves the key "help".
        return if (text.startsWith('@')) {
            langResolver(text.substring(1))
        } else {
            text
        }
    }

    companion object {

        /**
         * Only literals can be hidden; dynamic arguments always pass this check.
         */
        fun isVisible(node: CommandComponent): Boolean {
            return node !is CommandComponentLiteral || !node.hidden
        }
    }
}
