// Launcher part for the BungeeCord stand-in: the JVM's system class loader (-Djava.system.class.loader), hiding the plug-in's own classes that the class path also holds (target/classes), so that the API's plug-in class loader, whose parent this is, takes them from the plug-in's jar.
package stubs.bungee;

public final class HostClassLoader extends ClassLoader {
    static final String HIDDEN_PACKAGE = "welsara.";
    // The other hosts' APIs, which a BungeeCord proxy does not have.
    private static final String[] ABSENT_PACKAGES = {"org.bukkit.", "com.velocitypowered.", "com.comphenix.", "net.milkbowl.", "fr.xephi."};

    static {
        registerAsParallelCapable();
    }

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith(HIDDEN_PACKAGE)) {
            throw new ClassNotFoundException(name + ": the plug-in's own classes come from its jar");
        }
        for (String absent : ABSENT_PACKAGES) {
            if (name.startsWith(absent)) {
                throw new ClassNotFoundException(name);
            }
        }
        return super.loadClass(name, resolve);
    }
}
