/*
 * Keeps a registry of conversion objects, built once in the constructor and keyed by class name,
 * so configuration can refer to a conversion by that name and get one shared instance back. Every
 * lookup method reads the same map, which nothing changes after construction. getConversion throws
 * for an unknown name, while conversionExist answers the same question without throwing, so
 * callers can check before they fetch. getAllConversions hands out an immutable snapshot of the
 * registered instances.
 */
package se.tortevio.eslconfig.factories;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import se.tortevio.eslconfig.rnc.Conversion;
import se.tortevio.eslconfig.rnc.rc.ConversionAddContent;
import se.tortevio.eslconfig.rnc.rc.ConversionAddDecimalPoint;
import se.tortevio.eslconfig.rnc.rc.ConversionAlternativeDataSource;
import se.tortevio.eslconfig.rnc.rc.ConversionGetToken;
import se.tortevio.eslconfig.rnc.rc.ConversionGlobalParameterBasedCalculations;
import se.tortevio.eslconfig.rnc.rc.ConversionHashMap;
import se.tortevio.eslconfig.rnc.rc.ConversionItemPropBasedCalculations;
import se.tortevio.eslconfig.rnc.rc.ConversionNumberOfCharacterCheck;
import se.tortevio.eslconfig.rnc.rc.ConversionNumericValueCheck;
import se.tortevio.eslconfig.rnc.rc.ConversionPadWithCharacter;
import se.tortevio.eslconfig.rnc.rc.ConversionRegexpReplace;
import se.tortevio.eslconfig.rnc.rc.ConversionRemoveLeadingCharacter;
import se.tortevio.eslconfig.rnc.rc.ConversionRemoveLeadingNumberOfCharacters;
import se.tortevio.eslconfig.rnc.rc.ConversionRemoveLeadingZeroes;
import se.tortevio.eslconfig.rnc.rc.ConversionRemoveTrailingCharacter;
import se.tortevio.eslconfig.rnc.rc.ConversionRemoveTrailingZeroes;
import se.tortevio.eslconfig.rnc.rc.ConversionReplaceNull;
import se.tortevio.eslconfig.rnc.rc.ConversionReturnFraction;
import se.tortevio.eslconfig.rnc.rc.ConversionReturnInteger;
import se.tortevio.eslconfig.rnc.rc.ConversionRoundToNumberOfDecimals;
import se.tortevio.eslconfig.rnc.rc.ConversionScriptlet;
import se.tortevio.eslconfig.rnc.rc.ConversionStringBitMap;
import se.tortevio.eslconfig.rnc.rc.ConversionToLower;
import se.tortevio.eslconfig.rnc.rc.ConversionToUpper;

public class ConversionFactoryImpl implements ConversionFactory {

	private static final Logger log = LogManager.getLogger(ConversionFactoryImpl.class);

	/**
	 * Only the constructor fills this map, through addConversion, and no method removes entries.
	 * The values are single instances that every caller shares, so any state held inside a
	 * conversion is shared as well.
	 */
	private Map<String, Conversion> convs = new HashMap<>();

	/**
	 * Registers 24 conversions, each of a different class, so no entry overwrites another. The
	 * order written here is lost, because HashMap does not keep insertion order.
	 */
	public ConversionFactoryImpl() {
		addConversion(new ConversionRemoveLeadingZeroes());
		addConversion(new ConversionAddContent());
		addConversion(new ConversionNumberOfCharacterCheck());
		addConversion(new ConversionRemoveTrailingZeroes());
		addConversion(new ConversionRegexpReplace());
		addConversion(new ConversionRemoveLeadingCharacter());
		addConversion(new ConversionRemoveLeadingNumberOfCharacters());
		addConversion(new ConversionRemoveTrailingCharacter());
		addConversion(new ConversionGlobalParameterBasedCalculations());
		addConversion(new ConversionReturnFraction());
		addConversion(new ConversionReturnInteger());
		addConversion(new ConversionPadWithCharacter());
		addConversion(new ConversionItemPropBasedCalculations());
		addConversion(new ConversionRoundToNumberOfDecimals());
		addConversion(new ConversionNumericValueCheck());
		addConversion(new ConversionAddDecimalPoint());
		addConversion(new ConversionGetToken());
		addConversion(new ConversionHashMap());
		addConversion(new ConversionStringBitMap());
		addConversion(new ConversionAlternativeDataSource());
		addConversion(new ConversionReplaceNull());
		addConversion(new ConversionToLower());
		addConversion(new ConversionToUpper());
		addConversion(new ConversionScriptlet());
	}

	private void addConversion(Conversion c) {
		// Keyed by the fully qualified class name, for example
		// "se.tortevio.eslconfig.rnc.rc.ConversionToUpper", so lookups must pass that exact string.
		// A second instance of the same class would replace the first.
		this.convs.put(c.getClass().getName(), c);
	}

	/**
	 * The argument must be the full class name. A null or unknown name makes the map return null,
	 * which is logged at debug level and then turned into an IllegalArgumentException, so this
	 * method never returns null.
	 */
	public Conversion getConversion(String clazz) {
		Conversion conv = this.convs.get(clazz);
		if (conv == null) {
			log.debug("L65044 : Requesting conversion wich is not available: " + clazz);
			throw new IllegalArgumentException(
					"Requesting conversion wich is not available: " + clazz);
		}
		return conv;
	}

	/**
	 * Copies the values as they are at the time of the call into a Guava ImmutableList, so callers
	 * cannot change the registry through the list. The elements come in HashMap iteration order,
	 * not in the order they were registered, and they are the same shared instances.
	 */
	public List<Conversion> getAllConversions() {
		return new ImmutableList.Builder<Conversion>().addAll(this.convs.values()).build();
	}

	/**
	 * Returns false instead of throwing for unknown names, including null, because
	 * HashMap.get(null) returns null.
	 */
	public boolean conversionExist(String clazz) {
		return this.convs.get(clazz) != null;
	}

}
