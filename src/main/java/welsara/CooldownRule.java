package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A cooldown rule from the settings: the permission that grants it and its cooldown per punishment kind.
final class CooldownRule {
    private final String permission;
    private final Cooldown cooldown;
    private static String[] strings;

    public final Cooldown getCooldown() {
        return cooldown;
    }

    @Override
    public int hashCode() {
        String permission = this.permission;
        int result = (permission != null ? permission.hashCode() : 0) * 31;
        Cooldown cooldown = this.cooldown;
        return result + (cooldown != null ? cooldown.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CooldownRule) {
                CooldownRule other = (CooldownRule) o;
                if (Preconditions.equal(this.permission, other.permission) && Preconditions.equal(this.cooldown, other.cooldown)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return strings[0] + this.permission + strings[1] + this.cooldown + strings[3];
    }

    public final String getPermission() {
        return permission;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", -693435607), StringDecoder.decode("", 933805350), StringDecoder.decode("", 1461408451), StringDecoder.decode("", 1348420197)};
    }

    public CooldownRule(@NotNull String permission, @NotNull Cooldown cooldown) {
        this.permission = permission;
        this.cooldown = cooldown;
    }

    static {
        initStrings();
    }
}
