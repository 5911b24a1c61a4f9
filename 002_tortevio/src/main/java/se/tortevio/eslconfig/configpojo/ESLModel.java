package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import se.tortevio.serverapi.ec.ConfigId;

/**
 * The link to the product is written only inside the product's own model list, and restored when
 * the product is read back.
 */
@Data
public class ESLModel {

	private ConfigId id;

	@JsonBackReference("models")
	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ESLProduct product;

	private boolean isDefault;

	private ESLViewsInfo viewsInfo = new ESLViewsInfo();

	/**
	 * The views of this model, each view once.
	 */
	@JsonIgnore
	public List<ESLView> getAllViews() {
		return viewsInfo.getLedViewsPerIpf().values().stream().distinct().collect(Collectors.toList());
	}
}
