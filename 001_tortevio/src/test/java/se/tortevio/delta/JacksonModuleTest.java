/*
 * Runs the same round-trip checks on this package's CustomObjectMapper and on the serialization
 * one, so the two must agree on AWT values and on custom map keys. Each value is written to a
 * string and read back under an explicit TypeReference, which keeps generic key types such as
 * Map<Color, Integer> visible to the reader.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Map;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import se.tortevio.basesupport.pojo.iteminfo.ItemPropertyName;
import se.tortevio.pricerlabel.driver.SegmentFieldName;
import se.tortevio.pricerlabel.driver.SegmentFieldNameImpl;

class JacksonModuleTest {

    static ObjectMapper mapper(boolean delta) {
        return delta ? new CustomObjectMapper() : new se.tortevio.serialization.CustomObjectMapper();
    }

    static <T> T roundTrip(ObjectMapper mapper, T value, TypeReference<T> type) throws Exception {
        return mapper.readValue(mapper.writeValueAsString(value), type);
    }

    @ParameterizedTest
    @ValueSource(booleans = { true, false })
    void awtValuesAndMapKeysReadBack(boolean delta) throws Exception {
        ObjectMapper mapper = mapper(delta);
        Color color = new Color(10, 20, 30, 40);
        assertEquals(color, roundTrip(mapper, color, new TypeReference<Color>() { }));
        assertEquals(new Dimension(3, 4), roundTrip(mapper, new Dimension(3, 4), new TypeReference<Dimension>() { }));
        // Point and Rectangle are checked only on write. The expected strings fix both the
        // property names and their order.
        assertEquals("{\"x\":1,\"y\":2}", mapper.writeValueAsString(new Point(1, 2)));
        assertEquals("{\"x\":1,\"y\":2,\"width\":3,\"height\":4}", mapper.writeValueAsString(new Rectangle(1, 2, 3, 4)));

        Map<ItemPropertyName, Integer> byItemProperty = Map.of(new ItemPropertyName("price"), 1);
        assertEquals(byItemProperty, roundTrip(mapper, byItemProperty, new TypeReference<Map<ItemPropertyName, Integer>>() { }));
        // The key type is declared as the SegmentFieldName interface, yet it must still read back
        // as a key equal to the SegmentFieldNameImpl that was written.
        Map<SegmentFieldName, Integer> bySegmentField = Map.of(new SegmentFieldNameImpl("unit"), 2);
        assertEquals(bySegmentField, roundTrip(mapper, bySegmentField, new TypeReference<Map<SegmentFieldName, Integer>>() { }));
        // The key written for the color with alpha 40 is expected to read back as the opaque
        // Color(10, 20, 30). A key that spells out alpha=40, as on the next line, is expected to
        // keep that alpha.
        assertEquals(Map.of(new Color(10, 20, 30), 3), roundTrip(mapper, Map.of(color, 3), new TypeReference<Map<Color, Integer>>() { }));
        assertEquals(Map.of(color, 4), mapper.readValue("{\"red=10,green=20,blue=30,alpha=40\": 4}", new TypeReference<Map<Color, Integer>>() { }));
    }
}
