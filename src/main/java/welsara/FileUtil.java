package welsara;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

final class FileUtil {
	private static String[] strings;

	static {
		initStrings();
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 678638639),
				StringCipher.decode("", -1285254503),
				StringCipher.decode("", -94745332),
				StringCipher.decode("", 1018829265),
				StringCipher.decode("", -1582784557)};
	}

	@NotNull
	public static final File ensureDirectory(@NotNull File file) {
		try {
			if (!file.exists() && !file.mkdirs()) {
				throw new IOException(strings[3] + file.getAbsolutePath());
			} else if (!file.isDirectory()) {
				throw new IOException(strings[4] + file.getAbsolutePath());
			}
			return file;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@NotNull
	public static final File deleteIfExists(@NotNull File file) {
		try {
			if (file.exists() && !file.delete()) {
				throw new IOException(strings[2] + file.getAbsolutePath());
			}
			return file;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@NotNull
	public static final File ensureFile(@NotNull File file) {
		try {
			if (!file.exists() && !file.createNewFile()) {
				throw new IOException(strings[1] + file.getAbsolutePath());
			}
			return file;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
