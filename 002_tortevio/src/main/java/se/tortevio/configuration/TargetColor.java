/*
 * An empty class; it carries no state and no behaviour.
 */
package se.tortevio.configuration;

public class TargetColor {
}
