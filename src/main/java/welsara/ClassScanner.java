/*
 * Discovers class names in a jar file or a class directory, loads those classes by name, keeps the
 * concrete subtypes of a requested type and builds instances of them through a constructor that
 * matches given parameter types. Data flows from findClassNames to findImplementations to
 * instantiateAnnotated. instantiate and loadPackage are entry points that pick the location or the
 * package first. While caching is on, the latest name list is cached per jar path and package, and
 * a hit returns that same list object. Load failures pass through handleLoadError, which logs and
 * rethrows them unless isIgnorable accepts them.
 */
package welsara;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

class ClassScanner {
    /**
     * Supplies the logger for handleLoadError and the platform type that instantiateAnnotated
     * compares with PlatformOnly.
     */
    private final HostPlugin plugin;
    /**
     * When true, findClassNames keeps its latest result for reuse.
     */
    private boolean cachingEnabled = true;
    /**
     * When true, handleLoadError drops failures that isIgnorable accepts instead of logging and
     * rethrowing them.
     */
    private boolean suppressKnownErrors = true;
    /**
     * Enables elapsed-time lines on standard output in the scan methods.
     */
    private boolean debug = false;
    /**
     * When false, instantiateAnnotated only builds classes that carry InheritedMarker.
     */
    private boolean includeUnannotated = false;
    /**
     * Single-entry cache holding the jar path, the slash-separated package and the name list
     * returned for them; all three are set together and cleared together.
     */
    private String cachedJarPath;
    private String cachedPackage;
    private List cachedClasses;

