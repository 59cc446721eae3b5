package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

final class FunctionInvoker {
    private final ErrorHandler handler;
    private final String[] arguments;

    public final String[] getArguments() {
        return arguments;
    }

    public final ErrorHandler getHandler() {
        return handler;
    }

    public FunctionInvoker(@NotNull ErrorHandler handler, @NotNull String[] arguments) {
        this.handler = handler;
        this.arguments = arguments;
    }

    public final int invoke() {
        return this.handler.handle(Arrays.copyOf(this.arguments, this.arguments.length));
    }
}
