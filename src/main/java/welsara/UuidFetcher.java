/*
 * Resolves player names to PlayerIdentity values and ids back to names by fetching JSON over HTTPS
 * from a decoded URL prefix plus the argument. Both fetchers open the connection with 10-second
 * timeouts, wrap the stream in a buffered reader, parse one JSON object, read string fields, run
 * checkError and close the reader in a finally block. Any Exception is logged through the
 * platform's ErrorHandler and becomes an empty identity or null. The dash helpers convert between
 * the 32- and 36-character id forms that the fetchers and isVersion3 rely on.
 */
package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class UuidFetcher {
    // The one instance, which WelsaRaCommand's record repair calls.
    static final UuidFetcher instance = new UuidFetcher(null);
    /**
     * Decoded once by the static initializer; fetchName uses indices 0, 1, 3 and 4, fetchProfile
     * 5, 6 and 8 to 10, stripDashes 12 and 13, and checkError 15 and 16.
     */
    private static String[] strings;

    /**
     * Returns the parsed profile only when the response holds both string fields; a missing field,
     * an error reported by checkError or any other Exception yields
     * DefaultProvider.emptyIdentity() instead.
     */
    @Nullable
    public final PlayerIdentity fetchProfile(@NotNull String name) {
        try {
            URLConnection connection = new URL(strings[5] + name).openConnection();

            if (connection == null) {
                throw new NullPointerException(strings[6]);
            } else {
                // A connection that is not HTTPS fails this cast with a ClassCastException, which
                // the outer catch logs.
                HttpsURLConnection https = (HttpsURLConnection) connection;

                // Both timeouts are in milliseconds, so connecting and reading each give up after
                // 10 seconds and the failure is logged.
                int timeout = 10_000;

                https.setConnectTimeout(timeout);

                https.setReadTimeout(timeout);

                InputStream stream = https.getInputStream();

                Charset charset = DefaultCharset.DEFAULT_CHARSET;

                Reader reader = new InputStreamReader(stream, charset);

                int bufferSize = 512;

                Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, bufferSize);

                Throwable failure = null;

                try {
                    BufferedReader bufferedReader = (BufferedReader) closeable;

                    Object parsed = new JsonTextParser().parse(bufferedReader);

                    if (parsed == null) {
                        throw new NullPointerException(strings[8]);
                    }

                    JsonMap json = (JsonMap) parsed;
                    Object nameValue = json.get(strings[9]);

                    if (!(nameValue instanceof String)) {
                        nameValue = null;
                    }

                    String profileName = (String) nameValue;
                    Object idValue = json.get(strings[10]);

                    if (!(idValue instanceof String)) {
                        idValue = null;
                    }

                    String profileId = (String) idValue;

                    // checkError runs only once both fields exist, and the raw 32-character id is
                    // dashed so UUID.fromString accepts it. If either field is missing, control
                    // leaves the try, the finally closes the reader and the method falls through
                    // to the empty identity.
                    if (profileName != null && profileId != null) {
                        this.checkError(json);
                        return new PlayerIdentity(profileName, UUID.fromString(this.addDashes(profileId)));
                    }
                } catch (Throwable thrown) {
                    failure = thrown;
                    throw thrown;
                } finally {

                    Closeables.closeSuppressed(closeable, failure);

                }
            }
        } catch (Exception exception) {
            ((ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).debug((byte) 1, exception);
        }

        return DefaultProvider.emptyIdentity();
    }

    @Nullable
    public final String fetchName(@NotNull String uuid) {
        // Version 3 (name-based) ids answer null at once without a request; other ids lose their
        // dashes before being appended to the URL.
        if (isVersion3(uuid)) {
            return null;
        } else {
            uuid = this.stripDashes(uuid);

            try {
                URLConnection connection = new URL(strings[0] + uuid).openConnection();

                if (connection == null) {
                    throw new NullPointerException(strings[1]);
                } else {
                    HttpsURLConnection https = (HttpsURLConnection) connection;

                    int timeout = 10_000;

                    https.setConnectTimeout(timeout);

                    https.setReadTimeout(timeout);

                    InputStream stream = https.getInputStream();

                    Charset charset = DefaultCharset.DEFAULT_CHARSET;

                    Reader reader = new InputStreamReader(stream, charset);

                    int bufferSize = 512;

                    Closeable closeable = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, bufferSize);

                    Throwable failure = null;

                    try {
                        BufferedReader bufferedReader = (BufferedReader) closeable;

                        Object parsed = new JsonTextParser().parse(bufferedReader);

                        if (parsed == null) {
                            throw new NullPointerException(strings[3]);
                        } else {
                            JsonMap json = (JsonMap) parsed;
                            Object nameValue = json.get(strings[4]);

                            if (!(nameValue instanceof String)) {
                                nameValue = null;
                            }

                            String profileName = (String) nameValue;

                            // A missing or non-string name yields null without checkError being
                            // run.
                            if (profileName != null) {
                                this.checkError(json);
                                return profileName;
                            } else {
                                return null;
                            }
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {

                        Closeables.closeSuppressed(closeable, failure);

                    }
                }
            } catch (Exception exception) {
                ((ErrorHandler) Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).debug((byte) 1, exception);
                return null;
            }
        }
    }

    /**
     * Converts fetchProfile's empty identity into null, so callers only need a null check.
     */
    @Nullable
    public final PlayerIdentity lookup(@NotNull String name) {
        PlayerIdentity identity = this.fetchProfile(name);
        return !identity.isEmpty() ? identity : null;
    }

    /**
     * Only a 36-character string is passed to replaceLiteral with the two decoded fragments; any
     * other length is returned as given.
     */
    @NotNull
    public final String stripDashes(@NotNull String uuid) {
        return uuid.length() != 36 ? uuid : TextUtil.formatter.replaceLiteral(uuid,
                strings[12], strings[13]);
    }

    // Re-inserts the dashes of a 32 character id in the 8-4-4-4-12 layout.
    @NotNull
    public final String addDashes(@NotNull String uuid) {
        if (uuid.length() != 32) {
            return uuid;
        } else {
            StringBuilder builder = new StringBuilder(36);
            int count = 0;
            int group = 0;
            int groupLength = 0;
            int groupSize = 8;
            int length = uuid.length();


            // Example for 32 characters: the 8th completes the first group, a dash follows and
            // group becomes 1, switching the size to 4; the 12th, 16th and 20th each add a dash
            // and raise group to 2, 3 and 4, where the size becomes 12; the 32nd closes the last
            // group, but count is 32, so no trailing dash is added and 36 characters result.
            for (int index = 0; index < length; ++index) {
                char element = uuid.charAt(index);
                int position = groupLength;
                ++count;
                builder.append(element);
                if (++position >= groupSize) {
                    position = 0;
                    if (count < 32) {
                        builder.append('-');
                    }

                    ++group;
                    if (group == 1) {
                        groupSize = 4;
                    } else if (group >= 4) {
                        groupSize = 12;
                    }
                }

                groupLength = position;
            }
            return builder.toString();
        }
    }

    /**
     * UUID.toString always yields the 36-character dashed form, so the result always goes through
     * replaceLiteral.
     */
    @NotNull
    public final String uuidToString(@NotNull UUID uuid) {
        return this.stripDashes(uuid.toString());
    }

    // The character at index 14 of a dashed UUID is its version digit.
    public final boolean isVersion3(@NotNull String uuid) {
        // A 32-character id is dashed first; any input that does not end up 36 characters long
        // counts as not version 3.
        uuid = this.addDashes(uuid);
        return uuid.length() == 36 && uuid.charAt(14) == '3';
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(...) so the statement visibly
     * ends the branch.
     */
    private static final <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 562413398), StringDecoder.decode("", 892711470), StringDecoder.decode("", -2011743471), StringDecoder.decode("", -2092509461), StringDecoder.decode("", 75956924), StringDecoder.decode("", -644456457), StringDecoder.decode("", 444125586), StringDecoder.decode("", 1220624007), StringDecoder.decode("", -683878470), StringDecoder.decode("", 482159252), StringDecoder.decode("", -1939795027), StringDecoder.decode("", -908588597), StringDecoder.decode("", 1379145763), StringDecoder.decode("", -1683859799), StringDecoder.decode("", -1752157407), StringDecoder.decode("", -565680097), StringDecoder.decode("", 1185847261)};
    }

    /**
     * Throws a RuntimeException carrying the message field when the error field is a non-empty
     * string; a missing, non-string or empty error field lets the caller continue, and a missing
     * message gives a null exception message.
     */
    private final void checkError(JsonMap json) {
        Object errorValue = json.get(strings[15]);

        if (!(errorValue instanceof String)) {
            errorValue = null;
        }

        String error = (String) errorValue;
        Object messageValue = json.get(strings[16]);

        if (!(messageValue instanceof String)) {
            messageValue = null;
        }

        String message = (String) messageValue;

        if (error != null) {
            if (error.length() != 0) {
                throw rethrow(new RuntimeException(message));
            }
        }

    }

    private UuidFetcher() {
    }

    /**
     * Public entry point that only delegates to the private constructor; the marker argument is
     * not read, and the shared instance passes null.
     */
    public UuidFetcher(ConstructorMarker marker) {
         this();
    }

    static {
        initStrings();
    }
}
