/*
 * Shared filename filter that accepts names ending in a fixed suffix held in a decoded string
 * table.
 */
package welsara;

import java.io.File;
import java.io.FilenameFilter;

final class SuffixFileFilter implements FilenameFilter {
    protected static final SuffixFileFilter INSTANCE;
    private static String[] strings;

    static {
        initStrings();
        INSTANCE = new SuffixFileFilter();
    }

    @Override
    public final boolean accept(File file, String name) {
        Preconditions.checkNotNullWithMessage(name, strings[0]);
        // Only the name is tested, and the directory argument plays no part.
        return name.endsWith(strings[1]);
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 965446123), StringDecoder.decode("", -423608590)};
    }
}
