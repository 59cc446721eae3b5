/*
 * Makes sure a data directory holds the bundled resource files and a config file, and copies them
 * from the bundle when either is missing. After that it installs a SettingsLookup built on the
 * directory and config file in the shared ErrorHandler. It runs as a Runnable, and any exception
 * it meets is passed to the database's exception handler instead of being thrown. When the message
 * resource matches either of two checked markers, it logs two warnings and returns early, so no
 * config is copied and no lookup is set.
 */
package welsara;

import java.io.File;
import java.util.logging.Logger;

public final class ResourceExtractor implements Runnable {
   protected final ErrorHandler errorHandler;
   protected final File directory;
   protected final Config config;
   protected final SqlDatabase database;


   public ResourceExtractor(ErrorHandler errorHandler, File directory, Config config, SqlDatabase database) {
      this.errorHandler = errorHandler;
      this.directory = directory;
      this.config = config;
      this.database = database;
   }

   @Override
   public final void run() {
      try {
         HostPlugin owner = this.errorHandler.plugin;
         Preconditions.checkNotNullWithMessage(owner, strings[0]);
         Logger logger = owner.getLogger();
         // listFiles returns null when the directory does not exist or cannot be read; the check
         // below treats that like an empty directory.
         File[] files = this.directory.listFiles();
         String configName = strings[1];
         File configFile = new File(this.directory, configName);
         // Extract the bundled resources when the directory is incomplete or the config file is missing
         if(files == null || files.length < this.config.getResourceFiles().length + 1 || !configFile.exists()) {
            logger.info(strings[2]);

            for(String file : this.config.getResourceFiles()) {
               BundledFileCopier copier = ErrorHandler.fileCopier;
               StringBuilder path = (new StringBuilder()).append(this.directory.getAbsolutePath()).append(File.separator);
               String resourcesDir = file;
               // Adding one moves the start past the last '/' that is found, so "lang/en.yml"
               // gives "en.yml". If no slash is found and -1 comes back, the start is 0 and the
               // whole path is used.
               int nameStart = StringFunctions.lastIndexOf(file, '/', 0, false, 6, null) + 1;
               if(resourcesDir == null) {
                  throw new NullPointerException(strings[3]);
               }
               String fileName = resourcesDir.substring(nameStart);
               Preconditions.checkNotNullWithMessage(fileName, strings[4]);
               String output = path.append(fileName).toString();
               BundledFileCopier.copy$default(copier, output, file, null, null, 12, null);
            }

            logger.info(strings[5] + configName + strings[6]);
            // Each contains call looks at the message resource name. A match with either string
            // stops the run before the config copy.
            if(StringFunctions.contains(this.config.getMessageResource(), strings[7], false, 2, null) || StringFunctions.contains(this.config.getMessageResource(), strings[8], false, 2, null)) {
               logger.warning(strings[9]);
               logger.warning(strings[10]);
               // This return also skips the SettingsLookup setup below, so the handler keeps its
               // earlier lookup.
               return;
            }

            BundledFileCopier copier = ErrorHandler.fileCopier;
            String configPath = configFile.getAbsolutePath();
            Preconditions.checkNotNullWithMessage(configPath, strings[11]);
            BundledFileCopier.copy$default(copier, configPath, this.config.getMessageResource(), configName, null, 8, null);
         }

         ErrorHandler handler = this.errorHandler;
         HostPlugin settingsOwner = this.errorHandler.plugin;
         Preconditions.checkNotNullWithMessage(settingsOwner, strings[12]);
         // This runs whether or not a copy happened, so an existing directory still gets a fresh
         // lookup tied to the config file.
         handler.setSettingsLookup(new SettingsLookup(settingsOwner, this.directory, configFile));
      } catch (Exception e) {
         // Any failure, including the owner checks above, ends up here and is not thrown again.
         this.database.handleSqlException(e);
      }

   }




	private static String[] strings;
	private static final void initStrings() {
		strings = new String[] {StringDecoder.decode("",1459613044),StringDecoder.decode("",1338361614),StringDecoder.decode("",696251993),StringDecoder.decode("",296063638),StringDecoder.decode("",503088415),StringDecoder.decode("",-370273247),StringDecoder.decode("",-1472005785),StringDecoder.decode("",1124436871),StringDecoder.decode("",-911740897),StringDecoder.decode("",2057768152),StringDecoder.decode("",287429027),StringDecoder.decode("",-2112882737),StringDecoder.decode("",2083034298)};
	}
	static {
		initStrings();
	} 


}
