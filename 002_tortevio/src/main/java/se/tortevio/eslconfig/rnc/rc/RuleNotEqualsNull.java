/*
 * Adds nothing but a constructor that passes fixed text to RuleImpl.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleNotEqualsNull extends RuleImpl {

	public RuleNotEqualsNull() {
		super("Not equals null");
	}
}
