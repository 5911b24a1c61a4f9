/*
 * Tests the FileDirUtils helpers for copying, deleting, zipping, extracting and limiting files,
 * all inside a JUnit temporary folder. tree builds a fixed source tree with nested, empty and
 * differently cased .tmp files. list flattens any directory into sorted "path=content" and "dir/"
 * strings, so whole trees can be compared with one assertEquals.
 */
package se.tortevio.basesupport.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileDirUtilsTest {

	/**
	 * JUnit creates a fresh folder per test and deletes it afterwards, so the tests never see each
	 * other's files.
	 */
	@TempDir
	Path tmp;

	Path tree() throws IOException {
		// createDirectories makes src, sub and deeper in one call; the returned path is deeper,
		// which is where d.txt is written.
		Path src = Files.createDirectories(tmp.resolve("src/sub/deeper"));
		Files.createDirectories(tmp.resolve("src/empty"));
		Files.writeString(tmp.resolve("src/a.txt"), "a");
		Files.writeString(tmp.resolve("src/b.TMP"), "b");
		Files.writeString(tmp.resolve("src/sub/c.tmp"), "c");
		Files.writeString(src.resolve("d.txt"), "d");
		return tmp.resolve("src");
	}

	static List<String> list(Path dir) throws IOException {
		try (Stream<Path> paths = Files.walk(dir)) {
			// The root relativizes to an empty path and so appears as "/"; sorting makes the
			// result independent of walk order.
			return paths.map(p -> dir.relativize(p).toString() + (Files.isDirectory(p) ? "/" : "=" + read(p))).sorted().collect(Collectors.toList());
		}
	}

	/**
	 * This wrapper exists because a lambda inside map cannot throw the checked IOException.
	 */
	static String read(Path file) {
		try {
			return Files.readString(file);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void copiesSkippingIgnoredExtensionsAndDeletes() throws IOException {
		Path src = tree();
		// The ignore list holds only ".tmp", yet both b.TMP and sub/c.tmp are missing from the
		// copy, so the extension match ignores case; the empty folder is still copied.
		FileDirUtils.copyDirectory(src.toFile(), tmp.resolve("dst").toFile(), List.of(".tmp"));
		assertEquals(List.of("/", "a.txt=a", "empty/", "sub/", "sub/deeper/", "sub/deeper/d.txt=d"), list(tmp.resolve("dst")));
		FileDirUtils.deleteDirectory(src.toString());
		// Deletion removes the root folder itself, not only its contents.
		assertFalse(Files.exists(src));
	}

	@Test
	void zipsAllAndExtractsTheSameTree() throws IOException {
		Path src = tree();
		String zip = tmp.resolve("all.zip").toString();
		// the same archive from the folder's path, with a trailing separator, and relative
		for (String dir : List.of(src.toString(), src + File.separator, Path.of("").toAbsolutePath().relativize(src).toString())) {
			FileDirUtils.zipAll(dir, zip);
			Path out = Files.createDirectories(tmp.resolve("out"));
			FileDirUtils.extractZipFile(out.toString(), zip);
			// The extracted tree must equal the source, empty folder included, for each form of
			// the path.
			assertEquals(list(src), list(out));
			// out is removed after each round so that the next extraction starts from an empty
			// folder.
			FileDirUtils.deleteDirectory(out.toString());
		}
	}

	@Test
	void createZipFileKeepsTheExistingArchiveAsAnEntry() throws IOException {
		File a = Files.writeString(tmp.resolve("a.txt"), "a").toFile();
		File b = Files.writeString(tmp.resolve("b.txt"), "b").toFile();
		String zip = tmp.resolve("log.zip").toString();
		FileDirUtils.createZipFile(zip, new File[] { a });
		// The second call produces exactly b.txt and log.zip, in that order: the earlier archive
		// is stored as one entry instead of being merged, and a.txt is not listed on its own.
		FileDirUtils.createZipFile(zip, new File[] { b });
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertEquals(List.of("b.txt", "log.zip"), Collections.list(zipFile.entries()).stream().map(ZipEntry::getName).collect(Collectors.toList()));
		}
	}

	@Test
	void extractRefusesAnEntryLeadingOutside() throws IOException {
		File zip = tmp.resolve("evil.zip").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// If this entry were written, the name would climb one level out of out and land at
			// tmp/evil.txt.
			out.putNextEntry(new ZipEntry("../evil.txt"));
			out.write('x');
			out.closeEntry();
		}
		Path out = Files.createDirectories(tmp.resolve("out"));
		assertThrows(IOException.class, () -> FileDirUtils.extractZipFile(out.toString(), zip.toString()));
		// Besides the IOException, nothing may have been written outside the target before the
		// refusal.
		assertFalse(Files.exists(tmp.resolve("evil.txt")));
	}

	@Test
	void limitFilesKeepsTheNewest() throws IOException {
		for (int i = 0; i < 4; i++) {
			// f0 to f3 get modification times 1000 ms apart, so f3 is the newest and f0 the
			// oldest.
			Files.writeString(tmp.resolve("f" + i + ".log"), "x").toFile().setLastModified(1_600_000_000_000L + i * 1000L);
		}
		// keep.txt is the oldest file of all, but the filter does not match it, so limitFiles must
		// leave it alone.
		Files.writeString(tmp.resolve("keep.txt"), "x").toFile().setLastModified(1L);
		FileDirUtils.limitFiles(tmp.toString(), 2, (dir, name) -> name.endsWith(".log"), FileDirUtils.dateComparator);
		// With a limit of 2 under dateComparator, f0 and f1 are deleted while f2 and f3, the
		// newest, remain next to keep.txt.
		assertEquals(List.of("/", "f2.log=x", "f3.log=x", "keep.txt=x"), list(tmp));
	}
}
