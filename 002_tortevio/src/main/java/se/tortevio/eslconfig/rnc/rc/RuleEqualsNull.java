/*
 * Adds no behaviour to RuleImpl beyond the constant string its constructor supplies.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleEqualsNull extends RuleImpl {

	public RuleEqualsNull() {
		super("Equals null");
	}
}
