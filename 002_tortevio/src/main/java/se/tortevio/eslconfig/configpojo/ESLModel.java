/*
 * A model with an id, the product it belongs to, a default flag and its views by IPF name.
 * getAllViews flattens those views into a list.
 */
package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import se.tortevio.serverapi.ec.ConfigId;

/**
 * The product is left out of equals, hashCode and toString, since the product holds this model in
 * its own list.
 */
@Data
public class ESLModel {

	private ConfigId id;

	@EqualsAndHashCode.Exclude
	@ToString.Exclude
	private ESLProduct product;

	private boolean isDefault;

	/**
	 * The views info starts non-null, so callers can put views into it without creating it first.
	 */
	private ESLViewsInfo viewsInfo = new ESLViewsInfo();

	/**
	 * The views of this model, each view once.
	 */
	@JsonIgnore
	public List<ESLView> getAllViews() {
		// distinct() uses ESLView's @Data equals, so equal views stored under different IPF names
		// appear once. The order follows the HashMap's iteration order.
		return viewsInfo.getLedViewsPerIpf().values().stream().distinct().collect(Collectors.toList());
	}
}
