/*
 * Checks how JsonEslDriverType is read from JSON through CustomObjectMapper and which rules its
 * accessors apply: getters tied to the display type, features gated by barcode revision, and two
 * ways of filling a driver from a default one. DM_JSON describes a dot-matrix driver that serves
 * as the reference in every test.
 */
package se.tortevio.esl.esltype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import se.tortevio.basesupport.pojo.labelinfo.ValidESLBarcode;
import se.tortevio.basesupport.pojo.transmission.ESLProtocolId;
import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.esl.protocol.ProtocolSpecification;
import se.tortevio.esl.type.EslFeature;
import se.tortevio.esl.type.Revision;
import se.tortevio.serialization.CustomObjectMapper;

class JsonEslDriverTypeTest {

	/**
	 * The colours use the four-field form of ColorDeserializer and the resolution uses the width
	 * and height form; DMPL is listed for revisions B and C only.
	 */
	static final String DM_JSON = "{\"name\": \"Graphic\", \"type\": 1510, \"noOfPages\": 3, \"displayType\": \"DM\","
			+ " \"features\": {\"DMPL\": [\"B\", \"C\"]}, \"screenResolution\": {\"width\": 296, \"height\": 128},"
			+ " \"colorPalette\": [{\"red\": 0, \"green\": 0, \"blue\": 0, \"alpha\": 255}, {\"red\": 255, \"green\": 0, \"blue\": 0, \"alpha\": 128}],"
			+ " \"protocolId\": \"DOT_MATRIX\", \"rechargeTime\": 5}";

	static JsonEslDriverType read(String json) throws Exception {
		return new CustomObjectMapper().readValue(json, JsonEslDriverType.class);
	}

	@Test
	void readFromJsonWithItsRules() throws Exception {
		JsonEslDriverType dm = read(DM_JSON);
		assertEquals("Graphic", dm.getName());
		// The first palette entry, 0,0,0 with alpha 255, equals Color.BLACK, while the second
		// keeps its alpha of 128.
		assertEquals(List.of(Color.BLACK, new Color(255, 0, 0, 128)), dm.getColorPalette());
		assertEquals(new Dimension(296, 128), dm.getDmLabelScreenResolution());
		// Overlay size is refused for a DM display, just as resolution is refused for SEGMENT
		// further down, in both cases with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, dm::getSegmentLabelOverlaySize);
		// With noOfPages 3, the secondary price page comes back as 2.
		assertEquals(2, dm.getSecondaryPricePage());
		assertEquals(ProtocolSpecification.DOT_MATRIX_PROTOCOL, dm.getProtocol());
		// With no barcode the DM driver reports a frame length of 20, whereas the SEGMENT driver
		// below reports 192.
		assertEquals(20, dm.getSupportedFrameLength(null));

		JsonEslDriverType segment = read("{\"type\": 1200, \"displayType\": \"SEGMENT\", \"overlaySize\": {\"width\": 10, \"height\": 20}}");
		assertEquals(new Dimension(10, 20), segment.getSegmentLabelOverlaySize());
		assertThrows(IllegalArgumentException.class, segment::getDmLabelScreenResolution);
		assertEquals(192, segment.getSupportedFrameLength(null));
		assertFalse(segment.hasFeature(EslFeature.DMPL, null));
		// This JSON differs from dm in every field except type and is still equal to it, so
		// equality rests on type.
		assertEquals(read("{\"type\": 1510, \"name\": \"Other\"}"), dm);
	}

	@Test
	void hasFeatureOnlyAtTheBarcodesRevisionUnlessBroadcast() throws Exception {
		JsonEslDriverType dm = read(DM_JSON);
		// DMPL is present at revision B and absent at revision A, matching the B and C list.
		assertTrue(dm.hasFeature(EslFeature.DMPL, new ValidESLBarcode("A1", Revision.B, false)));
		assertFalse(dm.hasFeature(EslFeature.DMPL, new ValidESLBarcode("A1", Revision.A, false)));
		// At revision A, where DMPL is absent, the frame length is 192 rather than the 20 reported
		// without a barcode.
		assertEquals(192, dm.getSupportedFrameLength(new ValidESLBarcode("A1", Revision.A, false)));
		// Setting the third barcode argument to true grants the feature whatever the revision.
		assertTrue(dm.hasFeature(EslFeature.DMPL, new ValidESLBarcode("A1", Revision.A, true)));
		// LED is not among the listed features, so the answer is false even without a barcode.
		assertFalse(dm.hasFeature(EslFeature.LED, null));
	}

	@Test
	void inheritsDescriptiveAttributesAndFillsOnlyBlanks() throws Exception {
		JsonEslDriverType dm = read(DM_JSON);
		// processingTime is given as an explicit null, and that null must still be there after the
		// update.
		JsonEslDriverType driver = read("{\"type\": 7, \"rechargeTime\": 9, \"processingTime\": null}");
		// Only blank fields are filled: rechargeTime 9 is kept and the features are copied from
		// dm.
		driver.updateBlanksWithDefaultValues(dm);
		assertEquals(9, driver.getRechargeTime());
		assertEquals(Map.of(EslFeature.DMPL, EnumSet.of(Revision.B, Revision.C)), driver.getFeatures());
		assertNull(driver.getProcessingTime());

		// Inheriting overwrites the descriptive fields even when set, so type 7 becomes 1510;
		// rechargeTime stays 9, and overlaySize stays null because dm has none.
		driver.inheritAttributesFromDefaultDriver(dm);
		assertEquals("Graphic", driver.getName());
		assertEquals(1510, driver.getType());
		assertEquals(EslDisplayType.DM, driver.getDisplayType());
		assertEquals(new Dimension(296, 128), driver.getScreenResolution());
		assertNull(driver.getOverlaySize());
		assertEquals(ESLProtocolId.DOT_MATRIX, driver.getProtocolId());
		assertEquals(dm.getColorPalette(), driver.getColorPalette());
		assertEquals(9, driver.getRechargeTime());
	}
}
