/*
 * The kinds a FileWrapper can be tagged with; they carry no data.
 */
package se.tortevio.basesupport.pojo.file;

/**
 * The kinds of file carried in a FileWrapper.
 */
public enum FileType {
	IMAGE,
	CONFIGURATION,
	BACKUP
}
