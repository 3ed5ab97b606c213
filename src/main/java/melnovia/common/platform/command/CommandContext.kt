/*
 * What an executor is handed when a command runs: who ran it, and which command.
 */
package melnovia.common.platform.command

import melnovia.common.platform.command.component.CommandComponent

/**
 * The context of one execution. [commandCompound] is the component whose children are the
 * command's top-level subcommands.
 */
class CommandContext<T>(val sender: T, val command: CommandStructure, val commandCompound: CommandComponent)
