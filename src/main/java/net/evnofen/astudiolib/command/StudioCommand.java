package net.evnofen.astudiolib.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

/**
 * Unified {@code /studiolib} command tree.
 *
 * <p>Every mod that wants commands under {@code /studiolib} registers
 * them here once during client init:
 * <pre>{@code
 * StudioCommand.register("examplemod", "info",
 *     "Module version and status",
 *     ctx -> { ... return 1; }
 * );
 * }</pre>
 *
 * <p>This gives players a single, consistent entry point and lets all modules
 * show up together when they type {@code /studiolib <Tab>}.
 */
public final class StudioCommand {

    private StudioCommand() {}

    /**
     * One subcommand: its literal name, its help line, and the executor whose result is returned
     * to brigadier.
     */
    public record Sub(
            String name,
            String description,
            Function<CommandContext<FabricClientCommandSource>, Integer> executor
    ) {}

    // Ordered map: modId -> list of subcommands
    private static final Map<String, List<Sub>> registry = new LinkedHashMap<>();

    /**
     * Register a subcommand under {@code /studiolib <modId>}.
     *
     * @param modId       the mod's id (e.g. {@code "irisbar"}) which becomes the second node
     * @param name        the subcommand name (e.g. {@code "info"})
     * @param description human-readable blurb shown in {@code /studiolib} help
     * @param executor    brigadier executor lambda
     */
    public static void register(
            String modId, String name, String description,
            Function<CommandContext<FabricClientCommandSource>, Integer> executor
    ) {
        // Modules keep the order of their first registration. A repeated modId adds to the same
        // list, and a repeated name is stored again without any check.
        registry.computeIfAbsent(modId, _ -> new ArrayList<>())
                .add(new Sub(name, description, executor));
    }

    /**
     * Called once from {@link net.evnofen.astudiolib.AStudioLibClient} during
     * {@link net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback}.  Builds and registers the full
     * tree to the dispatcher.
     */
    public static void build(CommandDispatcher<FabricClientCommandSource> dispatcher) {

        var root = ClientCommands.literal("studiolib")
                .executes(ctx -> {
                    // Show a compact overview of all registered modules
                    var sb = new StringBuilder("§bAStudioLib §71.0.0 — registered modules: §f");
                    if (registry.isEmpty()) {
                        sb.append("none");
                    } else {
                        sb.append(String.join(", ", registry.keySet()));
                    }
                    sb.append("\n§7Use §f/studiolib <module> §7to list commands.");
                    ctx.getSource().sendFeedback(Component.literal(sb.toString()));
                    return 1;
                });

        // The tree is built from the registry at this moment. Subcommands registered after build
        // runs get no node, but the root overview reads the registry each time it runs.
        for (var entry : registry.entrySet()) {
            String modId = entry.getKey();
            List<Sub> subs = entry.getValue();

            // /studiolib <modId>  — lists its subcommands
            var modNode = ClientCommands.literal(modId)
                    .executes(ctx -> {
                        // subs is the live list, so this listing shows every entry present when
                        // the command runs.
                        var sb = new StringBuilder("§b" + modId + " §7commands:");
                        for (Sub s : subs) {
                            sb.append("\n  §f/studiolib ").append(modId).append(" ").append(s.name())
                                    .append(" §7— ").append(s.description());
                        }
                        ctx.getSource().sendFeedback(Component.literal(sb.toString()));
                        return 1;
                    });

            // Attach each subcommand under the module node
            for (Sub s : subs) {
                modNode.then(ClientCommands.literal(s.name())
                        .executes(ctx -> s.executor().apply(ctx)));
            }

            root.then(modNode);
        }

        // Registers the whole tree once, including the root, even when no module has registered
        // anything.
        dispatcher.register(root);
    }
}
