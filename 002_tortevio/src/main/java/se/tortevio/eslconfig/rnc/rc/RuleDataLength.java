/*
 * Adds nothing to RuleImpl except the fixed text given to its constructor.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleDataLength extends RuleImpl {

	public RuleDataLength() {
		super("Data length");
	}
}
