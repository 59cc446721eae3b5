package welsara;

// The settings file a host opens for a given File (HostPlugin.openFile): a YAML ConfigFile.
class PluginConfigFile extends ConfigFile {
    PluginConfigFile(HostPlugin plugin) {
        super(plugin);
    }
}
