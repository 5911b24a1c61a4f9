/*
 * For each of three packages, the test builds a JAXB context from the package name, loads that
 * package's ObjectFactory and checks that it came from this module's target/classes directory. It
 * then calls every declared method and uses the class of each result to unmarshal an empty
 * <element/>. Each unmarshal must give back an instance of that same class.
 */
package se.tortevio.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ObjectFactoryTest {

    /**
     * The registries of this part, found as JAXB finds them, unmarshal an element into the class
     * of each create method.
     */
    @ParameterizedTest
    @ValueSource(strings = { "se.tortevio.configuration", "se.tortevio.settings.prc", "se.tortevio.settings.esl.segment" })
    void registriesOfThisPart(String packageName) throws Exception {
        Unmarshaller unmarshaller = JAXBContext.newInstance(packageName).createUnmarshaller();
        Class<?> registry = Class.forName(packageName + ".ObjectFactory");
        assertEquals(new File("target/classes").getAbsoluteFile().toURI(), registry.getProtectionDomain().getCodeSource().getLocation().toURI());
        Object factory = registry.getConstructor().newInstance();
        for (Method create : registry.getDeclaredMethods()) {
            // Every declared method is invoked with no arguments, so the factory may declare only
            // no-argument create methods.
            Class<?> created = create.invoke(factory).getClass();
            assertEquals(created, unmarshaller.unmarshal(new StreamSource(new StringReader("<element/>")), created).getValue().getClass());
        }
    }
}
