/*
 * Bundles custom Jackson handlers for Java AWT geometry and colour types and for several domain
 * identifier types, so that one registration on an ObjectMapper enables them all. Map keys of
 * ConfigId, ConversionId, Color, SegmentFieldName and ItemPropertyName are parsed from their JSON
 * string form, while Color and Dimension also get value deserializers. Rectangle and Point are
 * only ever written, since they have serializers here but no deserializers.
 */
package se.tortevio.serialization;

import com.fasterxml.jackson.databind.module.SimpleModule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import se.tortevio.basesupport.pojo.iteminfo.ItemPropertyName;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.pricerlabel.driver.SegmentFieldName;
import se.tortevio.serialization.deserializers.ColorDeserializer;
import se.tortevio.serialization.deserializers.ColorKeyDeserializer;
import se.tortevio.serialization.deserializers.ConfigIdKeyDeserializer;
import se.tortevio.serialization.deserializers.ConversionIdKeyDeserializer;
import se.tortevio.serialization.deserializers.DimensionDeserializer;
import se.tortevio.serialization.deserializers.ItemPropertyNameKeyDeserializer;
import se.tortevio.serialization.deserializers.SegmentFieldNameKeyDeserializer;
import se.tortevio.serialization.serializers.ColorSerializer;
import se.tortevio.serialization.serializers.DimensionSerializer;
import se.tortevio.serialization.serializers.ItemPropertyNameKeySerializer;
import se.tortevio.serialization.serializers.PointSerializer;
import se.tortevio.serialization.serializers.RectangleSerializer;
import se.tortevio.serialization.serializers.SegmentFieldNameKeySerializer;
import se.tortevio.serverapi.ec.ConfigId;

public class JacksonModule extends SimpleModule {

	public JacksonModule() {
		// Key deserializers only apply where these types appear as map keys; Jackson always writes
		// map keys as strings, so each deserializer parses text back into an object.
		addKeyDeserializer(ConfigId.class, new ConfigIdKeyDeserializer());
		addKeyDeserializer(ESLConfig.ConversionId.class, new ConversionIdKeyDeserializer());
		addKeyDeserializer(Color.class, new ColorKeyDeserializer());
		addKeyDeserializer(SegmentFieldName.class, new SegmentFieldNameKeyDeserializer());
		addKeyDeserializer(ItemPropertyName.class, new ItemPropertyNameKeyDeserializer());	
		
		addDeserializer(Color.class, new ColorDeserializer());
		addDeserializer(Dimension.class, new DimensionDeserializer());
		
		// Color has a value serializer but no key serializer in this module, so Color map keys are
		// written by Jackson's default key handling rather than by ColorSerializer.
		addSerializer(Color.class, new ColorSerializer());
		addSerializer(Rectangle.class, new RectangleSerializer());
		addSerializer(Dimension.class, new DimensionSerializer());		
		addSerializer(Point.class, new PointSerializer());
		
		// Only these two key types are both written and read by this module; ConfigId and
		// ConversionId keys are read only.
		addKeySerializer(ItemPropertyName.class, new ItemPropertyNameKeySerializer());
		addKeySerializer(SegmentFieldName.class, new SegmentFieldNameKeySerializer());
	}

}
