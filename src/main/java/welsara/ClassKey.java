package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ClassKey implements ClassProvider {

    private final Class targetClass;
    private final String name;

    @Override
    public Class getTargetClass() {
        return this.targetClass;
    }

    @Override
    public int hashCode() {
        return this.getTargetClass().hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof ClassKey && Preconditions.equal(this.getTargetClass(), ((ClassKey) o).getTargetClass());
    }

    @Override
    public String toString() {
        String text = this.getTargetClass().toString();
        return text + strings[0];
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -2025112912), StringDecoder.decode("", -489897692), StringDecoder.decode("", 1585281949)};
    }

    public ClassKey(@NotNull Class clazz, @NotNull String name) {
        Preconditions.requireNonNull(clazz, strings[1]);
        Preconditions.requireNonNull(name, strings[2]);
        this.targetClass = clazz;
        this.name = name;
    }

    private static String[] strings;

    static {
        initStrings();
    }
}