    /**
     * Renders the throwable and its whole cause chain as text through writeStackTrace; closing a
     * StringWriter has no effect, so the returned text stays valid.
     */
    private static final String stackTraceToString(Throwable throwable) {
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            writeStackTrace(throwable, sw);
            return sw.toString();
        } finally {
            if(sw != null) {
                try {
                    sw.close();
                } catch (IOException ignored) {
                }
            }

        }
    }

    public ClassScanner(HostPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Disabling also drops the cached entry, so re-enabling later forces a fresh scan instead of
     * returning a list from before the switch.
     */
    public void setCaching(boolean cache) {
        this.cachingEnabled = cache;
        if(!cache) {
            this.cachedJarPath = null;
            this.cachedPackage = null;
            this.cachedClasses = null;
        }

    }

    /**
     * Returns normally only when suppression is on and isIgnorable accepts t. Any other failure is
     * logged as severe with the class name and full trace, then rethrown unchanged through
     * sneakyThrow, so even checked exceptions escape undeclared and end the caller's loop over the
     * remaining classes.
     */
    public void handleLoadError(String className, Throwable t) {
        if(!this.suppressKnownErrors || !this.isIgnorable(t)) {
            this.plugin.getLogger().severe(strings[19] + className);
            this.plugin.getLogger().severe(stackTraceToString(t));
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the filesystem path of the jar or directory from which c was loaded, taken from its
     * protection domain's code source.
     */
    public static String getClassLocation(Class c) {
        URL url = null;

        try {
            url = c.getProtectionDomain().getCodeSource().getLocation();
            // Converting through URI decodes percent escapes, so %20 in the URL becomes a space in
            // a path that File can open.
            return url.toURI().getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            throw new AssertionError(strings[0] + url);
        }
    }

    /**
     * Returns fully qualified names of classes found under pkg in the jar or directory at jarpath,
     * reusing the cached list when the same pair was scanned last.
     */
    public List findClassNames(String jarpath, String pkg) {
        long timeStarted = System.nanoTime();
        // Jar entries use slashes, so a package like a.b becomes a/b for prefix matching and for
        // the cache key; a.b and a/b therefore share one cache entry.
        pkg = pkg.replace('.', '/');
        // A hit needs all four conditions; any other call rescans and, with caching on, replaces
        // the single entry.
        if(this.cachingEnabled && this.cachedClasses != null && pkg.equals(this.cachedPackage) && jarpath.equals(this.cachedJarPath)) {
            return this.cachedClasses;
        } else {
            List classNames = new ArrayList();
            File jar = new File(jarpath);
            JarInputStream zip = null;

            try {
                // A directory is walked recursively by listClassFiles, starting from the prefix
                // strings[9].
                if(jar.isDirectory()) {
                    classNames = this.listClassFiles(jar, classNames, strings[9]);
                } else {
                    zip = new JarInputStream(new FileInputStream(jar));

                    JarEntry entry;
                    while((entry = zip.getNextJarEntry()) != null) {
                        String className = entry.getName();
                        // An entry a/b/C followed by the suffix in strings[8] becomes a.b.C once
                        // slashes turn to dots and the last six characters are dropped.
                        if(className.startsWith(pkg) && className.endsWith(strings[8])) {
                            className = className.replace('/', '.');
                            // Strip the ".class" suffix
                            classNames.add(className.substring(0, className.length() - 6));
                        }
                    }
                }
            } catch (Exception e) {
                // A read failure is printed and ends the scan; the names gathered so far are still
                // returned and, with caching on, cached.
                e.printStackTrace();
            } finally {
                // Closing the JarInputStream also closes the FileInputStream it wraps, releasing
                // the file handle on both success and failure.
                if(zip != null) {
                    try {
                        zip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Even an empty result is cached, so a later identical call returns it without
            // rescanning.
            if(this.cachingEnabled) {
                this.cachedJarPath = jarpath;
                this.cachedPackage = pkg;
                this.cachedClasses = classNames;
            }

            if(this.debug) {
                // Nanoseconds divided by 1000 twice give milliseconds, e.g. 2,500,000 ns gives 2.5
                // before formatting.
                System.out.println(strings[10] + NumberFormatter.formatDefault((double)(System.nanoTime() - timeStarted) / 1000.0D / 1000.0D) + strings[11]);
            }

            return classNames;
        }
    }

    /**
     * Appends a name for each matching file under currentDir, recursing into subdirectories, and
     * returns the same list it was given. listFiles yields null when currentDir is not a directory
     * or cannot be read, and the list then comes back unchanged.
     */
    public List listClassFiles(File currentDir, List classNames, String pkg) {
        File[] files = currentDir.listFiles();
        if(files == null) {
            return classNames;
        } else {
            for(File file : files) {
                if(file.isDirectory() && !file.getPath().equals(currentDir.getPath())) {
                    // When the prefix equals strings[4], the subdirectory's name alone becomes the
                    // next prefix; otherwise the name is joined to the prefix with strings[5], so
                    // nesting builds the package path level by level.
                    this.listClassFiles(file, classNames, pkg.equals(strings[4])?file.getName():pkg + strings[5] + file.getName());
                } else if(file.getName().endsWith(strings[6])) {
                    String className = file.getName();
                    // The file name minus its last six characters is joined to the prefix with
                    // strings[7].
                    className = className.substring(0, className.length() - 6);
                    classNames.add(pkg + strings[7] + className);
                }
            }

            return classNames;
        }
    }

    /**
     * Loads and statically initializes each class that findClassNames reports for package
     * strings[3] at location, since one-argument Class.forName runs static initializers; a failure
     * that handleLoadError does not absorb stops the remaining loads.
     */
    public void loadPackage(String location) {
        for(String className : (List<String>) this.findClassNames(location, strings[3])) {
            try {
                Class.forName(className);
            } catch (Throwable e) {
                this.handleLoadError(className, e);
            }
        }

    }

    /**
     * Loads each scanned class and keeps, in scan order, those that componentType is assignable
     * from; loading also runs each class's static initializer, and failures go through
     * handleLoadError.
     */
    public List findImplementations(String jarpath, String pkg, Class componentType) {
        long timeStarted = System.nanoTime();
        List classes = new ArrayList();

        for(String className : (List<String>) this.findClassNames(jarpath, pkg)) {
            try {
                Class clazz = Class.forName(className);
                int mod = clazz.getModifiers();
                // Abstract classes and interfaces cannot be constructed, and componentType itself
                // is excluded even when concrete, so only proper concrete subtypes remain.
                if(!componentType.isAssignableFrom(clazz) || Modifier.isAbstract(mod) || Modifier.isInterface(mod) || clazz == componentType) {
                    continue;
                }

                classes.add(clazz);
            } catch (Throwable e) {
                this.handleLoadError(className, e);
            }
        }

        if(this.debug) {
            System.out.println(strings[12] + NumberFormatter.formatDefault((double)(System.nanoTime() - timeStarted) / 1000.0D / 1000.0D) + strings[13]);
        }

        return classes;
    }

    /**
     * Builds one instance per eligible implementation by calling the constructor that matches
     * argTypes with args. A class that fails to construct is reported on standard error and
     * skipped, so the result holds only the successful instances, in scan order.
     */
    public List instantiateAnnotated(String jarpath, String pkg, Class componentType, Class[] argTypes, Object[] args) {
        HostPlugin owner = this.plugin;
        long timeStarted = System.nanoTime();
        List classes = this.findImplementations(jarpath, pkg, componentType);
        List list = new ArrayList();
        Constructor constructor = null;

        for(Class clazz : (List<Class>) classes) {
            // Parsed as Ignored present OR (not includeUnannotated AND no InheritedMarker):
            // Ignored always excludes a class, and the marker is required only while
            // includeUnannotated is false.
            if(clazz.getAnnotation(Ignored.class) != null || !this.includeUnannotated && clazz.getAnnotation(InheritedMarker.class) == null) {
                continue;
            }

            // Skip classes meant for another platform
            PlatformOnly platformOnly = (PlatformOnly)clazz.getAnnotation(PlatformOnly.class);
            // With no plugin, the platform filter is skipped and such classes are kept.
            if(platformOnly != null && owner != null && platformOnly.type() != owner.getPlatformType()) {
                continue;
            }

            try {
                try {
                    // Declared constructors include private and package-level ones; setAccessible
                    // lets newInstance call them.
                    constructor = clazz.getDeclaredConstructor(argTypes);
                    if(!Modifier.isPublic(constructor.getModifiers())) {
                        constructor.setAccessible(true);
                    }
                } catch (Throwable e) {
                    // If no declared constructor matches, the public constructors are searched
                    // instead; a failure here falls to the outer catch.
                    constructor = clazz.getConstructor(argTypes);
                }

                if(constructor == null) {
                    throw new NoSuchMethodException(strings[15] + clazz.getName() + ' ' + Arrays.toString(argTypes));
                }

                list.add(constructor.newInstance(args));
            } catch (Throwable e) {
                String parameterTypes = null;
                if(constructor != null) {
                    parameterTypes = Arrays.toString(constructor.getParameterTypes());
                }
                System.err.println(clazz.getName() + strings[16] + parameterTypes);
                e.printStackTrace();
            }
        }

        if(this.debug) {
            System.out.println(strings[17] + NumberFormatter.formatDefault((double)(System.nanoTime() - timeStarted) / 1000.0D / 1000.0D) + strings[18]);
        }

        return list;
    }

    /**
     * Prints each throwable's toString and then its frames, each frame prefixed by strings[1],
     * then moves on to the cause, writing strings[2] before each cause; the loop ends at the first
     * throwable with no cause.
     */
    private static final void writeStackTrace(Throwable throwable, StringWriter sw) {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(sw);

            while(throwable != null) {
                pw.println(throwable);
                for(StackTraceElement elt : throwable.getStackTrace()) {
                    pw.println(strings[1] + elt);
                }

                throwable = throwable.getCause();
                if(throwable != null) {
                    pw.print(strings[2]);
                }
            }
        } finally {
            if(pw != null) {
                // Closing the PrintWriter also closes sw, which has no effect on a StringWriter,
                // so the caller can still read the text.
                pw.close();
            }

        }

    }

    /**
     * Lookup table of message and pattern strings indexed throughout the class, filled once by
     * initStrings.
     */
    private static String[] strings;

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 162684881), StringDecoder.decode("", -1257457906), StringDecoder.decode("", -1545594725), StringDecoder.decode("", -173860498), StringDecoder.decode("", 403637422), StringDecoder.decode("", 1921204136), StringDecoder.decode("", -1715069501), StringDecoder.decode("", 1866623092), StringDecoder.decode("", 1206443660), StringDecoder.decode("", 335540793), StringDecoder.decode("", 1139504357), StringDecoder.decode("", 1772760268), StringDecoder.decode("", 422935348), StringDecoder.decode("", -475728050), StringDecoder.decode("", 679702990), StringDecoder.decode("", 1180204925), StringDecoder.decode("", -1306483344), StringDecoder.decode("", 2118075464), StringDecoder.decode("", -1451880669), StringDecoder.decode("", 1580605577), StringDecoder.decode("", -1933967609), StringDecoder.decode("", -1018867515), StringDecoder.decode("", -1534916499), StringDecoder.decode("", -236315583), StringDecoder.decode("", -1729757064), StringDecoder.decode("", -1881229711)};
    }

    static {
        // Runs during class initialization, before any method here can read strings.
        initStrings();
    }

    /**
     * Scans the jar or directory that holds componentType, under package strings[14], and builds
     * the eligible implementations with the given constructor arguments.
     */
    public List instantiate(Class componentType, Class[] argTypes, Object[] args) {
        String jarpath = getClassLocation(componentType);
        return this.instantiateAnnotated(jarpath, strings[14], componentType, argTypes, args);
    }

    /**
     * tcause is t's cause or t itself, and ttcause is tcause's cause or tcause, giving two
     * unwrapped levels. Null messages are replaced by strings[21] and strings[22] so the contains
     * checks cannot throw. A ClassNotFoundException is always ignorable; a LinkageError is
     * ignorable when it has no cause or when its cause matches one of the listed type and message
     * patterns.
     */
    public boolean isIgnorable(Throwable t) {
        Throwable cause = t.getCause();
        Throwable tcause = cause == null?t:cause;
        Throwable ttcause = tcause.getCause();
        ttcause = ttcause == null?tcause:ttcause;
        String cname = strings[20];
        String msg = tcause.getMessage();
        String tmsg = ttcause.getMessage();
        msg = msg == null?strings[21]:msg;
        tmsg = tmsg == null?strings[22]:tmsg;
        // Example: an ExceptionInInitializerError, which is a LinkageError, wrapping a
        // NullPointerException matches none of the cause patterns and is rethrown, while a
        // NoClassDefFoundError caused by a ClassNotFoundException is ignored.
        return t instanceof ClassNotFoundException || t instanceof LinkageError && (t.getCause() == null
                || tcause instanceof ClassNotFoundException
                || tcause instanceof LinkageError && (msg.contains(strings[23]) || msg.contains(strings[24]))
                || tcause instanceof NoClassDefFoundError && ttcause instanceof ClassNotFoundException
                || tcause instanceof ClassCastException && tmsg.contains(strings[25]));
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at runtime and the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
