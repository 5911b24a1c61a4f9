/*
 * Writes a java.awt.Point as a two-field object, for example {"x":3,"y":4}.
 */
package se.tortevio.serialization.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.awt.Point;
import java.io.IOException;

public class PointSerializer extends JsonSerializer<Point> {

	@Override
	public void serialize(Point value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		gen.writeStartObject();
		// The public int fields are used instead of getX, which returns a double, so the output
		// stays integral.
		gen.writeNumberField("x", value.x);
		gen.writeNumberField("y", value.y);
		gen.writeEndObject();
	}
}
