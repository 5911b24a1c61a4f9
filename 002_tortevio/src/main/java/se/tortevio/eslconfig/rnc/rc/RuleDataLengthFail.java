/*
 * Only passes its own fixed text to RuleImpl and declares nothing else.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleDataLengthFail extends RuleImpl {

	public RuleDataLengthFail() {
		super("Data length fail");
	}
}
