/*
 * Describes a file in a form that is fixed apart from checksum, which is neither final nor
 * private. Lombok generates the getters and the five-argument constructor.
 */
package se.tortevio.basesupport.pojo.file;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The description of a file: its kind, name, content type, last update and checksum.
 */
@Getter
@AllArgsConstructor
public class FileWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private final FileType type;

	private final String name;

	private final String contentType;

	private final Date lastUpdate;

	protected String checksum;

	public FileWrapper(FileType type, String name, String contentType, Date lastUpdate) {
		// The four-argument form leaves checksum null.
		this(type, name, contentType, lastUpdate, null);
	}
}
