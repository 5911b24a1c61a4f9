/*
 * Looks up rules by a class-name string, gives a rule's name, lists all rules and checks whether
 * one exists.
 */
package se.tortevio.eslconfig.factories;

import java.util.List;

import se.tortevio.eslconfig.rnc.RuleImpl;

/**
 * Gives the rules by their class names.
 */
public interface RulesFactory {

	RuleImpl getRule(String clazz);

	String getRuleName(String clazz);

	List<RuleImpl> getAllRules();

	boolean ruleExists(String clazz);
}
