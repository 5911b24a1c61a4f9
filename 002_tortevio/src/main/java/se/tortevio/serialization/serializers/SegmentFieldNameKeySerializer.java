/*
 * A key serializer that writes a SegmentFieldName as a JSON field name, so maps keyed by it
 * serialize as ordinary objects.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import se.tortevio.pricerlabel.driver.SegmentFieldName;

/**
 * Writes the name alone, which SegmentFieldNameKeyDeserializer reads back.
 */
public class SegmentFieldNameKeySerializer extends JsonSerializer<SegmentFieldName> {

	@Override
	public void serialize(SegmentFieldName value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		// This call is legal only where a key is expected, so the serializer suits map keys and
		// not values.
		gen.writeFieldName(value.getName());
	}
}
