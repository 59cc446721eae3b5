package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

final class FunctionInvoker {
    private final ErrorHandler function;
    private final String[] arguments;

    public final String[] getArguments() {
        return arguments;
    }

    public final ErrorHandler getFunction() {
        return function;
    }

    public FunctionInvoker(@NotNull ErrorHandler function, @NotNull String[] arguments) {
        this.function = function;
        this.arguments = arguments;
    }

    public final int invoke() {
        return this.function.handle(Arrays.copyOf(this.arguments, this.arguments.length));
    }
}
