/*
 * Extends RuleImpl and only gives its constructor a fixed string containing a comma.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleStringEqualsCaseInsensitive extends RuleImpl {

	public RuleStringEqualsCaseInsensitive() {
		super("String equals, case insensitive");
	}
}
