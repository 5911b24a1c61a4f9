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
 * getProduct and removePosterConfigs of ESLConfig and of OldESLConfig, on the same content.
 */
class ConfigLookupTest {

    static ESLProduct add(int id, EslDisplayType displayType, Map<Integer, ESLType> byTypeId, Map<ConfigId, ESLType> types,
            Map<ConfigId, ESLProduct> products, Map<ConfigId, ESLModel> models) {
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
        byTypeId.put(id, type);
        types.put(type.getId(), type);
        products.put(product.getId(), product);
        models.put(model.getId(), model);
        return product;
    }

    static void check(Map<Integer, ESLType> byTypeId, Map<ConfigId, ESLType> types, Map<ConfigId, ESLProduct> products,
            Map<ConfigId, ESLModel> models, IntFunction<ESLProduct> getProduct, Runnable removePosterConfigs) {
        ESLProduct segment = add(42, EslDisplayType.SEGMENT, byTypeId, types, products, models);
        add(43, EslDisplayType.POSTER, byTypeId, types, products, models);
        add(44, EslDisplayType.DM, byTypeId, types, products, models);
        assertSame(segment, getProduct.apply(42));
        assertSame(segment, getProduct.apply(10042));
        assertNull(getProduct.apply(7));
        assertThrows(IllegalArgumentException.class, () -> getProduct.apply(-1));
        assertThrows(IllegalArgumentException.class, () -> getProduct.apply(20000));

        removePosterConfigs.run();
        Set<ConfigId> kept = Set.of(new ConfigId(42), new ConfigId(44));
        assertEquals(kept, products.keySet());
        assertEquals(kept, models.keySet());
        assertEquals(kept, types.keySet());
    }

    @Test
    void eslConfig() {
        ESLConfig config = new ESLConfig();
        check(config.getEslTypeIdToESLType(), config.getCiToESLType(), config.getCiToESLProduct(), config.getCiToESLModel(), config::getProduct,
                config::removePosterConfigs);
    }

    @Test
    void oldEslConfig() {
        OldESLConfig config = new OldESLConfig();
        check(config.getEslTypeIdToESLType(), config.getCiToESLType(), config.getCiToESLProduct(), config.getCiToESLModel(), config::getProduct,
                config::removePosterConfigs);
    }
}
