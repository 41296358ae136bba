/*
 * Static file helpers: reading and writing objects through a PersistStrategy with optional gzip
 * compression, numbered backup rotation, an rsync-over-ssh copy, and string arithmetic that turns
 * paths into and out of forms relative to the programs directory. Reads choose gzip or plain text
 * by checking the file's first two bytes. Writes keep an existing file's format and compress a new
 * file only when the requestZippedFiles toggle is active. Each read or write nests file stream,
 * optional gzip stream and UTF-8 reader or writer, with the PersistStrategy working only on the
 * innermost layer. DefaultFacade exposes part of this through the Facade interface, delegating to
 * these statics or to FileUtils.
 */
package gui.tools;

import com.ur.disk.Directories;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

public class URFileUtils
{
	/**
	 * Feature toggle name checked by writePossiblyCompressedFile; when inactive, every write is
	 * plain text.
	 */
	public static final String REQUEST_ZIPPED_FILES = "requestZippedFiles";
	/**
	 * Backups use suffixes 0 to 9, with 0 the newest copy and 9 the oldest that is kept.
	 */
	private static final int NUMBER_OF_BACKUP_FILES = 10;
	/**
	 * Java accepts "UTF8" as an alias of UTF-8, so the reader and writer built from it match the
	 * StandardCharsets.UTF_8 bytes written by writeFile.
	 */
	private static final String CHARSET_NAME = "UTF8";

	public static boolean exists(String fullPathToFile){
        File inputFile = new File(fullPathToFile);
        return inputFile.exists();
    }

	/**
	 * Returns false for a missing file without opening it; otherwise compares the first two bytes,
	 * read little-endian, with GZIPInputStream.GZIP_MAGIC.
	 */
	public static boolean isGZippedFile(File file) throws IOException
	{
		if (!file.exists())
		{
			return false;
		}

		try (InputStream is = Files.newInputStream(file.toPath())) {
			byte[] byteHeader = new byte[2];
			// A file shorter than two bytes leaves the unfilled bytes at zero, so empty or
			// one-byte files never match the magic and count as plain text.
			is.read(byteHeader);
			int gzipHeader = 0;
			// Masking with 0xff stops sign extension: the byte 0x8b is -117 as a Java byte but 139
			// after masking, so bytes 0x1f, 0x8b give 0x8b1f.
			gzipHeader = (0xff & byteHeader[0]) | ((0xff & byteHeader[1]) << 8);
			return GZIPInputStream.GZIP_MAGIC == gzipHeader;
		}
	}

	public static void writeFile(String filePath, String contents) throws IOException
	{
		File newFile = new File(filePath);
		writeFile(newFile, contents);
	}

	/**
	 * Truncates or creates the file and writes the string as UTF-8 bytes. force(true) pushes both
	 * content and metadata to the storage device, and getFD().sync() repeats that for the
	 * descriptor, so the data is on disk when the method returns.
	 */
	public static void writeFile(File output, String contents) throws IOException
	{
		try (FileOutputStream outputStream = new FileOutputStream(output)) {
			outputStream.write(contents.getBytes(StandardCharsets.UTF_8));
			outputStream.getChannel().force(true);
			outputStream.flush();
			outputStream.getFD().sync();

		}
	}

	/**
	 * Utilizes the provided persistStrategy to read the contents of the file, persistStrategy is
	 * then used to deserialize contents into java class.
	 */
	public static <T> T readPossiblyCompressedFile(File file, PersistStrategy<T> persistStrategy) throws IOException
	{
		// A missing file takes the plain-text branch, because isGZippedFile returns false, and
		// Files.newInputStream then throws NoSuchFileException, which is an IOException.
		if (isGZippedFile(file)) {
			return readCompressedFile(file, persistStrategy);
		} else {
			return readPlainTextFile(file, persistStrategy);
		}
	}

	private static <T> T readCompressedFile(File file, PersistStrategy<T> persistStrategy) throws IOException
	{
		try (final InputStream stream = Files.newInputStream(file.toPath())) {
			return readCompressedStream(stream, persistStrategy);
		}
	}

