/*
 * Keeps a fixed registry of rule objects keyed by full class name, filled once in the constructor.
 * Callers fetch a shared instance with getRule, which throws for an unknown name, or check first
 * with ruleExists. getRuleName relies on getRule, so it throws in the same way. getAllRules
 * returns an immutable snapshot.
 */
package se.tortevio.eslconfig.factories;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import se.tortevio.eslconfig.rnc.RuleImpl;
import se.tortevio.eslconfig.rnc.rc.RuleDataLength;
import se.tortevio.eslconfig.rnc.rc.RuleDataLengthFail;
import se.tortevio.eslconfig.rnc.rc.RuleEqualsNull;
import se.tortevio.eslconfig.rnc.rc.RuleEqualsNullFail;
import se.tortevio.eslconfig.rnc.rc.RuleLargerThan;
import se.tortevio.eslconfig.rnc.rc.RuleNotEqualsNull;
import se.tortevio.eslconfig.rnc.rc.RuleRegexp;
import se.tortevio.eslconfig.rnc.rc.RuleScriptlet;
import se.tortevio.eslconfig.rnc.rc.RuleSimpleRegexp;
import se.tortevio.eslconfig.rnc.rc.RuleSmallerThan;
import se.tortevio.eslconfig.rnc.rc.RuleStringEquals;
import se.tortevio.eslconfig.rnc.rc.RuleStringEqualsCaseInsensitive;
import se.tortevio.eslconfig.rnc.rc.RuleStringNotEquals;
import se.tortevio.eslconfig.rnc.rc.RuleStringNotEqualsCaseInsensitive;

public class RulesFactoryImpl implements RulesFactory {

	
	private static final Logger log = LogManager.getLogger(RulesFactoryImpl.class);
	
	/**
	 * Keys are full class names such as "se.tortevio.eslconfig.rnc.rc.RuleRegexp". Only the
	 * constructor writes to this map.
	 */
	private Map<String, RuleImpl> rules = new HashMap<>();
	
	/**
	 * Registers 14 rules. Each key comes from the same class literal that is instantiated, so the
	 * key always matches the class of its instance.
	 */
	public RulesFactoryImpl() {
		this.rules.put(RuleLargerThan.class.getName(), new RuleLargerThan());
		this.rules.put(RuleSmallerThan.class.getName(), new RuleSmallerThan());
		this.rules.put(RuleRegexp.class.getName(), new RuleRegexp());
		this.rules.put(RuleSimpleRegexp.class.getName(), new RuleSimpleRegexp());
		this.rules.put(RuleStringEquals.class.getName(), new RuleStringEquals());
		this.rules.put(RuleStringEqualsCaseInsensitive.class.getName(), new RuleStringEqualsCaseInsensitive());
		this.rules.put(RuleStringNotEquals.class.getName(), new RuleStringNotEquals());
		this.rules.put(RuleStringNotEqualsCaseInsensitive.class.getName(), new RuleStringNotEqualsCaseInsensitive());
		this.rules.put(RuleDataLength.class.getName(), new RuleDataLength());
		this.rules.put(RuleEqualsNull.class.getName(), new RuleEqualsNull());
		this.rules.put(RuleNotEqualsNull.class.getName(), new RuleNotEqualsNull());
		this.rules.put(RuleDataLengthFail.class.getName(), new RuleDataLengthFail());
		this.rules.put(RuleEqualsNullFail.class.getName(), new RuleEqualsNullFail());
		this.rules.put(RuleScriptlet.class.getName(), new RuleScriptlet());
	}
	
	
	/**
	 * A null or unknown name is logged at debug level and becomes an IllegalArgumentException, so
	 * callers never get null back.
	 */
	public RuleImpl getRule(String clazz) {
		RuleImpl rule = this.rules.get(clazz);
		if(rule == null) {
			log.debug("L65043 : Requesting rule which is not available: " + clazz);
			throw new IllegalArgumentException("Requesting rule which is not available: " + clazz);
		}
		return rule;
	}
	
	/**
	 * For an unknown name, the exception from getRule is passed on, so this method never returns
	 * null for a missing rule.
	 */
	public String getRuleName(String clazz) {
		return getRule(clazz).getName();
	}
	
	
	/**
	 * A Guava ImmutableList copy in HashMap order, not registration order. It holds the same
	 * shared rule instances.
	 */
	public List<RuleImpl> getAllRules() {
		return new ImmutableList.Builder<RuleImpl>().addAll(this.rules.values()).build();
	}
	
	/**
	 * Returns false for unknown names, including null, without throwing.
	 */
	public boolean ruleExists(String clazz) {
		return this.rules.get(clazz) != null;
	}
	
}
