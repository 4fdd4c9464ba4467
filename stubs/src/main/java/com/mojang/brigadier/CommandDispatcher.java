// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a line against it and runs the matched command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<S>(null, source -> true) {
        @Override
        public String getName() {
            return "";
        }

        @Override
        public void parse(StringReader reader, Map<String, Object> arguments) {
        }
    };

    public CommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole line (no leading slash) and runs the command of the node it ends on. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> last = parseChildren(root, reader, source, arguments);
        if (last.getCommand() == null) {
            throw new CommandSyntaxException("Unknown command", reader);
        }
        return last.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /**
     * Reads one child of the node at the cursor and continues after a single space until the line ends.
     * A literal matching the next word is the only candidate; otherwise each argument child is tried in order.
     * Children whose requirement the source fails are invisible.
     */
    private CommandNode<S> parseChildren(CommandNode<S> node, StringReader reader, S source,
                                         Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.peekWord();
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().equals(word)) {
                    candidates = List.of(child);
                    break;
                }
            } else {
                candidates.add(child);
            }
        }
        CommandSyntaxException furthest = null;
        for (CommandNode<S> child : candidates) {
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArguments);
                CommandNode<S> last = child;
                if (reader.canRead()) {
                    if (reader.peek() != ' ') {
                        throw new CommandSyntaxException(
                                "Expected whitespace to end one argument, but found trailing data", reader);
                    }
                    reader.skip();
                    last = parseChildren(child, reader, source, childArguments);
                }
                arguments.putAll(childArguments);
                return last;
            } catch (CommandSyntaxException e) {
                if (furthest == null || e.getCursor() > furthest.getCursor()) {
                    furthest = e;
                }
            }
        }
        reader.setCursor(start);
        if (furthest != null) {
            throw furthest;
        }
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", reader);
    }
}