	private static <T> T readPlainTextFile(File file, PersistStrategy<T> persistStrategy) throws IOException
	{
		try (final InputStream stream = Files.newInputStream(file.toPath())) {
			return readPlainTextStream(stream, persistStrategy);
		}
	}

	private static <T> T readCompressedStream(InputStream inputStream, PersistStrategy<T> persistStrategy) throws IOException
	{
		// GZIPInputStream reads and checks the gzip header here, so a damaged header fails before
		// unmarshal is called.
		try (final InputStream unzippedStream = new GZIPInputStream(inputStream)) {
			return readPlainTextStream(unzippedStream, persistStrategy);
		}
	}

	private static <T> T readPlainTextStream(InputStream inputStream, PersistStrategy<T> persistStrategy) throws IOException
	{
		// Closing the reader also closes the stream passed in, whether that is the file stream or
		// the gzip stream wrapping it.
		try (final Reader reader = new InputStreamReader(inputStream, CHARSET_NAME)) {
			return persistStrategy.unmarshal(reader);
		}
	}


	/**
	 * An existing plain file is never turned into gzip, and with the toggle off an existing gzip
	 * file is rewritten as plain text.
	 */
	public static <T> void writePossiblyCompressedFile(File file, T instance, PersistStrategy<T> persistStrategy) throws IOException
	{
		// Write a compressed file if the feature is active and the file is either new or already compressed
		// Otherwise write a plain text file
		if ((!file.exists() || isGZippedFile(file)) && FeatureToggle.isActive(REQUEST_ZIPPED_FILES)) {
			writeCompressedFile(file, instance, persistStrategy);
		}
		else {
			writePlainTextFile(file, instance, persistStrategy);
		}

	}

	private static <T> void writeCompressedFile(File file, T instance, PersistStrategy<T> persistStrategy) throws IOException
	{
		// Files.newOutputStream with no options creates the file or truncates an existing one
		// before the data is written.
		try (final OutputStream stream = Files.newOutputStream(file.toPath())) {
			writeCompressedStream(stream, instance, persistStrategy);
		}
	}

	private static <T> void writePlainTextFile(File file, T instance, PersistStrategy<T> persistStrategy) throws IOException
	{
		try (OutputStream stream = Files.newOutputStream(file.toPath())) {
			writePlainTextStream(stream, instance, persistStrategy);
		}
	}

	/**
	 * Closing the gzip stream writes the gzip trailer and also closes the caller's outputStream,
	 * so the caller cannot write more to it afterwards.
	 */
	public static <T> void writeCompressedStream(OutputStream outputStream, T instance, PersistStrategy<T> persistStrategy) throws IOException
	{
		try (final OutputStream zippingStream = new GZIPOutputStream(outputStream)) {
			writePlainTextStream(zippingStream, instance, persistStrategy);
		}
	}

	public static <T> void writePlainTextStream(OutputStream outputStream, T instance, PersistStrategy<T> persistStrategy) throws IOException
	{
		// Closing the writer flushes the encoded characters and closes outputStream, so the
		// caller's stream is closed when this returns.
		try (final Writer writer = new OutputStreamWriter(outputStream, CHARSET_NAME)) {
			persistStrategy.marshal(instance, writer);
		}
	}

	/**
	 * Strips only the last extension: "report.tar.gz" gives "report.tar", ".config" gives an empty
	 * string, and a name without a dot is returned unchanged.
	 */
	public static String getFileName(File file)
	{
		String name = file.getName(); // get file name

		if (name.lastIndexOf(".") != -1) // get rid of extention
		{
			name = name.substring(0, name.lastIndexOf("."));
		}

		return name;
	}

