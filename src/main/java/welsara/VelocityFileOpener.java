package welsara;

// The settings file a host opens for a given File (Plugin2.openFile): a YAML ConfigFile.
class VelocityFileOpener extends ConfigFile {
    VelocityFileOpener(Plugin2 plugin) {
        super(plugin);
    }
}
