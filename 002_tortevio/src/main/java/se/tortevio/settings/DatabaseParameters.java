package se.tortevio.settings;

/**
 * Has no fields or methods, only the implicit default constructor.
 */
public class DatabaseParameters {
}
