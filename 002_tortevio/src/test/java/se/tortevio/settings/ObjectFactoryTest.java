/*
 * Checks that each JAXB registry package can build a context, and that every class created by its
 * ObjectFactory can be unmarshalled from an empty element.
 */
package se.tortevio.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class ObjectFactoryTest {

	/**
	 * Builds the context of the package as JAXB finds its ObjectFactory, and unmarshals an element
	 * into the class of each create method.
	 */
	static void unmarshalsEveryCreatedClass(String packageName) throws Exception {
		Unmarshaller unmarshaller = JAXBContext.newInstance(packageName).createUnmarshaller();
		Class<?> registry = Class.forName(packageName + ".ObjectFactory");
		Object factory = registry.getConstructor().newInstance();
		// Every declared method is invoked with no arguments, so an ObjectFactory method that took
		// parameters would make invoke fail.
		for (Method create : registry.getDeclaredMethods()) {
			Class<?> created = create.invoke(factory).getClass();
			// Unmarshalling against a declared type ignores the element name, so the same
			// "<element/>" fits every class.
			Object read = unmarshaller.unmarshal(new StreamSource(new StringReader("<element/>")), created).getValue();
			// The value must have exactly the created class, not a subclass or a wrapper.
			assertEquals(created, read.getClass());
		}
	}

	@Test
	void registriesOfTheSharedLibrary() throws Exception {
		unmarshalsEveryCreatedClass("se.tortevio.configuration");
		unmarshalsEveryCreatedClass("se.tortevio.settings");
		unmarshalsEveryCreatedClass("se.tortevio.settings.prc");
	}
}
