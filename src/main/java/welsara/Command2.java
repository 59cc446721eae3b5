package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InheritedMarker
interface Command2 {

    String getName();

    String[] getAliases();

    void execute2(@NotNull CommandSender2 sender, @NotNull String[] args);

    @Nullable String getPermission();

    @NotNull List suggest(@NotNull CommandSender2 sender, @NotNull String[] args);
}
