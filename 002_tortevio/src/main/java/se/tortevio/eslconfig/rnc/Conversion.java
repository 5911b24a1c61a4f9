package se.tortevio.eslconfig.rnc;

/**
 * The base of the conversions.
 */
public abstract class Conversion {
}
