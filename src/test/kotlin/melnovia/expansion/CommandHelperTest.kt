/*
 * Runs commands through CommandStructure.execute as the console stand-in, and reads what the help
 * printed. The example's language file is on the test classpath.
 */
package melnovia.expansion

import melnovia.common.MelnoVia
import melnovia.common.platform.ProxyCommandSender
import melnovia.common.platform.command.CommandStructure
import melnovia.common.platform.command.component.CommandComponent
import melnovia.common.platform.command.component.CommandComponentDynamic
import melnovia.common.platform.command.component.CommandComponentLiteral
import melnovia.example.exampleCommand
import melnovia.module.lang.asLangText
import melnovia.stub.ConsoleSender
import kotlin.test.Test
import kotlin.test.assertEquals

/**
 * Every run below gets a new console, so messages from one run never show up in the next, even
 * where a test reuses a command.
 */
class CommandHelperTest {

    /**
     * With no arguments given, dispatch stays at the compound, and the compound's executor is what
     * prints the help; the list keeps the order in which messages were sent.
     */
    private fun run(command: CommandStructure, vararg args: String): List<String> {
        val console = ConsoleSender()
        command.execute(console, args.toList())
        return console.messages
    }

    /**
     * Wraps the roots in a plain compound and attaches the plain or the description helper to it.
     * It then runs the result as command t with no arguments, as the console, which holds only the
     * empty permission.
     */
    private fun help(vararg roots: CommandComponent, checkPermissions: Boolean = true, descriptions: Boolean = false) =
        CommandComponent(children = roots.toList()).also {
            if (descriptions) it.createDescriptionHelper(checkPermissions) else it.createHelper(checkPermissions)
        }.let { run(CommandStructure("t", it)) }

    @Test
    fun `createHelper prints the plain tree`() {
        // The hidden debug literal is expected to be left out, so the tree ends at test with the
        // closing branch.
        assertEquals(
            listOf(
                "§cUsage: /example",
                "        §7├── §cdisable",
                "        §7├── §chelp",
                "        §7├── §clist §8[<page>]",
                "        §7├── §creload",
                "        §7└── §ctest"
            ),
            run(exampleCommand())
        )
    }

    @Test
    fun `createDescriptionHelper prints leaf descriptions from the language file`() {
        // Here "help" matches that literal's alias, so its executor runs. The expected texts come
        // from the en_US file on the test classpath, and test, which has no description, gets no
        // dash part.
        assertEquals(
            listOf(
                "§cUsage: /example",
                "        §7├── §cdisable §7- §cDisables the example plugin's enabled features",
                "        §7├── §chelp §7- §cShows the help menu",
                "        §7├── §clist §8[<page>] §7- §cShows the list of all features",
                "        §7├── §creload §7- §cReloads the example plugin and activates some of its features",
                "        §7└── §ctest"
            ),
            run(exampleCommand(), "help")
        )
    }

    @Test
    fun `a lone literal stays on the line and nested branches carry the bar`() {
        val b = CommandComponentLiteral("b", children = listOf(CommandComponentLiteral("c"), CommandComponentLiteral("d")))
        // Since a has just one child, b is expected on a's own line. b's children are indented
        // under a bar, because z still follows a.
        assertEquals(
            listOf(
                "§cUsage: /t",
                "        §7├── §ca §cb",
                "        §7│   §7├── §cc",
                "        §7│   §7└── §cd",
                "        §7└── §cz"
            ),
            help(CommandComponentLiteral("a", children = listOf(b)), CommandComponentLiteral("z"))
        )
    }

    @Test
    fun `optional carries to later arguments and an empty argument description keeps the literal's`() {
        val b = CommandComponentDynamic("b")
        val a = CommandComponentDynamic("a", optional = true, children = listOf(b))
        // Expected result: b is bracketed although it is not itself optional. a's empty
        // description leaves x's "dx" shown at the end.
        assertEquals(
            listOf("§cUsage: /t §cx §8[<a>] §8[<b>] §7- §cdx"),
            help(CommandComponentLiteral("x", description = "dx", children = listOf(a)), descriptions = true)
        )
    }

    @Test
    fun `hidden and unpermitted nodes drop out at every depth, unpermitted ones stay unchecked`() {
        fun roots() = arrayOf(
            CommandComponentLiteral(
                "a",
                children = listOf(CommandComponentLiteral("h", hidden = true), CommandComponentLiteral("p", permission = "x"))
            ),
            CommandComponentLiteral("q", permission = "x")
        )
        // The console lacks permission "x", so p and q drop out, and h is hidden. That leaves a
        // single root, whose usage is expected inline.
        assertEquals(listOf("§cUsage: /t §ca"), help(*roots()))
        // With the permission check off, p and q come back, but the hidden h still stays out.
        assertEquals(
            listOf("§cUsage: /t", "        §7├── §ca §cp", "        §7└── §cq"),
            help(*roots(), checkPermissions = false)
        )
    }

    @Test
    fun `a missing language file or node gives the node back`() {
        // The first case finds no such node in en_US. The second finds no file for zz_ZZ, so
        // getResourceAsStream gives null.
        assertEquals("missing", ConsoleSender().asLangText("missing", MelnoVia.callerContext()))
        assertEquals("help", ConsoleSender(locale = "zz_ZZ").asLangText("help", MelnoVia.callerContext()))
    }

    @Test
    fun `an argument goes to the literal of that alias, else to the dynamic child`() {
        val all = CommandComponentLiteral("all")
        val page = CommandComponentDynamic("page")
        // The type argument fixes the sender type that the lambda sees; the stored executor is
        // cast without a check.
        all.execute<ProxyCommandSender> { sender, _, argument -> sender.sendMessage("all $argument") }
        page.execute<ProxyCommandSender> { sender, _, argument -> sender.sendMessage("page $argument") }
        val list = CommandComponentLiteral("list", "ls", children = listOf(page, all))
        val command = CommandStructure("t", CommandComponent(children = listOf(list)))
        // "all" matches a literal alias, and that is checked before the dynamic fallback, even
        // though page comes first in the list. The executor receives the last argument.
        assertEquals(listOf("all all"), run(command, "ls", "all"))
        // "3" matches no alias, so it goes to page, the first dynamic child.
        assertEquals(listOf("page 3"), run(command, "list", "3"))
    }
}
