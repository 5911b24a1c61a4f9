/*
 * A Jackson serializer that writes a java.awt.Dimension as an object holding its width and height.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.awt.Dimension;
import java.io.IOException;

/**
 * Writes a Dimension as its width and height, the form DimensionDeserializer reads.
 */
public class DimensionSerializer extends JsonSerializer<Dimension> {

	@Override
	public void serialize(Dimension value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeStartObject();
		// The public int fields are read directly, so a 296 x 128 size becomes
		// {"width":296,"height":128}, the shape DimensionDeserializer expects.
		gen.writeNumberField("width", value.width);
		gen.writeNumberField("height", value.height);
		gen.writeEndObject();
	}
}
