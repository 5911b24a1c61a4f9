/*
 * Declares just a constructor passing a fixed string to the RuleImpl base.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleSmallerThan extends RuleImpl {

	public RuleSmallerThan() {
		super("Smaller than");
	}
}
