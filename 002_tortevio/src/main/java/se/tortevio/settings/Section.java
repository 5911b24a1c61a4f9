package se.tortevio.settings;

/**
 * An empty class with only the implicit no-argument constructor.
 */
public class Section {
}
