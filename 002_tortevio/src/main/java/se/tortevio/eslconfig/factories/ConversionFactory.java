/*
 * Looks up conversions by a class-name string, and offers a list of all conversions and an
 * existence check.
 */
package se.tortevio.eslconfig.factories;

import java.util.List;

import se.tortevio.eslconfig.rnc.Conversion;

/**
 * Gives the conversions by their class names.
 */
public interface ConversionFactory {

	Conversion getConversion(String clazz);

	List<Conversion> getAllConversions();

	boolean conversionExist(String clazz);
}
