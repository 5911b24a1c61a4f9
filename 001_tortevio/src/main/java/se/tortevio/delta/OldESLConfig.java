/*
 * Holds one legacy ESL configuration as in-memory lookup tables. Types, products, models, views
 * and fields are keyed by ConfigId, types are also keyed by numeric type id, and conversions are
 * keyed by ConversionId; there are also sets of IPF entries and item properties and an ordered IR
 * key list. The collections are final and created empty, and the getters hand out the live
 * instances, so callers fill and edit them in place. When the config is read through
 * CustomObjectMapper, ConversionId keys are rebuilt from strings by ConversionIdKeyDeserializer.
 */
package se.tortevio.delta;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import se.tortevio.basesupport.pojo.prc.ItemPropertyId;
import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.eslconfig.configpojo.ESLConversion;
import se.tortevio.eslconfig.configpojo.ESLField;
import se.tortevio.eslconfig.configpojo.ESLModel;
import se.tortevio.eslconfig.configpojo.ESLProduct;
import se.tortevio.eslconfig.configpojo.ESLType;
import se.tortevio.eslconfig.configpojo.ESLView;
import se.tortevio.serverapi.ec.ConfigId;
import se.tortevio.serverapi.ec.IPFEntry;
import se.tortevio.serverapi.ec.IRKeyButtonEntry;

public class OldESLConfig {
    private static final Logger log = LogManager.getLogger(OldESLConfig.class);

    private final Map<ConfigId, ESLType> ciToESLType = new HashMap<>();
    private final Map<ConfigId, ESLProduct> ciToESLProduct = new HashMap<>();
    private final Map<ConfigId, ESLModel> ciToESLModel = new HashMap<>();
    private final Map<ConfigId, ESLView> ciToESLView = new HashMap<>();
    private final Map<ConfigId, ESLField> ciToESLField = new HashMap<>();

    /**
     * getProduct looks types up here after mapping the type id into the range 0 to 9999.
     */
    private final Map<Integer, ESLType> eslTypeIdToESLType = new HashMap<>();
    private final Map<ConversionId, ESLConversion> conversionIdToESLConversion = new HashMap<>();
    private final Set<IPFEntry> ipfs = new HashSet<>();
    private final Set<ItemPropertyId> itemPropertiesInUse = new HashSet<>();
    private final List<IRKeyButtonEntry> irKeyConfig = new ArrayList<>();

    /* Configuration version */
    private int configVersion;

    /**
     * Reports only the sizes of six collections; fields, conversions, item properties, IR keys and
     * the version are not shown.
     */
    @Override
    public String toString() {
        return "ESLConfig [ciToESLTypes=" + ciToESLType.size() + ", ciToESLProducts=" + ciToESLProduct.size()
                + ", ciToESLModels=" + ciToESLModel.size() + ", ciToESLViews=" + ciToESLView.size()
                + ", eslTypeIdToESLTypes=" + eslTypeIdToESLType.size() + ", ipfs=" + ipfs.size() + "]";
    }

    /**
     * Ids from 10000 to 19999 are logged and shifted down by 10000, so 10005 reads type 5. An id
     * below 0 or above 19999 throws IllegalArgumentException. The result is null when no type has
     * that id.
     */
    public ESLProduct getProduct(int eslTypeId) {
        if (eslTypeId >= 10_000 && eslTypeId <= 19_999) {
            log.warn("L52210 : ESL type ids are in the range of 0 to 9999, your provided: {}, decreasing by 10000.",
                    eslTypeId);
            eslTypeId = eslTypeId - 10_000;
        } else if (eslTypeId < 0 || eslTypeId > 19_999) {
            log.error("E60036 : ESL type ids are in the range of 0 to 9999, your provided: {}", eslTypeId);
            throw new IllegalArgumentException("Illeagal ESL Type id: " + eslTypeId);
        }
        ESLType type = eslTypeIdToESLType.get(eslTypeId);
        return (type == null) ? null : type.getProduct();
    }

    /**
     * Drops poster entries from the model, product and type maps only, judging each by its
     * product's or driver's display type; views, fields and eslTypeIdToESLType keep all their
     * entries.
     */
    public void removePosterConfigs() {
        ciToESLModel.entrySet().removeIf(entry -> entry.getValue().getProduct().getDisplayType() == EslDisplayType.POSTER);
        ciToESLProduct.entrySet().removeIf(entry -> entry.getValue().getDisplayType() == EslDisplayType.POSTER);
        ciToESLType.entrySet().removeIf(entry -> entry.getValue().getDriver().getDisplayType() == EslDisplayType.POSTER);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller change this config.
     */
    public Map<ConfigId, ESLType> getCiToESLType() {
        return ciToESLType;
    }

    public Map<ConfigId, ESLProduct> getCiToESLProduct() {
        return ciToESLProduct;
    }

    public Map<ConfigId, ESLModel> getCiToESLModel() {
        return ciToESLModel;
    }

    public Map<ConfigId, ESLView> getCiToESLView() {
        return ciToESLView;
    }

    public Map<ConfigId, ESLField> getCiToESLField() {
        return ciToESLField;
    }

    public Map<Integer, ESLType> getEslTypeIdToESLType() {
        return eslTypeIdToESLType;
    }

    public Map<ConversionId, ESLConversion> getConversionIdToESLConversion() {
        return conversionIdToESLConversion;
    }

    public Set<IPFEntry> getIpfs() {
        return ipfs;
    }

    public Set<ItemPropertyId> getItemPropertiesInUse() {
        return itemPropertiesInUse;
    }

    public List<IRKeyButtonEntry> getIrKeyConfig() {
        return irKeyConfig;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    @Data
    public static class ConversionId {
        private final ConfigId fieldId;
        private final int presScrollSequence;
        private final int ordinal;

        @ConstructorProperties({ "fieldId", "presScrollSequence", "ordinal"})
        public ConversionId(ConfigId fieldId, int presScrollSequence, int ordinal) {
            this.fieldId = fieldId;
            this.presScrollSequence = presScrollSequence;
            this.ordinal = ordinal;
        }

        public ConfigId getFieldId() {
            return fieldId;
        }

        public int getPresScrollSequence() {
            return presScrollSequence;
        }

        public int getOrdinal() {
            return ordinal;
        }

    }
}
