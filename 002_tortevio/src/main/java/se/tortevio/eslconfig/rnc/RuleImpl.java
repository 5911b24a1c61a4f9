/*
 * Abstract base that holds a name set once through the protected constructor.
 */
package se.tortevio.eslconfig.rnc;

/**
 * The base of the rules, each with its own name.
 */
public abstract class RuleImpl {

	private final String name;

	protected RuleImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
