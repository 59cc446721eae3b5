package welsara;

import org.jetbrains.annotations.Nullable;

interface ConfigSection extends ConfigElement {
   @Nullable
   ConfigSection resolve(String path);
}
