// Stand-in for the Dropbox API v2 service: a small local server (loopback only) that keeps files
// in a folder and answers the calls the app's Dropbox client makes: users/get_current_account,
// users/get_space_usage, files/list_folder, files/get_metadata, files/create_folder_v2,
// files/delete_v2, files/search_v2, files/upload, files/download, files/get_thumbnail and
// auth/token/revoke, and the sign-in's token exchange oauth2/token (PKCE code grant: the token of
// the local account, -Dstub.account, default user@localhost). Point the app at it with
// System.setProperty("stub.dropbox.url", url()): the app's request config then sends every
// https://HOST/ call here. Accepts "Bearer local-...".
package local.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class LocalDropboxServer {
    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Serves the folder root on 127.0.0.1:port (0: any free port); call start(). */
    public LocalDropboxServer(File root, int port) throws IOException {
        this.root = root;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public LocalDropboxServer start() { server.start(); return this; }

    public void stop() { server.stop(0); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public File root() { return root; }

    private File fileOf(String path) throws IOException {
        if (path == null || path.isEmpty() || path.equals("/")) return root;
        File f = new File(root, path.startsWith("/") ? path.substring(1) : path);
        return f.getCanonicalPath().startsWith(root.getCanonicalPath()) ? f : null;
    }

    private String pathOf(File f) {
        String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        return "/" + rel;
    }

    private JsonObject meta(File f) {
        JsonObject o = new JsonObject();
        String p = pathOf(f);
        o.addProperty(".tag", f.isDirectory() ? "folder" : "file");
        o.addProperty("name", f.getName());
        o.addProperty("id", "id:" + Integer.toHexString(p.hashCode()) + "local");
        o.addProperty("path_lower", p.toLowerCase());
        o.addProperty("path_display", p);
        if (f.isFile()) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            String t = fmt.format(new Date(f.lastModified()));
            o.addProperty("client_modified", t);
            o.addProperty("server_modified", t);
            o.addProperty("rev", String.format("%015x", Math.max(f.lastModified(), 1L)));
            o.addProperty("size", f.length());
            o.addProperty("is_downloadable", true);
        }
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestURI().getPath();
            if (route.equals("/oauth2/token")) { token(ex); return; }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer local-")) {
                sendJson(ex, 401, "{\"error_summary\":\"invalid_access_token/\",\"error\":{\".tag\":\"invalid_access_token\"}}");
                return;
            }
            byte[] body = LocalDriveServer.readAll(ex.getRequestBody());
            String apiArg = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            com.google.gson.JsonElement parsed = com.google.gson.JsonParser.parseString(apiArg != null ? apiArg : (body.length == 0 ? "null" : new String(body, StandardCharsets.UTF_8)));
            JsonObject arg = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String account = LocalDriveServer.account(auth);
            switch (route) {
                case "/2/users/get_current_account": sendJson(ex, 200, gson.toJson(account(account))); break;
                case "/2/users/get_space_usage": {
                    JsonObject o = new JsonObject();
                    o.addProperty("used", usage(root));
                    JsonObject alloc = new JsonObject();
                    alloc.addProperty(".tag", "individual");
                    alloc.addProperty("allocated", 2L * 1024 * 1024 * 1024);
                    o.add("allocation", alloc);
                    sendJson(ex, 200, gson.toJson(o));
                    break;
                }
                case "/2/files/list_folder": {
                    File dir = fileOf(str(arg, "path"));
                    if (dir == null || !dir.isDirectory()) { notFound(ex); break; }
                    List<File> files = new ArrayList<>();
                    collect(dir, files, arg != null && arg.has("recursive") && arg.get("recursive").getAsBoolean());
                    JsonArray entries = new JsonArray();
                    for (File f : files) entries.add(meta(f));
                    JsonObject o = new JsonObject();
                    o.add("entries", entries);
                    o.addProperty("cursor", "local-cursor");
                    o.addProperty("has_more", false);
                    sendJson(ex, 200, gson.toJson(o));
                    break;
                }
                case "/2/files/get_metadata": {
                    File f = fileOf(str(arg, "path"));
                    if (f == null || !f.exists() || f.equals(root)) notFound(ex); else sendJson(ex, 200, gson.toJson(meta(f)));
                    break;
                }
                case "/2/files/create_folder_v2": {
                    File f = fileOf(str(arg, "path"));
                    if (f == null || f.exists() && !(arg.has("autorename") && arg.get("autorename").getAsBoolean())) { conflict(ex, "path"); break; }
                    if (f.exists()) f = free(f);
                    f.mkdirs();
                    JsonObject o = new JsonObject();
                    o.add("metadata", meta(f));
                    sendJson(ex, 200, gson.toJson(o));
                    break;
                }
                case "/2/files/delete_v2": {
                    File f = fileOf(str(arg, "path"));
                    if (f == null || !f.exists() || f.equals(root)) { notFound(ex); break; }
                    JsonObject o = new JsonObject();
                    o.add("metadata", meta(f));
                    deleteTree(f);
                    sendJson(ex, 200, gson.toJson(o));
                    break;
                }
                case "/2/files/search_v2": {
                    String query = str(arg, "query").toLowerCase();
                    JsonObject options = arg.has("options") ? arg.getAsJsonObject("options") : new JsonObject();
                    File dir = fileOf(str(options, "path"));
                    List<File> files = new ArrayList<>();
                    if (dir != null && dir.isDirectory()) collect(dir, files, true);
                    JsonArray matches = new JsonArray();
                    for (File f : files) {
                        if (!f.getName().toLowerCase().contains(query)) continue;
                        JsonObject md = new JsonObject();
                        md.addProperty(".tag", "metadata");
                        md.add("metadata", meta(f));
                        JsonObject m = new JsonObject();
                        m.add("metadata", md);
                        matches.add(m);
                    }
                    JsonObject o = new JsonObject();
                    o.add("matches", matches);
                    o.addProperty("has_more", false);
                    sendJson(ex, 200, gson.toJson(o));
                    break;
                }
                case "/2/files/upload": {
                    File f = fileOf(str(arg, "path"));
                    if (f == null || f.equals(root)) { conflict(ex, "path"); break; }
                    String mode = arg.has("mode") ? (arg.get("mode").isJsonObject() ? str(arg.getAsJsonObject("mode"), ".tag") : arg.get("mode").getAsString()) : "add";
                    if (f.exists() && !"overwrite".equals(mode)) {
                        if (arg.has("autorename") && arg.get("autorename").getAsBoolean()) f = free(f); else { conflict(ex, "path"); break; }
                    }
                    f.getParentFile().mkdirs();
                    Files.write(f.toPath(), body);
                    sendJson(ex, 200, gson.toJson(meta(f)));
                    break;
                }
                case "/2/files/download":
                case "/2/files/get_thumbnail":
                case "/2/files/get_thumbnail_v2": {
                    String p = str(arg, "path");
                    if (arg != null && arg.has("resource")) p = str(arg.getAsJsonObject("resource"), "path");
                    File f = fileOf(p);
                    if (f == null || !f.isFile()) { notFound(ex); break; }
                    byte[] data = Files.readAllBytes(f.toPath());
                    JsonObject result = meta(f);
                    if (!route.equals("/2/files/download")) { JsonObject r = new JsonObject(); r.add("file_metadata", result); result = route.endsWith("v2") ? r : result; }
                    ex.getResponseHeaders().set("Dropbox-API-Result", gson.toJson(result).replaceAll("[^\\x00-\\x7F]", "?"));
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, data.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(data); }
                    break;
                }
                case "/2/auth/token/revoke": sendJson(ex, 200, "null"); break;
                default: sendJson(ex, 400, "{\"error_summary\":\"unknown route\"}");
            }
        } catch (Exception e) {
            sendJson(ex, 500, "{\"error_summary\":" + gson.toJson(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    /** oauth2/token, authorization-code grant with PKCE: a code and its verifier give the local account's token. */
    private void token(HttpExchange ex) throws IOException {
        java.util.Map<String, String> form = LocalDriveServer.query(new String(LocalDriveServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        if (form.getOrDefault("code", "").isEmpty() || form.getOrDefault("code_verifier", "").isEmpty()) {
            sendJson(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"invalid authorization code or code verifier\"}");
            return;
        }
        String token = "local-" + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(System.getProperty("stub.account", "user@localhost").getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "bearer");
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 14400);
        o.addProperty("refresh_token", token);
        o.addProperty("uid", "1");
        o.addProperty("account_id", "dbid:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        sendJson(ex, 200, gson.toJson(o));
    }

    private static JsonObject account(String email) {
        JsonObject name = new JsonObject();
        String given = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        name.addProperty("given_name", given);
        name.addProperty("surname", "");
        name.addProperty("familiar_name", given);
        name.addProperty("display_name", given);
        name.addProperty("abbreviated_name", given.isEmpty() ? "U" : given.substring(0, 1).toUpperCase());
        JsonObject o = new JsonObject();
        o.addProperty("account_id", "dbid:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"); // exactly 40 characters
        o.add("name", name);
        o.addProperty("email", email);
        o.addProperty("email_verified", true);
        o.addProperty("disabled", false);
        o.addProperty("locale", "en");
        o.addProperty("referral_link", "http://127.0.0.1/referrals");
        o.addProperty("is_paired", false);
        JsonObject type = new JsonObject();
        type.addProperty(".tag", "basic");
        o.add("account_type", type);
        JsonObject rootInfo = new JsonObject();
        rootInfo.addProperty(".tag", "user");
        rootInfo.addProperty("root_namespace_id", "1");
        rootInfo.addProperty("home_namespace_id", "1");
        o.add("root_info", rootInfo);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static File free(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        for (int i = 1; ; i++) {
            File c = new File(f.getParentFile(), dot > 0 ? name.substring(0, dot) + " (" + i + ")" + name.substring(dot) : name + " (" + i + ")");
            if (!c.exists()) return c;
        }
    }

    private static void collect(File dir, List<File> out, boolean recursive) {
        File[] children = dir.listFiles();
        if (children == null) return;
        java.util.Arrays.sort(children);
        for (File c : children) {
            out.add(c);
            if (recursive && c.isDirectory()) collect(c, out, true);
        }
    }

    private static long usage(File f) {
        if (f.isFile()) return f.length();
        long n = 0;
        File[] c = f.listFiles();
        if (c != null) for (File x : c) n += usage(x);
        return n;
    }

    private static void deleteTree(File f) {
        File[] c = f.listFiles();
        if (c != null) for (File x : c) deleteTree(x);
        f.delete();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        sendJson(ex, 409, "{\"error_summary\":\"path/not_found/\",\"error\":{\".tag\":\"path\",\"path\":{\".tag\":\"not_found\"}}}");
    }

    private static void conflict(HttpExchange ex, String where) throws IOException {
        sendJson(ex, 409, "{\"error_summary\":\"" + where + "/conflict/\",\"error\":{\".tag\":\"" + where + "\",\"reason\":{\".tag\":\"conflict\",\"conflict\":{\".tag\":\"file\"}},\"upload_session_id\":\"\"}}");
    }

    private static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }
}
