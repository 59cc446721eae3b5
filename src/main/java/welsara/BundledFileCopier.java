package welsara;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

// Writes a file bundled in the plug-in's jar to a path of the data folder (ResourceExtractor); ErrorHandler.fileCopier is the one in use.
final class BundledFileCopier {
    // Default-argument bridge: the name (bit 4) and the last argument (bit 8) are never given a use by the callers.
    public static void copy$default(BundledFileCopier copier, String target, String resource, String name, Object options, int mask, Object marker) throws IOException {
        copier.copy(target, resource);
    }

    // A file already at the target path is kept.
    public void copy(String target, String resource) throws IOException {
        File file = new File(target);
        if (file.exists()) {
            return;
        }
        try (InputStream in = BaseFileWriter.getResourceStream(resource)) {
            if (in == null) {
                throw new FileNotFoundException(resource);
            }
            Files.copy(in, file.toPath());
        }
    }
}
