package se.tortevio.settings;

/**
 * Despite its name this is a class, not an enum, and it is empty.
 */
public class DatabaseBackupType {
}
