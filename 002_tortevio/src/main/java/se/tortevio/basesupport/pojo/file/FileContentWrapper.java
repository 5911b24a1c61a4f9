/*
 * Extends the file description from FileWrapper with the file's raw bytes, so metadata and content
 * travel together. One constructor serves JSON deserialization, and the other builds content from
 * an existing description plus a checksum and bytes.
 */
package se.tortevio.basesupport.pojo.file;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * For use with files.
 * 
 */
public class FileContentWrapper extends FileWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private byte[] data;

	@JsonCreator
	public FileContentWrapper(@JsonProperty(value = "type") FileType type, @JsonProperty(value = "name") String name, @JsonProperty(value = "contentType") String contentType,
			@JsonProperty(value = "lastUpdate") Date lastUpdate, @JsonProperty(value = "checksum") String checksum, @JsonProperty(value = "data") byte[] data) {
		super(type, name, contentType, lastUpdate, checksum);
		this.data = data;
	}

	/**
	 * The four-argument super constructor takes no checksum, so the checksum is assigned directly
	 * to the inherited field afterwards.
	 */
	public FileContentWrapper(FileWrapper fw, String checksum, byte[] bytes) {
		super(fw.getType(), fw.getName(), fw.getContentType(), fw.getLastUpdate());
		this.checksum = checksum;
		data = bytes;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
