/*
 * Declares only a constructor that hands a fixed, comma-containing string to RuleImpl.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleStringNotEqualsCaseInsensitive extends RuleImpl {

	public RuleStringNotEqualsCaseInsensitive() {
		super("String not equals, case insensitive");
	}
}
