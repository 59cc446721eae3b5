// Launcher part, a stand-in for a host's plug-in class loader: the plug-in's own package comes from its jar only, the other hosts' APIs are not there, everything else comes from the parent.
package stubs;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;

public final class PluginJarLoader extends URLClassLoader {
    static {
        registerAsParallelCapable();
    }

    private final String ownPackage;
    private final String[] absentPackages;

    // ownPackage: e.g. "welsara." -- its classes are never taken from the parent (the launcher's class path holds them too).
    // absentPackages: the APIs of the other hosts, which a real host of this kind does not have.
    public PluginJarLoader(Path jar, String ownPackage, ClassLoader parent, String... absentPackages) throws IOException {
        super("plug-in " + jar.getFileName(), new URL[]{jar.toUri().toURL()}, parent);
        this.ownPackage = ownPackage;
        this.absentPackages = absentPackages;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String absent : absentPackages) {
            if (name.startsWith(absent)) {
                throw new ClassNotFoundException(name);
            }
        }
        if (!name.startsWith(ownPackage)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = findClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    // The jar's own resources (plugin.yml, config files) first.
    @Override
    public URL getResource(String name) {
        URL url = findResource(name);
        return url != null ? url : super.getResource(name);
    }
}
