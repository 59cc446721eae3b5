package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// The charset that text files and the profile lookups use when none is given.
final class DefaultCharset {
    static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private DefaultCharset() {
    }
}
