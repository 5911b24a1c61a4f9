/*
 * Round-trips a FileContentWrapper through CustomObjectMapper JSON and checks that each field
 * comes back, both the file description fields exposed on the wrapper and the checksum and raw
 * bytes.
 */
package se.tortevio.basesupport.pojo.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import se.tortevio.serialization.CustomObjectMapper;

class FileContentWrapperTest {

	@Test
	void writtenAndReadBackThroughItsCreator() throws Exception {
		FileWrapper description = new FileWrapper(FileType.IMAGE, "map.png", "image/png", new Date(1_700_000_000_000L), "old");
		FileContentWrapper wrapper = new FileContentWrapper(description, "c0ffee", new byte[] { 1, 2, 3 });
		CustomObjectMapper mapper = new CustomObjectMapper();
		// Jackson writes a byte[] as Base64 text by default and reads it back as the same three
		// bytes, so the array survives the string form intact.
		FileContentWrapper read = mapper.readValue(mapper.writeValueAsString(wrapper), FileContentWrapper.class);
		assertEquals(FileType.IMAGE, read.getType());
		assertEquals("map.png", read.getName());
		assertEquals("image/png", read.getContentType());
		// Date equality compares milliseconds, so the value must survive serialization without
		// losing precision.
		assertEquals(new Date(1_700_000_000_000L), read.getLastUpdate());
		assertEquals("c0ffee", read.getChecksum());
		assertArrayEquals(new byte[] { 1, 2, 3 }, read.getData());
	}
}
