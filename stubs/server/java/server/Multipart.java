package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads a multipart/form-data body: text parts become fields, a file part's field holds the address its bytes are served from. */
class Multipart {
    /** Where uploaded files are served (StubServer answers a picture path from FILES). */
    static final String UPLOADS = "http://files.example/upload/";
    /** The files uploaded, by the name they are kept under. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static void read(String contentType, byte[] body, Request req) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String file = Store.newId() + ".jpg";
                req.params.addProperty(name, UPLOADS + file);
                FILES.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
