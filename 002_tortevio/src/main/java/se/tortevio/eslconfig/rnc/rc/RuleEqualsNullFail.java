/*
 * Its sole member is a constructor that hands a fixed string to RuleImpl.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleEqualsNullFail extends RuleImpl {

	public RuleEqualsNullFail() {
		super("Equals null fail");
	}
}
