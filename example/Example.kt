/*
 * Builds the /example command and runs it as the console with the program's arguments, the way
 * the server does when the command is typed: no arguments print the plain help tree, "help" the
 * tree with descriptions.
 */
package melnovia.example

import melnovia.common.platform.command.CommandStructure
import melnovia.common.platform.command.component.CommandComponent
import melnovia.common.platform.command.component.CommandComponentDynamic
import melnovia.common.platform.command.component.CommandComponentLiteral
import melnovia.expansion.createDescriptionHelper
import melnovia.expansion.createHelper
import melnovia.stub.ConsoleSender

/**
 * The /example command, with its help attached.
 */
fun exampleCommand(): CommandStructure {
    val help = CommandComponentLiteral("help", description = "@help")
    help.createDescriptionHelper()
    val compound = CommandComponent(
        children = listOf(
            CommandComponentLiteral("disable", description = "@disable"),
            help,
            CommandComponentLiteral(
                "list", description = "@list", children = listOf(CommandComponentDynamic("page", optional = true))
            ),
            CommandComponentLiteral("reload", description = "@reload"),
            CommandComponentLiteral("test"),
            CommandComponentLiteral("debug", hidden = true)
        )
    )
    compound.createHelper()
    return CommandStructure("example", compound)
}

fun main(args: Array<String>) {
    exampleCommand().execute(ConsoleSender(), args.toList())
}
