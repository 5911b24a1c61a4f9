/*
 * An empty class; it defines no fields, constructors beyond the default, or methods.
 */
package se.tortevio.configuration;

public class SegmentImageDriver {
}
