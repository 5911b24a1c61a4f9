/*
 * Checks that RulesFactoryImpl and ConversionFactoryImpl expose fixed sets of 14 rules and 24
 * conversions, each found by its fully qualified class name and handed back as the same shared
 * instance.
 */
package se.tortevio.eslconfig.factories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.tortevio.eslconfig.rnc.Conversion;
import se.tortevio.eslconfig.rnc.RuleImpl;

class FactoriesTest {

	@Test
	void rulesByClassName() {
		RulesFactory factory = new RulesFactoryImpl();
		List<RuleImpl> rules = factory.getAllRules();
		// A HashSet counts distinct instances, so no rule may appear in the list twice.
		assertEquals(14, new HashSet<>(rules).size());
		for (RuleImpl rule : rules) {
			String name = rule.getClass().getName();
			assertTrue(factory.ruleExists(name));
			// assertSame requires the factory to return the listed instance, not a new one.
			assertSame(rule, factory.getRule(name));
			assertEquals(rule.getName(), factory.getRuleName(name));
		}
		// Display names must also be unique, so any new rule needs a name that no other rule uses.
		assertEquals(14, rules.stream().map(RuleImpl::getName).distinct().count());
		assertFalse(factory.ruleExists("se.tortevio.eslconfig.rnc.rc.RuleUnknown"));
		assertThrows(IllegalArgumentException.class, () -> factory.getRule("se.tortevio.eslconfig.rnc.rc.RuleUnknown"));
		// An unknown or null name throws IllegalArgumentException rather than returning null.
		assertThrows(IllegalArgumentException.class, () -> factory.getRuleName(null));
	}

	@Test
	void conversionsByClassName() {
		ConversionFactory factory = new ConversionFactoryImpl();
		List<Conversion> conversions = factory.getAllConversions();
		assertEquals(24, new HashSet<>(conversions).size());
		for (Conversion conversion : conversions) {
			assertTrue(factory.conversionExist(conversion.getClass().getName()));
			assertSame(conversion, factory.getConversion(conversion.getClass().getName()));
		}
		// A simple name without the package is not found, since lookup uses the full class name.
		assertFalse(factory.conversionExist("ConversionToUpper"));
		assertThrows(IllegalArgumentException.class, () -> factory.getConversion("ConversionToUpper"));
		assertThrows(IllegalArgumentException.class, () -> factory.getConversion(null));
	}
}
