/*
 * Writes a java.awt.Rectangle as one object holding its position and size as integers.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.awt.Rectangle;
import java.io.IOException;

public class RectangleSerializer extends JsonSerializer<Rectangle> {

	@Override
	public void serialize(Rectangle value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeStartObject();
		// Public int fields are written, so a rectangle at 5,6 of size 10 x 20 gives
		// {"x":5,"y":6,"width":10,"height":20} and never a decimal value.
		gen.writeNumberField("x", value.x);
		gen.writeNumberField("y", value.y);
		gen.writeNumberField("width", value.width);
		gen.writeNumberField("height", value.height);
		gen.writeEndObject();
	}
}
