package se.tortevio.settings;

/**
 * Empty, and it shares its simple name with se.tortevio.settings.prc.Table, so code using both
 * needs qualified names.
 */
public class Table {
}
