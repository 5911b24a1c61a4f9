/*
 * Checks that the product lookup and poster removal give the same results on ESLConfig and
 * OldESLConfig after each goes through a JSON round trip with its own mapper. fill puts three
 * linked product, type and model triples into the config's maps, and the config is then written
 * and read back. check then drives the read-back maps through method references, so one set of
 * assertions serves both classes. The lookup checks run before removePosterConfigs, because
 * removal edits the same maps that the later key-set assertions read.
 */
package se.tortevio.delta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;
import java.util.Set;
import java.util.function.IntFunction;

import org.junit.jupiter.api.Test;

import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.esl.esltype.JsonEslDriverType;
import se.tortevio.eslconfig.configpojo.ESLModel;
import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.factories.ESLConfig;
import se.tortevio.serverapi.ec.ConfigId;

/**
 * getProduct and removePosterConfigs of ESLConfig and of OldESLConfig, each on a config written
 * and read back with its own mapper.
 */
class ConfigLookupTest {

    /** A product of the given ESL type with one type and one model, all under that id. */
    static void add(int id, EslDisplayType displayType, Map<Integer, ESLType> byTypeId, Map<ConfigId, ESLType> types,
            Map<ConfigId, ESLProduct> products, Map<ConfigId, ESLModel> models) {
        // The product, type and model all share the one id and point at one another. After the
        // round trip, the lookup must therefore give back the very product instance that the
        // products map holds.
        ESLProduct product = new ESLProduct();
        product.setId(new ConfigId(id));
        product.setDisplayType(displayType);
        JsonEslDriverType driver = new JsonEslDriverType();
        driver.setDisplayType(displayType);
        ESLType type = new ESLType();
        type.setId(new ConfigId(id));
        type.setEslTypeId(id);
        type.setProduct(product);
        type.setDriver(driver);
        ESLModel model = new ESLModel();
        model.setId(new ConfigId(id));
        model.setProduct(product);
        product.getConnectedEslTypes().add(type);
        product.getAllModels().add(model);
        // byTypeId is keyed by the raw int, while the other three maps are keyed by ConfigId.
        byTypeId.put(id, type);
        types.put(type.getId(), type);
        products.put(product.getId(), product);
        models.put(model.getId(), model);
    }

    static void fill(Map<Integer, ESLType> byTypeId, Map<ConfigId, ESLType> types, Map<ConfigId, ESLProduct> products,
            Map<ConfigId, ESLModel> models) {
        // There is one product of each display type, so the removal step can be seen to drop only
        // id 7, the POSTER product.
        add(42, EslDisplayType.DM, byTypeId, types, products, models);
        add(7, EslDisplayType.POSTER, byTypeId, types, products, models);
        add(55, EslDisplayType.SEGMENT, byTypeId, types, products, models);
    }

    static void check(Map<ConfigId, ESLType> types, Map<ConfigId, ESLProduct> products, Map<ConfigId, ESLModel> models,
            IntFunction<ESLProduct> getProduct, Runnable removePosterConfigs) {
        ESLProduct dm = getProduct.apply(42);
        assertEquals(EslDisplayType.DM, dm.getDisplayType());
        assertSame(products.get(new ConfigId(42)), dm);
        // The test expects 10042 to give the same object as 42, an id with no entry (43) to give
        // null, and both -1 and 20000 to throw IllegalArgumentException.
        assertSame(dm, getProduct.apply(10042));
        assertNull(getProduct.apply(43));
        assertThrows(IllegalArgumentException.class, () -> getProduct.apply(-1));
        assertThrows(IllegalArgumentException.class, () -> getProduct.apply(20000));

        // Removal runs last because it edits these same maps. Afterwards only the DM entry (42)
        // and the SEGMENT entry (55) may remain in each of the three maps.
        removePosterConfigs.run();
        Set<ConfigId> kept = Set.of(new ConfigId(42), new ConfigId(55));
        assertEquals(kept, products.keySet());
        assertEquals(kept, models.keySet());
        assertEquals(kept, types.keySet());
    }

    @Test
    void eslConfig() throws Exception {
        ESLConfig written = new ESLConfig();
        fill(written.getEslTypeIdToESLType(), written.getCiToESLType(), written.getCiToESLProduct(), written.getCiToESLModel());
        var mapper = new se.tortevio.serialization.CustomObjectMapper();
        // Reading back must rebuild the links between type, model and product from the JSON alone,
        // so this step is under test as much as the lookup is.
        ESLConfig config = mapper.readValue(mapper.writeValueAsString(written), ESLConfig.class);
        check(config.getCiToESLType(), config.getCiToESLProduct(), config.getCiToESLModel(), config::getProduct,
                config::removePosterConfigs);
    }

    @Test
    void oldEslConfig() throws Exception {
        OldESLConfig written = new OldESLConfig();
        fill(written.getEslTypeIdToESLType(), written.getCiToESLType(), written.getCiToESLProduct(), written.getCiToESLModel());
        // This unqualified CustomObjectMapper resolves to the class in this test's own package.
        // ESLConfig uses the fully qualified serialization mapper instead.
        CustomObjectMapper mapper = new CustomObjectMapper();
        OldESLConfig config = mapper.readValue(mapper.writeValueAsString(written), OldESLConfig.class);
        check(config.getCiToESLType(), config.getCiToESLProduct(), config.getCiToESLModel(), config::getProduct,
                config::removePosterConfigs);
    }
}
