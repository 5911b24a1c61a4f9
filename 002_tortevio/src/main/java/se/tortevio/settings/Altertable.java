/*
 * Declares no members, so an instance carries no state of its own.
 */
package se.tortevio.settings;

public class Altertable {
}
