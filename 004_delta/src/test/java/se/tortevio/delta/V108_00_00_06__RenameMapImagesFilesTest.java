/*
 * Checks the map image rename migration in PRICER_HOME/R3Server/images. After one run, each
 * floor-0 image must exist under a working_ and a published_ name with the original content, the
 * unprefixed floor-0 files must be gone, and the floor-1 file must stay untouched. A repeated run
 * must change nothing, and a new unprefixed file must overwrite both prefixed copies.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class V108_00_00_06__RenameMapImagesFilesTest {

	/**
	 * Maps each file name in dir to its text. The TreeMap sorts by name, so a failed assertEquals
	 * prints both maps in the same order.
	 */
	static Map<String, String> images(Path dir) throws IOException {
		Map<String, String> images = new TreeMap<>();
		try (Stream<Path> files = Files.list(dir)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				images.put(file.getFileName().toString(), Files.readString(file));
			}
		}
		return images;
	}

	@Test
	void copiesEachFloorImageToWorkingAndPublished() throws Exception {
		Path images = Path.of(System.getenv("PRICER_HOME"), "R3Server", "images");
		Files.createDirectories(images);
		// Empties the folder first so that files from earlier runs can't enter the comparison.
		try (Stream<Path> old = Files.list(images)) {
			for (Path file : (Iterable<Path>) old::iterator) {
				Files.delete(file);
			}
		}
		for (String kind : List.of("graphical", "blueprint", "graphical-shadow")) {
			Files.writeString(images.resolve("store-image-floor-0-" + kind + ".png"), kind);
		}
		Files.writeString(images.resolve("store-image-floor-1-graphical.png"), "floor 1");

		V108_00_00_06__RenameMapImagesFiles.main(new String[0]);

		Map<String, String> expected = new TreeMap<>(Map.of("store-image-floor-1-graphical.png", "floor 1"));
		for (String kind : List.of("graphical", "blueprint", "graphical-shadow")) {
			expected.put("working_store-image-floor-0-" + kind + ".png", kind);
			expected.put("published_store-image-floor-0-" + kind + ".png", kind);
		}
		assertEquals(expected, images(images));

		// A second run, with no unprefixed floor-0 files left, must leave the folder exactly as it
		// is.
		V108_00_00_06__RenameMapImagesFiles.main(new String[0]);
		assertEquals(expected, images(images));

		// A fresh unprefixed blueprint must replace both existing copies rather than being kept or
		// skipped.
		Files.writeString(images.resolve("store-image-floor-0-blueprint.png"), "new blueprint");
		V108_00_00_06__RenameMapImagesFiles.main(new String[0]);
		expected.put("working_store-image-floor-0-blueprint.png", "new blueprint");
		expected.put("published_store-image-floor-0-blueprint.png", "new blueprint");
		assertEquals(expected, images(images));
	}
}
