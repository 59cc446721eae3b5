package welsara;

import java.io.InputStream;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

interface StreamLoader {
   @Nullable
   ArchiveEntry load(@NotNull String name, @NotNull InputStream input, @NotNull String source);

   @NotNull
   Set getNames();
}
