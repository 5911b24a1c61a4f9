/*
 * Adds no behaviour to RuleImpl beyond the constant text in its constructor.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleStringEquals extends RuleImpl {

	public RuleStringEquals() {
		super("String equals");
	}
}
