package se.tortevio.basesupport.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FileDirUtils {

	private static final Logger log = LogManager.getLogger(FileDirUtils.class);

	private FileDirUtils() {
	}

	/**
	 * This returns true for any existing path, including a regular file.
	 */
	public static boolean verifyOrCreateDir(String dirname) {
		File folder = new File(dirname);
		if (!folder.exists()) {
			return folder.mkdirs();
		} else {
			return true;
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src)) {
			try (OutputStream out = new FileOutputStream(dst)) {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
	}

	/**
	 * After separators are normalised, dest must contain a separator. Otherwise lastIndexOf
	 * returns -1 and substring throws.
	 */
	public static void copyFile(String src, String dest, boolean isCreateDir) throws IOException {
		if (isCreateDir) {
			String dir = FilenameUtils.separatorsToSystem(dest);
			dir = dir.substring(0, dir.lastIndexOf(getFileSep()));
			FileDirUtils.verifyOrCreateDir(dir);
		}
		copyFile(new File(src), new File(dest));
	}

	public static void copyDirectory(File srcDir, File dstDir, List<String> ignoredFileExtensions) throws IOException {
		if (srcDir.isDirectory()) {
			if (!dstDir.exists()) {
				dstDir.mkdirs();
			}

			String[] children = srcDir.list();
			for (String child : children) {
				// Extensions match by suffix, ignoring case, for directories as well as files. For
				// example, ".tmp" skips "A.TMP".
				if (ignoredFileExtensions.stream().anyMatch(e -> child.toLowerCase().endsWith(e.toLowerCase()))) {
					log.debug("L46604 : Skipping ignored file '{}'", child);
					continue;
				}
				copyDirectory(new File(srcDir, child), new File(dstDir, child), ignoredFileExtensions);
			}
		} else {
			copyFile(srcDir, dstDir);
		}
	}

	public static void copyDirectory(File srcDir, File dstDir) throws IOException {
		copyDirectory(srcDir, dstDir, Collections.emptyList());
	}

	/**
	 * Children are emptied before they are deleted. Failed deletes are ignored here, and
	 * deleteDirectory checks the result at the end.
	 */
	private static void recursiveDelete(File dirPath) {
		String[] ls = dirPath.list();
		if (ls == null) {
			return;
		}
		for (String l : ls) {
			File file = new File(dirPath, l);
			if (file.isDirectory()) {
				recursiveDelete(file);
			}
			file.delete();
		}
	}

	public static void deleteDirectory(String dirName) throws IOException {
		File dir = new File(dirName);
		recursiveDelete(dir);
		dir.delete();
		// A directory that never existed passes without error.
		if (dir.exists()) {
			throw new IOException("Unable to delete directory hierarchy \"" + dir.getAbsolutePath() + "\"");
		}
	}

	/*
	 * Not possible to append to a zip file in java. So instead must operate on a file level. MUST NOT have two
	 * instances of this method working on the same file simultaneously.
	 */
	public static void createZipFile(String outputFileName, File[] filesToZip) throws IOException {
		// Create temp file since cannot append to a zip file, we create temp file then rename
		File tmpFile = new File(outputFileName + ".tmp");
		// An existing output file is added as a single entry of the new archive. Its contents are
		// not unpacked, so the old archive ends up nested inside the new one.
		File finalOutputFile = new File(outputFileName);

		ArrayList<File> files = new ArrayList<>(Arrays.asList(filesToZip));
		if (finalOutputFile.exists()) {
			files.add(finalOutputFile);
		}
		byte[] buf = new byte[1024];

		// Creates empty zip file (overwrite existing zip which will be deleted later)
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmpFile))) {

			for (File file : files) {
				if (!file.exists() || file.isDirectory()) {
					// If not present to begin with, nothing to be saved
					continue;
				}

				try (FileInputStream in = new FileInputStream(file)) {

					// Add ZIP entry to output stream.
					String name = file.getName();
					// Entries use only the file name. Two files with the same name in different
					// folders give a duplicate entry, and ZipOutputStream throws ZipException for
					// that.
					out.putNextEntry(new ZipEntry(name));
					// Transfer bytes from the file to the ZIP file
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					// Complete the entry
					out.closeEntry();
				}
			}
		}
		// overwrites file
		if (finalOutputFile.exists()) {
			// The delete and rename results are ignored. If the rename fails, the output is left
			// in the ".tmp" file.
			finalOutputFile.delete();
		}
		tmpFile.renameTo(finalOutputFile);
	}

	public static void extractZipFile(String outputFolder, String zipFileName) throws IOException {

		try (ZipFile zipFile = new ZipFile(zipFileName)) {
			Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
			// The trailing separator stops a sibling folder from passing the prefix test. For
			// example, "out2/x" does not start with "out/".
			String outputRoot = new File(outputFolder).getCanonicalPath() + File.separator;

			byte[] buf = new byte[1024];
			while (zipEntries.hasMoreElements()) {
				ZipEntry zipEntry = zipEntries.nextElement();
				try (ZipInputStream zipInputStream = new ZipInputStream(zipFile.getInputStream(zipEntry))) {
					// Get zip filename
					String entryName = zipEntry.getName();
					// reject entries that would end up outside the output folder
					if (!new File(outputFolder + getFileSep() + entryName).getCanonicalPath().startsWith(outputRoot)) {
						throw new IOException("Zip entry is outside of the target folder: " + entryName);
					}
					if (zipEntry.isDirectory()) {
						// if directory, create directory
						String folder = outputFolder + getFileSep() + entryName;
						// mkdirs, since zip() writes no entry for a folder that holds anything.
						new File(folder).mkdirs();
					} else {
						new File(outputFolder + getFileSep() + entryName).getParentFile().mkdirs();
						try (BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry))) {
							try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputFolder + getFileSep() + entryName))) {
								int n;
								while ((n = bufferedInputStream.read(buf, 0, buf.length)) > -1) {
									bufferedOutputStream.write(buf, 0, n);
								}
								bufferedOutputStream.flush();
							}
						}
						zipInputStream.closeEntry();
					}
				}
			}
		}

	}

	private static void zip(File file, String dir, ZipOutputStream zipOut, String baseDir) throws IOException {
		if (!file.exists()) {
			throw new IOException("File " + file.getAbsolutePath() + " does not exist");
		}
		if (!file.isDirectory()) {
			// If not a directory, add the file.
			// prepare zip entry
			ZipEntry zipEntry = getZipEntry(file, dir, baseDir, false);
			zipOut.putNextEntry(zipEntry);
			// add file contents to the zip output stream.
			try (FileInputStream fileInput = new FileInputStream(file)) {
				byte[] buf = new byte[1024];
				int len;
				while ((len = fileInput.read(buf)) > -1) {
					zipOut.write(buf, 0, len);
				}
				// Complete the entry
				zipOut.flush();
				zipOut.closeEntry();
			}
		} else {
			String subDir = dir + file.getName() + getFileSep();
			// if directory, get it's list and add the file list instead of this file.
			String[] dirList = new File(subDir).list();
			for (String aDir : dirList) {
				zip(new File(subDir + aDir), subDir, zipOut, baseDir);
			}
			// An empty directory gets an explicit "name/" entry so that it appears in the archive.
			if (dirList.length == 0) {
				ZipEntry zipEntry = getZipEntry(file, dir, baseDir, true);
				zipOut.putNextEntry(zipEntry);
				// complete the entry
				zipOut.flush();
				zipOut.closeEntry();
			}
		}
	}

	/**
	 * The entry name is dir relative to baseDir, plus the file name. For example, baseDir "/data"
	 * and dir "/data/sub/" give "sub/x.txt", and dir "/data/" gives "x.txt". baseDir must already
	 * be absolute, with no trailing separator, or the offsets are wrong.
	 */
	private static ZipEntry getZipEntry(File file, String dir, String baseDir, boolean isDir) {
		String zipEntryString = new File(dir).getAbsolutePath();
		if (zipEntryString.length() > baseDir.length()) {
			zipEntryString = zipEntryString.substring(baseDir.length() + 1) + File.separator + file.getName();
		} else {
			zipEntryString = file.getName();
		}
		if (isDir) {
			zipEntryString = zipEntryString + "/";
		}
		// Zip entry names use '/' on every platform.
		zipEntryString = zipEntryString.replace('\\', '/');
		return new ZipEntry(zipEntryString);
	}

	public static void zipAll(String dir, String name) throws IOException {
		File here = new File(dir);
		// dir must be an existing directory, since list returns null otherwise.
		String[] dirList = here.list();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(name))) {
			for (String aDir : dirList) {
				// the entry names are cut from absolute paths, so the base is made absolute as well
				zip(new File(dir + File.separator + aDir), dir + File.separator, z, here.getAbsolutePath());
			}
		}
	}

	public static String getFileDateSuffix() {
		// The pattern has no separator between the date and the time, and it has one-second
		// resolution. Two calls in the same second give the same suffix.
		return new SimpleDateFormat("yyyy-MM-ddHHmmss").format(new Date());
	}

	public static final DateComparator dateComparator = new DateComparator();

	public static class DateComparator implements Comparator<File> {
		@Override
		public int compare(File o1, File o2) {
			// The long difference is reduced to its sign rather than cast to int, where a large
			// gap would be truncated.
			long tmp = o1.lastModified() - o2.lastModified();
			return tmp < 0 ? -1 : tmp > 0 ? 1 : 0;
		}
	}

	/**
	 * Reduces the number of files to the given {@code limit} based on the arbitrary comparator passed as argument
	 * (a sort will start from the {@code comparator}, so <tt>0</tt> position may be deleted), by deleting the files
	 * which are passed first.
	 * 
	 * @param dir 
	 * 			the directory for removal
	 * @param limit 
	 * 			the limit number of files remaining in the directory
	 * @param filter 
	 * 			the filter to use
	 * @param c
	 * 			comparator used for sorting prior to removal (see {@link Arrays#sort(Object[], Comparator)})
	 * @throws IOException
	 * 			if a file scheduled for removal could not be deleted
	 */
	public static void limitFiles(String dir, int limit, FilenameFilter filter, Comparator<? super File> c) throws IOException {
		// listFiles returns null when dir is not a readable directory. limit must be 0 or more.
		// For example, 12 files with limit 10 delete the first two after sorting, which are the
		// oldest with dateComparator. If a delete fails, the loop stops and earlier deletions
		// remain.
		File[] files = new File(dir).listFiles(filter);
		// check that we actually have anything to do
		int removeNum = files.length - limit;
		if (removeNum <= 0) {
			return;
		}
		Arrays.sort(files, c);
		for (int i = 0; i < removeNum; i++) {
			if (!files[i].delete()) {
				throw new IOException("Unable to delete file sceduled for limit removal, file: " + files[i].getName());
			}
		}
	}

	public static String getUserDir() {
		// This falls back to "." when the property is not set.
		return System.getProperty("user.dir", ".");
	}

	public static String getFileSep() {
		return File.separator;
	}
}
