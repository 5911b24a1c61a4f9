// STAND-IN for the ESL server's config API, not part of the product: see the class comment and the README.
package se.tortevio.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * STAND-IN, not part of the product: a plain replacement for the ESL server's config API, which
 * commands the labels and is not in this code. It serves the four device capability calls of
 * EslConfigAPI on loopback from a JSON data file, an array of DeviceCapabilities
 * ({"typeId", "name", "hideInClient"}):
 * GET devicecapabilities/{typeId} gives that type (404 when there is none), GET devicecapabilities
 * all types, GET devicecapabilities/clientconfiguration those not hidden in the client, and POST
 * devicecapabilities/supported with {"barcode": "..."} answers true or false.
 * Rule of this stand-in: a barcode's ESL type id is the number its first four characters make,
 * and the barcode is supported when that type is in the data; any other barcode is not.
 * Start: ConfigApiStandIn PORT DATA_FILE
 */
public class ConfigApiStandIn {

    private static final String PREFIX = "/devicecapabilities";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ArrayNode types;
    private final HttpServer server;

    public ConfigApiStandIn(int port, File dataFile) throws IOException {
        types = (ArrayNode) mapper.readTree(dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
    }

    public static void main(String[] args) throws IOException {
        ConfigApiStandIn standIn = new ConfigApiStandIn(Integer.parseInt(args[0]), new File(args[1]));
        standIn.start();
        System.out.println("Config API stand-in on http://127.0.0.1:" + standIn.getPort() + PREFIX);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String method = exchange.getRequestMethod();
        JsonNode answer;
        if (method.equals("GET") && path.isEmpty()) {
            answer = types;
        } else if (method.equals("GET") && path.equals("/clientconfiguration")) {
            ArrayNode shown = mapper.createArrayNode();
            types.forEach(type -> {
                if (!type.path("hideInClient").asBoolean()) {
                    shown.add(type);
                }
            });
            answer = shown;
        } else if (method.equals("GET") && path.matches("/-?\\d+")) {
            answer = findType(Integer.parseInt(path.substring(1)));
        } else if (method.equals("POST") && path.equals("/supported")) {
            String barcode = mapper.readTree(exchange.getRequestBody()).path("barcode").asText();
            boolean supported = barcode.length() >= 4 && barcode.substring(0, 4).matches("\\d{4}")
                    && findType(Integer.parseInt(barcode.substring(0, 4))) != null;
            answer = mapper.getNodeFactory().booleanNode(supported);
        } else {
            answer = null;
        }
        byte[] body = answer == null ? new byte[0] : mapper.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonNode findType(int typeId) {
        for (JsonNode type : types) {
            if (type.path("typeId").asInt() == typeId) {
                return type;
            }
        }
        return null;
    }
}