	/**
	 * Canonicalizes the path, then checks that the part before the last '/' exists; "/tmp/x/a.txt"
	 * checks "/tmp/x". A path with no '/' returns true, and a failure to canonicalize returns
	 * false.
	 */
	public static boolean isFilenameValid(File f){
		
		try
		{
			String path = f.getCanonicalPath();
			int directory = -1;
			if ( (directory = path.lastIndexOf("/")) == -1 ){
				return true;
			}
			
			File filePath = new File(path.substring(0,directory));
			boolean isValid = filePath.exists();
			
			return isValid;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Returns false for a null or missing file before it checks the extension, so an empty
	 * extension throws only when there is something to back up.
	 */
	public static boolean backupFile(File fileToBackup, String backupFileExtension) throws IOException
	{
		if (fileToBackup == null || !fileToBackup.exists())
		{
			return false;
		}
		if (backupFileExtension == null || backupFileExtension.isEmpty())
		{
			throw new IllegalArgumentException("backupFileExtention must be set");
		}

		// The backups must be listed before shifting, because shiftBackups renames files by their
		// position in this array.
		File[] backupFiles = getCurrentBackupFiles(fileToBackup, backupFileExtension);
		shiftBackups(fileToBackup, backupFiles, backupFileExtension);

		return true;
	}

	/**
	 * Backups sit beside the file and are named from its name minus its extension, so "report.txt"
	 * with extension "bak" uses report.bak0, report.bak1 and so on. Probing stops at the first
	 * missing index, so after a gap the array holds nulls even if higher-numbered files exist.
	 */
	private static File[] getCurrentBackupFiles(File fileToBackup, String backupFileExtension)
	{
		File[] existingBackupFiles = new File[NUMBER_OF_BACKUP_FILES];
		File backupFile;
		String fileName = fileToBackup.getAbsoluteFile().getParent() + File.separator + getFileName(fileToBackup);

		for (int i = 0; i < NUMBER_OF_BACKUP_FILES; i++)
		{
			backupFile = new File(fileName + "." + backupFileExtension + i);
			if (!backupFile.exists())
				break;
			existingBackupFiles[i] = backupFile;
		}
		return existingBackupFiles;
	}

	private static void shiftBackups(File fileToBackup, File[] backupFiles, String backupFileExtension) throws IOException
	{
		// Walking from the highest index down moves bak1 to bak2 before bak0 to bak1, so no rename
		// targets a backup that has not yet been moved.
		for (int i = backupFiles.length - 1; i >= 0; i--)
		{
			File file = backupFiles[i];
			if (shouldRollFileBackups(i, file))
			{
				// Drops the last character, the one-digit index, and appends i + 1: report.bak3
				// becomes report.bak4. Only indices 0 to 8 reach this line, so the index is always
				// a single digit.
				String newFileName = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 1) + (i + 1);
				file.renameTo(new File(newFileName));
			}
		}

		if (fileToBackup.exists())
		{
			// Runs after slot 0 has been renamed to slot 1, so the copy of the current file goes
			// into a vacant ".0" name.
			String fileName = fileToBackup.getAbsoluteFile().getParent() + File.separator + getFileName(fileToBackup) + "." + backupFileExtension + "0";
			FileUtils.copy(fileToBackup.getAbsolutePath(), fileName);
		}
	}

	/**
	 * Allows renaming only for indices 0 to 8 that hold an existing file; index 9 is excluded so
	 * that no name with suffix 10 is ever created.
	 */
	private static boolean shouldRollFileBackups(int i, File file)
	{
		// don't include the last file in the directory
		if (i < (NUMBER_OF_BACKUP_FILES - 1) && file != null && file.exists())
		{
			return true;
		}
		return false;
	}

	public static void syncWriteFile(String fromFileLocation, String toFileLocation) throws IOException
	{

		try
		{
			// Runs rsync in archive, verbose and compress mode with ssh as the remote shell;
			// either location may be local or host:path.
			ProcessBuilder pb = new ProcessBuilder("rsync", "-avz", "-e", "ssh", fromFileLocation, toFileLocation);
			// Merging stderr into stdout means a single read loop drains all output, so the child
			// cannot block on a full pipe while this thread waits in waitFor.
			pb.redirectErrorStream(true);
			Process process = pb.start();
			try (InputStream processOutput = process.getInputStream())
			{
				byte[] buffer = new byte[8192];
				while (processOutput.read(buffer) != -1)
				{
					// output is not used
				}
			}
			// Waits only after the output reaches end of stream; a non-zero exit code and an
			// interruption both surface to the caller as IOException.
			int exitCode = process.waitFor();
			if (exitCode != 0)
			{
				throw new IOException("rsync exited with code " + exitCode);
			}
		}
		catch (InterruptedException ex)
		{
			throw new IOException(ex);
		}
	}

	/**
	 * Facade implementation that forwards to the static methods or to FileUtils, adding only
	 * ensureFileExists, the Path overload of exists and isPropertiesFile.
	 */
	public static class DefaultFacade implements Facade
	{

		@Override
		public void ensureFileExists(File file) throws FileNotFoundException
		{
			if (!file.exists())
			{
				throw new FileNotFoundException("Does not exist: " + file.getAbsolutePath());
			}
		}

		@Override
		public <T> T readPossiblyCompressedFile(File file, PersistStrategy<T> persistStrategy) throws IOException
		{
			return URFileUtils.readPossiblyCompressedFile(file, persistStrategy);
		}

		@Override
		public <T> void writePossiblyCompressedFile(File file, T instance, PersistStrategy<T> persistStrategy) throws IOException
		{
			URFileUtils.writePossiblyCompressedFile(file, instance, persistStrategy);
		}

		@Override
		public String getFileName(File file)
		{
			return URFileUtils.getFileName(file);
		}

		@Override
		public boolean exists(Path filePath) {
			File candidateDirectory = filePath.toFile();
			return candidateDirectory.exists();
		}

		@Override
		public boolean exists(String fullPathToFile) {
			return URFileUtils.exists(fullPathToFile);
		}

		@Override
		public Properties readPropertiesFromFile(String file) throws IOException
		{
			return FileUtils.readPropertiesFromFile(file);
		}

		@Override
		public void writePropertiesToFile(String file, Properties props) throws IOException
		{
			FileUtils.writePropertiesToFile(file, props);
		}

		/**
		 * A file counts as properties only if it has at least one line and every line is blank,
		 * starts with '#', or matches word-character, anything, '=' or ':', optional spaces, then
		 * at least one character. "key = value" passes; "key=" and "  key=v" fail because the
		 * value is empty or the line does not start with a word character. An empty file returns
		 * false, while a file of only comments returns true.
		 */
		@Override
		public boolean isPropertiesFile(File file) throws FileNotFoundException
		{
			Scanner scanner = new Scanner(file);
			String line;
			int lineCnt = 0;
			Pattern p = Pattern.compile("\\w.*[=:] *.+");
			while (scanner.hasNextLine())
			{
				line = scanner.nextLine();
				lineCnt++;
				if (!line.trim().isEmpty() && !line.startsWith("#") && !p.matcher(line).matches())
				{
					scanner.close();
					return false;
				}

			}

			scanner.close();
			if (lineCnt > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Instance view of the file operations, so a caller can hold an implementation instead of
	 * calling the statics directly.
	 */
	public interface Facade
	{
		<T> T readPossiblyCompressedFile(File file, PersistStrategy<T> persistStrategy) throws IOException;

		<T> void writePossiblyCompressedFile(File file, T instance, PersistStrategy<T> persistStrategy) throws IOException;

		String getFileName(File file);

		void ensureFileExists(File file) throws FileNotFoundException;

		boolean exists(Path filePath);

		boolean exists(String fullPathToFile);

		Properties readPropertiesFromFile(String fileName) throws IOException;

		void writePropertiesToFile(String fileName, Properties props) throws IOException;

		boolean isPropertiesFile(File file) throws FileNotFoundException;
	}

	/**
	 * Canonical paths resolve symbolic links and ".." segments. If either fails, the failure is
	 * logged and the absolute paths are compared instead, which resolves neither.
	 */
	public static boolean areFilesCanonicallyEqual(File file1, File file2)
	{
		try
		{
			return file1.getCanonicalPath().equals(file2.getCanonicalPath());
		}
		catch (Exception exc)
		{
			Log.error("Cannot get canonical paths of files", exc);
			return file1.getAbsolutePath().equals(file2.getAbsolutePath());
		}
	}

	/**
	 * URI.relativize returns the file URI unchanged when the file is not under the programs
	 * directory, so such a file comes back as a decoded absolute "file:" URI. Example: programs
	 * "/programs", fullPath "/programs/sub", fileName "x y.urp" gives "sub/x%20y.urp", decoded to
	 * "sub/x y.urp".
	 */
	public static String getRelativeToProgramPath(String fullPath, String fileName)
	{
		URI programsDirectoryAsURI = Directories.programs().toURI();
		URI installationFileAsURI = new File(fullPath, fileName).toURI();
		URI relativizedFilePathAsURI = programsDirectoryAsURI.relativize(installationFileAsURI);
		String relativePath;
		try
		{
			// URLDecoder turns '+' into a space, so a literal plus is first re-encoded as %2B;
			// otherwise "a+b.urp" would come back as "a b.urp".
			relativePath = URLDecoder.decode(relativizedFilePathAsURI.toString().replace("+", "%2B"), "UTF-8");
		}
		catch (UnsupportedEncodingException encodingException)
		{
			Log.error("Encoding exception occured " + "path: " + encodingException.getMessage());
			return fileName; // be generous
		}
		return relativePath;
	}

	/**
	 * Canonicalizing both sides lets a path reached through a symbolic link or ".." still
	 * relativize against the programs directory; each side falls back to its plain form on its
	 * own.
	 */
	public static String getRelativeToCanonicalProgramPath(String fullPath, String fileName)
	{
		URI programsDirectoryAsURI;
		try
		{
			programsDirectoryAsURI = Directories.programs().getCanonicalFile().toURI();
		} catch (Exception exc)
		{
			Log.error("Cannot get canonical programs directory path", exc);
			programsDirectoryAsURI = Directories.programs().toURI();
		}

		URI installationFileAsURI;
		try
		{
			installationFileAsURI = (new File(fullPath, fileName).getCanonicalFile().toURI());
		} catch (Exception exc)
		{
			Log.error("Cannot get canonical installation path", exc);
			installationFileAsURI = (new File(fullPath, fileName).toURI());
		}

		URI relativizedFilePathAsURI = programsDirectoryAsURI.relativize(installationFileAsURI);
		String relativePath;
		try
		{
			relativePath = URLDecoder.decode(relativizedFilePathAsURI.toString().replace("+", "%2B"), "UTF-8");
		}
		catch (UnsupportedEncodingException encodingException)
		{
			Log.error("Encoding exception occured " + "path: " + encodingException.getMessage());
			return fileName; // be generous
		}
		return relativePath;
	}

	/**
	 * Relativize path adds ../ according to the difference in depth between originPath and
	 * destPath
	 */
	public static String relativizeInstallationPath(String originPath, String destPath)
	{
		// Example: origin "a/b/c.installation", dest "a/d/e.urp" gives common prefix "a/", trimmed
		// "b/c.installation" and "d/e.urp", one step back, and "../d/e".
		if (originPath.equals(destPath))
		{
			return "";
		}
		String commonPrefix = StringUtils.getCommonPrefix(originPath, destPath);

		// A common prefix that ends partway through a name, such as "a/b" for "a/bx/c" and
		// "a/by/d", is cut back to its last separator, "a/".
		if (commonPrefix.lastIndexOf(File.separator) != commonPrefix.length() - 1)
		{
			commonPrefix = commonPrefix.substring(0, commonPrefix.lastIndexOf(File.separator) + 1);
		}
		String trimmedOriginPath = originPath.replaceFirst(Pattern.quote(commonPrefix), "");
		String trimmedDestPath = destPath.replaceFirst(Pattern.quote(commonPrefix), "");

		String[] originFolders = trimmedOriginPath.split(File.separator);
		// The last origin segment is the file itself, so it does not count as a folder to climb
		// out of.
		int navigateBackAmount = originFolders.length - 1;
		String navigateBackString = ".." + File.separator;
		// A fresh char array is all '\0', so replacing each with "../" repeats that string
		// navigateBackAmount times.
		String relativePath = new String(new char[navigateBackAmount]).replace("\0", navigateBackString);
		relativePath += trimmedDestPath;
		return FilenameUtils.removeExtension(relativePath);
	}

	/**
	 * Unlike relativizeInstallationPath, this splits on whole segments and counts the origin's
	 * last segment as a level. "/p/a/x.urp" to "/p/b/y.urp" shares one segment, climbs 3 - 1 = 2,
	 * and gives "/../../b/y". An empty path that differs from the other throws
	 * StringIndexOutOfBoundsException at charAt(0).
	 */
	public static String relativizeProgramPath(String originPath, String destPath)
	{
		if (originPath.equals(destPath))
		{
			return "";
		}
		//remove the beginning / if it exists
		if (originPath.charAt(0) == '/')
		{
			originPath = originPath.replaceFirst("/", "");
		}
		if (destPath.charAt(0) == '/')
		{
			destPath = destPath.replaceFirst("/", "");
		}

		String[] originFolders = originPath.split(File.separator);
		String[] destFolders = destPath.split(File.separator);
		int i = 0;
		while ((i < originFolders.length) && (i < destFolders.length) && originFolders[i].equals(destFolders[i]))
		{
			i++;
		}
		int navigateBackAmount = originFolders.length - i;
		String navigateBackString = ".." + File.separator;
		String relativePath = new String(new char[navigateBackAmount]).replace("\0", navigateBackString);
		String trimmedDestPath = StringUtils.join(Arrays.copyOfRange(destFolders, i, destFolders.length), File.separator);
		relativePath = "/" + relativePath + trimmedDestPath;
		return FilenameUtils.removeExtension(relativePath);
	}


	/**
	 * given a path containing .. segments, return it with those segments resolved e.g. a/b/../c => a/c
	 */
	public static String unrelativizePath(String originalPath)
	{
		String[] originalFolders = originalPath.split(File.separator);
		int startFolderIndex = originalFolders.length - 1;
		ArrayList<String> canonicalFolders = new ArrayList<String>();

		int navigateBackAmount = 0;
		// Scans from the last segment down to index 1, counting ".." and letting each pending ".."
		// drop the nearest real segment to its left. For "a/b/../c" it keeps c, counts one "..",
		// drops b, and ends with "a/c".
		for (int i = startFolderIndex; i > 0; i--)
		{

			if ("..".equals(originalFolders[i]))
			{
				navigateBackAmount++;
			}
			else
			{
				if (navigateBackAmount > 0)
				{
					navigateBackAmount--;
				}
				else
				{
					canonicalFolders.add(originalFolders[i]);
				}
			}
		}
		// Segment 0 is handled apart: it is kept when nothing is left to consume, when it is empty
		// because the path began with a separator, or when it is itself "..". Any ".." still
		// pending is discarded, so "/../x" becomes "/x".
		if (navigateBackAmount == 0 || originalFolders[0].isEmpty() || "..".equals(originalFolders[0]))
		{
			canonicalFolders.add(originalFolders[0]);
		}
		Collections.reverse(canonicalFolders);

		return StringUtils.join(canonicalFolders, File.separator);
	}

	public static String unrelativizePathWithProgramsDir(String originalPath)
	{
		String programsDir = Directories.programs().getPath();
		return unrelativizePathWithProgramsDir(originalPath, programsDir);
	}

	/**
	 * Only the text after the first occurrence of programsDir is resolved; the programs directory
	 * and anything before it are kept verbatim.
	 */
	public static String unrelativizePathWithProgramsDir(String originalPath, String programsDir)
	{
		if (originalPath.contains(programsDir))
		{
			String[] paths = originalPath.split(Pattern.quote(programsDir), 2);
			return paths[0] + programsDir + unrelativizePath(paths[1]);
		}
		return unrelativizePath(originalPath);
	}

	/**
	 * Registers default.installation and default.variables in the programs directory for deletion
	 * when the JVM exits normally. A file that does not exist at call time is not registered, even
	 * if it is created later.
	 */
	public static void deleteDefaultInstallationFilesOnExit(){
		File inst = new File(Directories.programs(), "default.installation");
		File vars = new File(Directories.programs(), "default.variables");
		if(inst.exists()) inst.deleteOnExit();
		if(vars.exists())vars.deleteOnExit();
	}

}
