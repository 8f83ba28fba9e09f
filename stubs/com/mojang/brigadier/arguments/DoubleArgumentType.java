// Stand-in for Mojang Brigadier: a bounded double argument, written for this project's host; not the real library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Parses a bounded double; both out-of-range cases share one error type without reader context,
 * where Brigadier throws separate too-low and too-high types made with context.
 */
public class DoubleArgumentType implements ArgumentType<Double> {
    private static final SimpleCommandExceptionType OUT_OF_RANGE =
            new SimpleCommandExceptionType(new LiteralMessage("Double out of range"));

    private final double minimum;
    private final double maximum;

    private DoubleArgumentType(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double result = reader.readDouble();
        if (result < minimum || result > maximum) {
            reader.setCursor(start);
            String text = result < minimum ? "less than " + minimum : "more than " + maximum;
            throw new CommandSyntaxException(OUT_OF_RANGE,
                    new LiteralMessage("Double must not be " + text + ", found " + result));
        }
        return result;
    }
}
