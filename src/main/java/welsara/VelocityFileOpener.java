package welsara;

// The settings file a host opens for a given File (HostPlugin.openFile): a YAML ConfigFile.
class VelocityFileOpener extends ConfigFile {
    VelocityFileOpener(HostPlugin plugin) {
        super(plugin);
    }
}
