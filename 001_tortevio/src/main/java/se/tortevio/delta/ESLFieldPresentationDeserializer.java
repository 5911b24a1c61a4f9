/*
 * Picks the concrete ESLFieldPresentation subclass for a JSON object from its "type" text, using a
 * name-to-class table filled through register, then rebinds the whole tree to that class. The tree
 * is read with the parser's codec, which must be a CustomObjectMapper, and a "presentationType"
 * field is written into the node before binding. Typed reads treat any type text that BarcodeType
 * resolves as a DrawShapeBarcode, while plain reads look the name up directly.
 */
package se.tortevio.delta;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import se.tortevio.esl.image.shapes.BarcodeType;
import se.tortevio.esl.image.shapes.DrawShapeBarcode;
import se.tortevio.eslconfig.configpojo.ESLFieldPresentation;

public class ESLFieldPresentationDeserializer extends JsonDeserializer<ESLFieldPresentation> {

    /**
     * Keys are the exact type names as written in the JSON; registering a name twice keeps the
     * later class.
     */
    private Map<String, Class<? extends ESLFieldPresentation> > deserializationClasses = new HashMap<>();

    public ESLFieldPresentationDeserializer() {
        this(null);
    }

    public ESLFieldPresentationDeserializer(Class<ESLFieldPresentation> t) {
    }
  
    public void register(String value, Class<? extends ESLFieldPresentation> deserializationClass) {
        deserializationClasses.put(value, deserializationClass);
    }
    
    @Override
    public ESLFieldPresentation deserializeWithType(JsonParser jp, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
        CustomObjectMapper mapper = (CustomObjectMapper) jp.getCodec();
        JsonNode node = jp.getCodec().readTree(jp);
        String presentationType = node.get("type").textValue();
        // A barcode name takes priority over the table, so every name BarcodeType resolves binds
        // to DrawShapeBarcode even if it is not registered.
        BarcodeType barcodeType = BarcodeType.resolve(presentationType, false);
        Class<? extends ESLFieldPresentation> deserializationClass = deserializationClasses.get(presentationType);
        if (barcodeType != null) {
            ((ObjectNode)node).put("presentationType", "DrawShapeBarcode");
            return mapper.treeToValue(node, DrawShapeBarcode.class);
        } else {
            ((ObjectNode)node).put("presentationType", presentationType);
            ((ObjectNode)node).remove("type");
            // For a name that is not a barcode, presentationType copies the type text and "type"
            // is dropped before binding to the registered class, whereas deserialize keeps "type".
            return mapper.treeToValue(node, deserializationClass);
        }        
        
    }
    
    @Override
    public ESLFieldPresentation deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        CustomObjectMapper mapper = (CustomObjectMapper) jp.getCodec();
        JsonNode node = jp.getCodec().readTree(jp);
        String presentationType = node.get("type").textValue();
        ((ObjectNode)node).put("presentationType", presentationType);
        // presentationType was just set from "type", so the lookup is by the type text, e.g.
        // "DrawShapeLine" gives DrawShapeLine.class; unlike the typed path, barcode names are not
        // resolved here.
        Class<? extends ESLFieldPresentation> deserializationClass = findDeserializationClass(node);
        return mapper.treeToValue(node, deserializationClass);
    }

    /**
     * Returns the registered class for the node's presentationType field, or null when that field
     * is absent or its text is not registered.
     */
    private Class<? extends ESLFieldPresentation> findDeserializationClass(JsonNode tree) {
        Iterator<Map.Entry<String, JsonNode> > fields = tree.fields();

        Class<? extends ESLFieldPresentation> deserializationClass = null;

        while (fields.hasNext()) {
            final Map.Entry<String, JsonNode> field = fields.next();

            final String property = field.getKey();
            if (!property.equals("presentationType")) {
                continue;
            }

            final String value = field.getValue().textValue();
            if (deserializationClasses.containsKey(value)) {
                deserializationClass = deserializationClasses.get(value);
                break;
            }
        }
        return deserializationClass;
    }
    
}
