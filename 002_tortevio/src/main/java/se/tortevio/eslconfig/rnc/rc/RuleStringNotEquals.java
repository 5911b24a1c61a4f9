/*
 * A RuleImpl whose single member forwards a constant string to super.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleStringNotEquals extends RuleImpl {

	public RuleStringNotEquals() {
		super("String not equals");
	}
}
