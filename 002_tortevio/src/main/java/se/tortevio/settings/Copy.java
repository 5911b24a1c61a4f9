package se.tortevio.settings;

/**
 * Declares nothing, so only its implicit no-argument constructor exists.
 */
public class Copy {
}
