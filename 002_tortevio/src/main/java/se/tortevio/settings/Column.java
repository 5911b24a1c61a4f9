/*
 * An empty class with no fields, methods or explicit constructor.
 */
package se.tortevio.settings;

public class Column {
}
