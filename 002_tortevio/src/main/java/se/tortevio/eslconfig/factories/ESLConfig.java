/*
 * Holds one loaded ESL configuration as lookup tables. Types, products, models, views and fields
 * are each stored under their ConfigId, types are also stored under their numeric type id, and
 * conversions are stored under a composite ConversionId. Sets of IPF entries and item properties
 * in use, the IR key list and a version number sit alongside them. The collections are final and
 * have only Lombok getters, which return the live collections, so loaders fill them by changing
 * what the getters return. getProduct resolves a numeric type id, and removePosterConfigs prunes
 * poster entries from three of the maps.
 */
package se.tortevio.eslconfig.factories;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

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

public class ESLConfig {

	private static final Logger log = LogManager.getLogger(ESLConfig.class);

	@Getter private final Map<ConfigId, ESLType> ciToESLType = new HashMap<>();
	@Getter private final Map<ConfigId, ESLProduct> ciToESLProduct = new HashMap<>();
	@Getter private final Map<ConfigId, ESLModel> ciToESLModel = new HashMap<>();
	@Getter private final Map<ConfigId, ESLView> ciToESLView = new HashMap<>();
	@Getter private final Map<ConfigId, ESLField> ciToESLField = new HashMap<>();

	@Getter private final Map<Integer, ESLType> eslTypeIdToESLType = new HashMap<>();
	@Getter private final Map<ConversionId, ESLConversion> conversionIdToESLConversion = new HashMap<>();

	@Getter private final Set<IPFEntry> ipfs = new HashSet<>();

	@Getter private final Set<ItemPropertyId> itemPropertiesInUse = new HashSet<>();
	
	@Getter @Setter private int configVersion;
	
	@Getter private final List<IRKeyButtonEntry> irKeyConfig = new ArrayList<>();

	@Data
	public static class ConversionId {
		private final ConfigId fieldId;
		private final int presScrollSequence;
		private final int ordinal;

		@ConstructorProperties({"fieldId", "presScrollSequence", "ordinal"})
		public ConversionId(ConfigId fieldId, int presScrollSequence, int ordinal) {
			this.fieldId = fieldId;
			this.presScrollSequence = presScrollSequence;
			this.ordinal = ordinal;
		}
	}

	/**
	 * Reports only the sizes of six collections. Fields, conversions, item properties, IR keys and
	 * the version are left out.
	 */
	@Override
	public String toString() {
		return "ESLConfig [ciToESLTypes=" + ciToESLType.size() + ", ciToESLProducts=" + ciToESLProduct.size()
				+ ", ciToESLModels=" + ciToESLModel.size() + ", ciToESLViews=" + ciToESLView.size()
				+ ", eslTypeIdToESLTypes=" + eslTypeIdToESLType.size() + ", ipfs=" + ipfs.size() + "]";
	}

	
	/**
	 * Ids from 10000 to 19999 are moved down into the 0 to 9999 range with a warning. For example,
	 * 10042 is looked up as 42 and 9999 is used unchanged, while -1 or 20000 throws
	 * IllegalArgumentException. An id with no registered type returns null rather than throwing.
	 */
	public ESLProduct getProduct(int eslTypeId) {
		if(eslTypeId >= 10000 && eslTypeId <= 19999) {
			log.warn("L52210 : ESL type ids are in the range of 0 to 9999, your provided: {}, decreasing by 10000.", eslTypeId);
			eslTypeId = eslTypeId - 10000;
		}else if(eslTypeId < 0 || eslTypeId > 19999) {
			log.error("E60036 : ESL type ids are in the range of 0 to 9999, your provided: {}", eslTypeId);
			throw new IllegalArgumentException("Illeagal ESL Type id: " + eslTypeId);
		}
		var type = eslTypeIdToESLType.get(eslTypeId);
		return type == null ? null : type.getProduct();
	}


	public void removePosterConfigs() {
		// Each predicate reads through getProduct() or getDriver(), so every model needs a product
		// and every type needs a driver, or removeIf throws a NullPointerException. Views, fields
		// and eslTypeIdToESLType are not filtered here.
		ciToESLModel.entrySet().removeIf(entry -> entry.getValue().getProduct().getDisplayType() == EslDisplayType.POSTER);
		ciToESLProduct.entrySet().removeIf(entry -> entry.getValue().getDisplayType() == EslDisplayType.POSTER);
		ciToESLType.entrySet().removeIf(entry -> entry.getValue().getDriver().getDisplayType() == EslDisplayType.POSTER);
	}

}
