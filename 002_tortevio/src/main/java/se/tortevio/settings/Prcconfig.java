package se.tortevio.settings;

/**
 * Empty, and it shares its simple name with se.tortevio.settings.prc.Prcconfig, so imports must be
 * qualified.
 */
public class Prcconfig {
}
