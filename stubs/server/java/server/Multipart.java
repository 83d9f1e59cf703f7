package server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reads a multipart/form-data body: text parts become fields, a file part's field holds its file name, its bytes kept under that name. */
class Multipart {
    /** The files uploaded, by file name. */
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
                req.params.addProperty(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                FILES.put(req.str(name), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
