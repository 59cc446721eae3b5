package welsara;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

final class JdbcDriverLoader {

    private static String[] strings;

    static {
        initStrings();
    }

    public final Driver loadDriver(@NotNull String className, @NotNull File jarFile) {
        try {
            if (!jarFile.exists()) {
                return null;
            }
            URL driverUrl = jarFile.toURI().toURL();
            Driver instance = (Driver) new URLClassLoader(
                new URL[]{driverUrl},
                Driver.class.getClassLoader()
            ).loadClass(className).getConstructor().newInstance();
            if (instance == null) {
                throw new NullPointerException(strings[5]);
            }
            return instance;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private JdbcDriverLoader() {}

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 102368825),
                StringDecoder.decode("", 553718206), StringDecoder.decode("", 1526769419),
                StringDecoder.decode("", -522134113),
                StringDecoder.decode("", 650100111), StringDecoder.decode("", -433423312),
                StringDecoder.decode("", 1217330921),
                StringDecoder.decode("", -1314885231),
                StringDecoder.decode("",
                779351997), StringDecoder.decode("", 601816313),
                StringDecoder.decode("", -359172740),
                StringDecoder.decode("", 1867271742), StringDecoder.decode("", -1068745123),
                StringDecoder.decode("", 1520755236), StringDecoder.decode("", 1128935395),
                StringDecoder.decode("", -1372004572),
                StringDecoder.decode("", -466493063),
                StringDecoder.decode("", 459086828), StringDecoder.decode("", -688968267)};
    }

    @NotNull
    public final String normalizeDialect(@NotNull String id) {
        Locale locale = Locale.ENGLISH;
        Preconditions.checkNotNullWithMessage(locale, strings[6]);
        if (id == null) {
            throw new NullPointerException(strings[7]);
        }
        String lower = id.toLowerCase(locale);
        Preconditions.checkNotNullWithMessage(lower, strings[8]);
        switch (lower.hashCode()) {
            case -894935028:
                if (lower.equals(strings[10])) {
                    return strings[17];
                }
                break;
            case 3274:
                if (lower.equals(strings[12])) {
                    return strings[18];
                }
                break;
            case 104382626:
                if (lower.equals(strings[11])) {
                    return strings[14];
                }
                break;
            case 106616951:
                if (lower.equals(strings[13])) {
                    return strings[16];
                }
                break;
            case 839186932:
                if (lower.equals(strings[9])) {
                    return strings[15];
                }
                break;
        }
        return id;
    }

    public final boolean isMySql(@NotNull String normalized) {
        switch (normalized.hashCode()) {
            case 104382626:
                if (normalized.equals(strings[1])) {
                    return true;
                }
                break;
            case 839186932:
                if (normalized.equals(strings[0])) {
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean isSupported(@NotNull String normalized) {
        return this.isMySql(normalized) || Preconditions.equal(normalized, strings[4]);
    }

    public JdbcDriverLoader(ConstructorMarker marker) {
        this();
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
