package se.tortevio.settings;

/**
 * An empty class; instances carry no configuration values.
 */
public class DatabaseConfiguration {
}
