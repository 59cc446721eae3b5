package welsara;

import java.io.File;

// The texts of the data folder's message file that ResourceExtractor sets up, by key; ErrorHandler holds the one in use.
final class SettingsLookup {
    private final BaseFileWriter file;

    SettingsLookup(HostPlugin plugin, File directory, File file) {
        this.file = plugin.openFile(file);
    }

    // Null where the file has no text for the key, or could not be read.
    public String getValue(String key) {
        return this.file.getError() == null ? this.file.getString(key) : null;
    }
}
