/*
 * Jackson module that bundles the key deserializers, value deserializers and serializers needed
 * for map keys, AWT geometry and colour types, and field presentations. CustomObjectMapper
 * registers it, so each CustomObjectMapper gets this setup. Each constructor call builds a new
 * ESLFieldPresentationDeserializer and fills its name table before adding it.
 */
package se.tortevio.delta;

import com.fasterxml.jackson.databind.module.SimpleModule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import se.tortevio.basesupport.pojo.iteminfo.ItemPropertyName;
import se.tortevio.esl.image.shapes.DrawShapeBarcode;
import se.tortevio.esl.image.shapes.DrawShapeImage;
import se.tortevio.esl.image.shapes.DrawShapeLine;
import se.tortevio.esl.image.shapes.DrawShapeRectangle;
import se.tortevio.esl.image.shapes.DrawShapeTextBox;
import se.tortevio.eslconfig.configpojo.ESLFieldPresentation;
import se.tortevio.eslconfig.configpojo.ESLSegmentFieldEmptyPresentation;
import se.tortevio.eslconfig.configpojo.ESLSegmentFieldPresentation;
import se.tortevio.eslconfig.configpojo.EslLedFieldPresentation;
import se.tortevio.pricerlabel.driver.SegmentFieldName;
import se.tortevio.serialization.deserializers.ColorDeserializer;
import se.tortevio.serialization.deserializers.ColorKeyDeserializer;
import se.tortevio.serialization.deserializers.ConfigIdKeyDeserializer;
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
        
        // Key deserializers let maps keyed by ConfigId, ConversionId, Color, SegmentFieldName and
        // ItemPropertyName, such as the maps in OldESLConfig, be read back from JSON field names,
        // which are always strings.
        addKeyDeserializer(ConfigId.class, new ConfigIdKeyDeserializer());
        addKeyDeserializer(OldESLConfig.ConversionId.class, new ConversionIdKeyDeserializer());
        addKeyDeserializer(Color.class, new ColorKeyDeserializer());
        addKeyDeserializer(SegmentFieldName.class, new SegmentFieldNameKeyDeserializer());
        addKeyDeserializer(ItemPropertyName.class, new ItemPropertyNameKeyDeserializer());
        addDeserializer(Color.class, new ColorDeserializer());
        addDeserializer(Dimension.class, new DimensionDeserializer());

        ESLFieldPresentationDeserializer eslFieldPresentationDeserializer = new ESLFieldPresentationDeserializer();
        // Each registered name must equal the "type" text in the JSON. The barcode entry serves
        // plain reads, while typed reads send resolvable barcode names to DrawShapeBarcode without
        // using the table.
        eslFieldPresentationDeserializer.register("DrawShapeBarcode", DrawShapeBarcode.class);
        eslFieldPresentationDeserializer.register("DrawShapeImage", DrawShapeImage.class);
        eslFieldPresentationDeserializer.register("DrawShapeLine", DrawShapeLine.class);
        eslFieldPresentationDeserializer.register("DrawShapeRectangle", DrawShapeRectangle.class);
        eslFieldPresentationDeserializer.register("DrawShapeTextBox", DrawShapeTextBox.class);
        eslFieldPresentationDeserializer.register("ESLSegmentFieldEmptyPresentation", ESLSegmentFieldEmptyPresentation.class);
        eslFieldPresentationDeserializer.register("ESLSegmentFieldPresentation", ESLSegmentFieldPresentation.class);
        eslFieldPresentationDeserializer.register("EslLedFieldPresentation", EslLedFieldPresentation.class);
        // Bound to the ESLFieldPresentation base type, so properties declared with that type go
        // through the name lookup.
        addDeserializer(ESLFieldPresentation.class, eslFieldPresentationDeserializer);

        // Rectangle and Point get serializers but no deserializers here, and only ItemPropertyName
        // and SegmentFieldName get key serializers; other key types are written by Jackson's
        // default key handling.
        addSerializer(Color.class, new ColorSerializer());
        addSerializer(Rectangle.class, new RectangleSerializer());
        addSerializer(Dimension.class, new DimensionSerializer());
        addSerializer(Point.class, new PointSerializer());
        addKeySerializer(ItemPropertyName.class, new ItemPropertyNameKeySerializer());
        addKeySerializer(SegmentFieldName.class, new SegmentFieldNameKeySerializer());
    }
}
