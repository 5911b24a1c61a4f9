/*
 * An empty class; it holds no state and defines no behaviour.
 */
package se.tortevio.configuration;

public class Segment {
}
