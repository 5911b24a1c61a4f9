/*
 * Only its constructor is defined, forwarding a constant string to RuleImpl.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleSimpleRegexp extends RuleImpl {

	public RuleSimpleRegexp() {
		super("Simple regular expression");
	}
}
