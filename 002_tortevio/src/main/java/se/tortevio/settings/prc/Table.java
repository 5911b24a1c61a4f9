package se.tortevio.settings.prc;

/**
 * Empty, and named like se.tortevio.settings.Table in the parent package.
 */
public class Table {
}
