/*
 * Contract for a named, aliased command that runs for a sender with arguments, may need a
 * permission, and suggests completions.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InheritedMarker
interface RegisteredCommand {

    String getName();

    String[] getAliases();

    void perform(@NotNull Sender sender, @NotNull String[] args);

    @Nullable String getPermission();

    @NotNull List suggest(@NotNull Sender sender, @NotNull String[] args);
}
