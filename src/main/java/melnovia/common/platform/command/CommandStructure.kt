/*
 * A command: its name and its compound.
 */
package melnovia.common.platform.command

import melnovia.common.platform.command.component.CommandComponent

/**
 * A command named [name], whose top-level subcommands are the children of [compound].
 */
class CommandStructure(val name: String, val compound: CommandComponent = CommandComponent())
