package se.tortevio.eslconfig.configpojo;

import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import se.tortevio.commons.enums.EslDisplayType;
import se.tortevio.serverapi.ec.ConfigId;

@Data
public class ESLProduct {

	private ConfigId id;

	private EslDisplayType displayType;

	@JsonManagedReference("types")
	private List<ESLType> connectedEslTypes = new ArrayList<>();

	@JsonManagedReference("models")
	private List<ESLModel> allModels = new ArrayList<>();
}
