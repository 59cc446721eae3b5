package welsara;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

class FileUtils extends Utils {
   private static String[] strings;

   static {
      initStrings();
   }

   // Falls back to the default charset when bit 2 of the mask is set.
   public static final void writeText(File file, String text, Charset charset, int mask, Object marker) {
      if ((mask & 2) != 0) {
         charset = DefaultCharset.DEFAULT_CHARSET;
      }

      FileUtils.writeText(file, text, charset);
   }

   public static final void writeText(@NotNull File file, @NotNull String text, @NotNull Charset charset) {
      Preconditions.requireNonNull(file, strings[14]);
      Preconditions.requireNonNull(text, strings[15]);
      Preconditions.requireNonNull(charset, strings[16]);
      byte[] bytes = text.getBytes(charset);
      Preconditions.checkNotNullWithMessage(bytes, strings[17]);
      FileUtils.writeBytes(file, bytes);
   }

   public static final void writeBytes(@NotNull File file, @NotNull byte[] array) {
      try {
         Preconditions.requireNonNull(file, strings[8]);
         Preconditions.requireNonNull(array, strings[9]);
         Closeable closeable = new FileOutputStream(file);
         Throwable error = null;

         try {
            FileOutputStream it = (FileOutputStream)closeable;
            it.write(array);
         } catch (Throwable thrown) {
            error = thrown;
            throw thrown;
         } finally {
            Closeables.closeSuppressed(closeable, error);
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }

   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", 744749466),
         StringDecoder.decode("", 1436139941),
         StringDecoder.decode("", -1072457941),
         StringDecoder.decode("", 1056612160),
         StringDecoder.decode("", 943856729),
         StringDecoder.decode("", -180076135),
         StringDecoder.decode("", -655902294),
         StringDecoder.decode("", -7893735),
         StringDecoder.decode("", -678198935),
         StringDecoder.decode("", 250657096),
         StringDecoder.decode("", 1852439650),
         StringDecoder.decode("", -290984475),
         StringDecoder.decode("", 961809012),
         StringDecoder.decode("", 703127668),
         StringDecoder.decode("", -994323415),
         StringDecoder.decode("", 1218832878),
         StringDecoder.decode("", 2090018380),
         StringDecoder.decode("", -770000749),
         StringDecoder.decode("", 1768844326),
         StringDecoder.decode("", 177999990),
         StringDecoder.decode("", -32522587),
         StringDecoder.decode("", -962155027),
         StringDecoder.decode("", -323055785),
         StringDecoder.decode("", -2004426085),
         StringDecoder.decode("", -613155169),
         StringDecoder.decode("", -1780807811),
         StringDecoder.decode("", -1697922589),
         StringDecoder.decode("", 1738188490),
         StringDecoder.decode("", 428903790),
         StringDecoder.decode("", -681142158),
         StringDecoder.decode("", 672527393),
         StringDecoder.decode("", 2102104456),
         StringDecoder.decode("", -281015042),
         StringDecoder.decode("", -134213442),
         StringDecoder.decode("", 1772383191),
         StringDecoder.decode("", 2086712155),
         StringDecoder.decode("", -396909645)
      };
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
