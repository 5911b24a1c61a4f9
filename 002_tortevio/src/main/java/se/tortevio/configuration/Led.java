/*
 * An empty class with no fields, so instances compare by identity.
 */
package se.tortevio.configuration;

public class Led {
}
