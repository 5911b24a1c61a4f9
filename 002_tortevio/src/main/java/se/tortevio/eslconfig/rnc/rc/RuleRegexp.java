/*
 * A RuleImpl whose only addition is the constant string given to super.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleRegexp extends RuleImpl {

	public RuleRegexp() {
		super("Regular expression");
	}
}
