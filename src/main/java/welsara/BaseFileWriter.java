package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import lombok.NonNull;
import lombok.SneakyThrows;

abstract class BaseFileWriter implements ConfigSection, Closeable {

	protected HostPlugin plugin;
	private File file;
	private Throwable error;
	private String prefix = messages[0];
	
	private static String[] messages;

	public BaseFileWriter setPrefix(String prefix){
		this.prefix = prefix;
		return this;
	}
	
	public BaseFileWriter(HostPlugin plugin) {
		this.plugin = plugin;
	}
	
	public void setFile(File path) {
		this.file = path;
	}

	public abstract BaseFileWriter loadFile(File file);

	public abstract BaseFileWriter save();

	public Throwable getError() {
		return error;
	}

	public void setError(Throwable thr) {
		this.error = thr;
	}

	public abstract BaseFileWriter load(InputStream resource);

	public abstract BaseFileWriter reset();

	public abstract BaseFileWriter open(File file);

	public BaseFileWriter throwIfError() {
		if(error != null)
			throw new RuntimeException(error);
		
		return this;
	}
	
	public abstract BaseFileWriter finish();

	@Override
	public void close() {
		this.finish();
	}

	/**
	 * Retrieve the set path of this file
	 */
	public File getFile() {
		return file;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public boolean isSet(String path) {
		return get(path) != null;
	}

	/**
	 * Extracts a file from inside of the JAR
	 */
	@SneakyThrows
	public static void extractResource(@NonNull File dirPath, @NonNull String resourcePath, boolean override) {
		InputStream in = getResourceStream(resourcePath);
		if(in == null)
			return;

		try {
			File out = new File(dirPath, resourcePath);

			//if the resource path still has folders, we need to create them before copying the file.
			int lastSlash = resourcePath.lastIndexOf('/');
			File parentDir = new File(dirPath, resourcePath.substring(0, lastSlash >= 0 ? lastSlash : 0));

			if(!parentDir.exists() && !parentDir.mkdirs())
				throw new IOException(messages[8]
						 + parentDir.getAbsolutePath());

			if(out.exists() && !override)
				return;

			int read;
			byte[] bytes = new byte[8192];
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(out);
				while((read = in.read(bytes)) > 0)
					fos.write(bytes, 0, read);

			} finally {
				if(fos != null) fos.close();
			}
		} finally {
			in.close();
		}
	}
	
	/**
	 * Collects the leading lines of a resource that start with the header marker
	 */
	public static String readHeader(@NonNull String prefix) {
		String line;
		String newline = System.lineSeparator();

		try (InputStream in = getResourceStream(prefix)) {
			if(in == null)
				return messages[3];

			try (BufferedReader fis = new BufferedReader(new InputStreamReader(in))) {
				StringBuilder sb = new StringBuilder();
				while ((line = fis.readLine()) != null && line.startsWith(messages[4]))
					sb.append(line).append(newline);

				return sb.toString();
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return messages[5] + newline;
	}

	/**
	 * Retrieves an resource as an input stream from within the JAR file
	 */
	public static InputStream getResourceStream(@NonNull String resourcePath) {
		try {
			URL url = BaseFileWriter.class.getClassLoader().getResource(resourcePath);
			if(url == null)
				return null;

			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);

			return connection.getInputStream();

		} catch (IOException ex) {
			return null;
		}
	}
	
	/**
	 * Drops every line that starts with the marker string
	 */
	public static String stripPrefixedLines(String str) {
		String newline = System.lineSeparator();

		StringBuilder sb = new StringBuilder();
		for(String line : str.split(messages[12])) {
			if (line.startsWith(messages[13]))
				continue;

			sb.append(line).append(newline);
		}

		return sb.toString();
	}
	
	@SneakyThrows
	public void writeWithPrefix(File targetFile, String value){
		//create a writer which uses the UTF-8 charset
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(targetFile), Charsets.UTF_8);
		
		try{
			String prefixedValue = this.getPrefix() + stripPrefixedLines(value);
			out.write(prefixedValue);
			out.flush();
		
		}finally{
			out.close();
		}
	}

	public String getPrefix() {
		return prefix;
	}

	private static final void initMessages() {
		String[] s = new String[14];

		s[0] = StringDecoder.decode("", -1821486887);
		s[1] = StringDecoder.decode("", -678164330);
		s[2] = StringDecoder.decode("", -396073751);
		s[3] = StringDecoder.decode("", 976367620);
		s[4] = StringDecoder.decode("", 1912585015);
		s[5] = StringDecoder.decode("", -1456305644);
		s[6] = StringDecoder.decode("", 1328985524);
		s[7] = StringDecoder.decode("", -462512520);
		s[8] = StringDecoder.decode("", 17357030);
		s[9] = StringDecoder.decode("", 1445431401);
		s[10] = StringDecoder.decode("", -1590034076);
		s[11] = StringDecoder.decode("", -23801391);
		s[12] = StringDecoder.decode("", 1241805310);
		s[13] = StringDecoder.decode("", 1685738338);

		messages = s;
	}

	static {
		BaseFileWriter.initMessages();
	}
}
