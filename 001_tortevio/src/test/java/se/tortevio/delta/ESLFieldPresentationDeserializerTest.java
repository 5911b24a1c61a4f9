/*
 * Checks that reading JSON whose only property is "type" into the base ESLFieldPresentation gives
 * the subclass named by that value, with the name recorded in presentationType. For example,
 * {"type": "DrawShapeLine"} must give a DrawShapeLine whose getPresentationType() returns
 * "DrawShapeLine". Each of the eight registered classes is tried in turn.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import se.tortevio.esl.image.shapes.DrawShapeBarcode;
import se.tortevio.esl.image.shapes.DrawShapeImage;
import se.tortevio.esl.image.shapes.DrawShapeLine;
import se.tortevio.esl.image.shapes.DrawShapeRectangle;
import se.tortevio.esl.image.shapes.DrawShapeTextBox;
import se.tortevio.eslconfig.configpojo.ESLFieldPresentation;
import se.tortevio.eslconfig.configpojo.ESLSegmentFieldEmptyPresentation;
import se.tortevio.eslconfig.configpojo.ESLSegmentFieldPresentation;
import se.tortevio.eslconfig.configpojo.EslLedFieldPresentation;

class ESLFieldPresentationDeserializerTest {

    @Test
    void readsTheClassRegisteredUnderTheType() throws Exception {
        CustomObjectMapper mapper = new CustomObjectMapper();
        for (Class<?> registered : List.of(DrawShapeBarcode.class, DrawShapeImage.class, DrawShapeLine.class, DrawShapeRectangle.class,
                DrawShapeTextBox.class, ESLSegmentFieldEmptyPresentation.class, ESLSegmentFieldPresentation.class, EslLedFieldPresentation.class)) {
            // The type value carries the simple class name, not the package-qualified one.
            String name = registered.getSimpleName();
            ESLFieldPresentation presentation = mapper.readValue("{\"type\": \"" + name + "\"}", ESLFieldPresentation.class);
            assertEquals(registered, presentation.getClass());
            assertEquals(name, presentation.getPresentationType());
        }
    }
}
