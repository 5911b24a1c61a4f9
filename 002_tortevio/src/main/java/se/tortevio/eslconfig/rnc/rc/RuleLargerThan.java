/*
 * Extends RuleImpl and only supplies a constant string through the constructor.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleLargerThan extends RuleImpl {

	public RuleLargerThan() {
		super("Larger than");
	}
}
