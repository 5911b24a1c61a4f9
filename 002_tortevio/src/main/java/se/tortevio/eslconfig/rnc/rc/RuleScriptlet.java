/*
 * Supplies a fixed string to RuleImpl and declares no other member.
 */
package se.tortevio.eslconfig.rnc.rc;

import se.tortevio.eslconfig.rnc.RuleImpl;

public class RuleScriptlet extends RuleImpl {

	public RuleScriptlet() {
		super("Scriptlet");
	}
}
