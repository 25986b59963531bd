// Build step run by Maven before compiling (JDK only, `java build/Prepare.java`):
//  1. unpacks each AAR's classes.jar and libs/*.jar into the class output folders (Maven puts no AAR
//     on a class path);
//  2. compiles the AARs' and the app's res/ with Debian's aapt2, links them against framework-res.apk
//     into resources.ap_, and writes R.java for the app package (every symbol) and for each library
//     package (its own symbols, same ids); writes Robolectric's test_config.properties;
//  3. links the files that build/compile-list.txt names into one source folder: the build compiles
//     exactly what that list holds.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final String APP_PACKAGE = "com.melbenex.restorephotosvideos.recoverdeleteddata";
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * base is the project root (args[0]) and out the build output folder (args[1]); main sets both
     * before anything else runs, and every other method resolves its paths against them.
     */
    static Path base, out;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        List<Path> mainAars = readList(out.resolve("aars-main.txt"));
        List<Path> testAars = readList(out.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked only into classes, so test-classes never gets a second
        // copy of the same classes.
        testAars.removeAll(mainAars);
        unpackClasses(mainAars, out.resolve("classes"));
        unpackClasses(testAars, out.resolve("test-classes"));
        // Only the main AARs' resources are compiled and linked; test-only AARs add classes alone.
        linkResources(mainAars);
        listSources();
    }

    /**
     * A missing file gives an empty list. Entries are split on the platform path separator and
     * blank ones are skipped, so "a.aar:b.aar\n" on Unix gives two paths.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> list = new ArrayList<>();
        if (!Files.exists(file)) return list;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!s.isBlank()) list.add(Paths.get(s.trim()));
        }
        return list;
    }

    /**
     * The stamp hashes each path together with its byte size, in list order. Adding, removing,
     * reordering or resizing an AAR changes the marker name below and forces a fresh unpack.
     */
    static String stamp(List<Path> aars) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : aars) sb.append(p).append(Files.size(p)).append('\n');
        return Integer.toHexString(sb.toString().hashCode());
    }

    static void unpackClasses(List<Path> aars, Path dest) throws IOException {
        Path marker = dest.resolve(".aar-classes-" + stamp(aars));
        // A marker with the current stamp means this exact AAR set was already unpacked into dest,
        // so the whole step is skipped.
        if (Files.exists(marker)) return;
        Files.createDirectories(dest);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), dest);
                    }
                }
            }
        }
        // The marker is created only after every AAR is unpacked, so a failure part-way leaves no
        // marker and the next run unpacks everything again.
        Files.createFile(marker);
    }

    static void unjar(InputStream in, Path dest) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directory entries and module-info.class are dropped. META-INF content is skipped
            // too, except .kotlin_module files, which are kept.
            if (e.isDirectory() || n.endsWith("module-info.class")) continue;
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path p = dest.resolve(n);
            Files.createDirectories(p.getParent());
            // Copying from the ZipInputStream reads only the current entry. REPLACE_EXISTING lets
            // a later jar overwrite a class file of the same name.
            Files.copy(jar, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----

    static void linkResources(List<Path> aars) throws Exception {
        Path work = out.resolve("aapt");
        Files.createDirectories(work);
        // aapt2 gives precedence to the last conflicting -R input. The app's resources are
        // appended after every AAR's, so the app's values win.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK_RES,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "--auto-add-overlay",
                "--min-sdk-version", "24", "--target-sdk-version", "34", "--no-version-vectors",
                "--output-text-symbols", out.resolve("R.txt").toString(),
                "-o", out.resolve("resources.ap_").toString()));
        Path stableIds = base.resolve("src/main/stable-ids.txt");
        if (Files.exists(stableIds)) link.addAll(List.of("--stable-ids", stableIds.toString()));
        // A TreeMap keeps library packages in sorted order. AARs that share a manifest package
        // merge into one symbol set, which becomes one R class.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            Path compiled = work.resolve(name + ".zip");
            // Without the .done marker a previous extraction may have stopped half-way, so the
            // folder is wiped and extracted again from scratch.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                Files.createDirectories(dir);
                extractRes(aar, dir);
                Files.createFile(dir.resolve(".done"));
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) {
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                for (String line : Files.readAllLines(dir.resolve("R.txt"))) {
                    // An AAR R.txt line such as "int drawable icon 0x7f080001" adds the key
                    // "drawable icon"; lines with fewer than three fields are ignored.
                    String[] f = line.split(" ");
                    if (f.length >= 3) syms.add(f[1] + " " + f[2]);
                }
            }
            Path res = dir.resolve("res");
            // An AAR with no res folder, or one holding only empty folders, is still used for R
            // symbols but adds no -R input.
            if (!Files.isDirectory(res) || isEmpty(res)) continue;
            // The compiled zip is kept across runs, so fixRes runs only before the first compile
            // of each AAR's res.
            if (!Files.exists(compiled)) {
                fixRes(res);
                run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", compiled.toString()));
            }
            link.add("-R");
            link.add(compiled.toString());
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path compiled = work.resolve("app.zip");
            // The app's res is recompiled on every run, unlike the cached AAR zips.
            Files.deleteIfExists(compiled);
            run(List.of("aapt2", "compile", "--dir", appRes.toString(), "-o", compiled.toString()));
            link.add("-R");
            link.add(compiled.toString());
        }
        // Linking writes out/R.txt, which writeRClasses reads next, so this call must come first.
        run(link);
        writeRClasses(libSymbols);
        // Written under test-classes/com/android/tools so the file sits on the test class path at
        // that resource path.
        Path config = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n"
                + (Files.isDirectory(base.resolve("src/main/assets"))
                        ? "android_merged_assets=" + base.resolve("src/main/assets") + "\n" : ""));
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    /**
     * Extracts res/, R.txt and the manifest into a folder that linkResources has just emptied;
     * Files.copy without REPLACE_EXISTING would fail on an existing file.
     */
    static void extractRes(Path aar, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (!(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                if (n.startsWith("res/")) {
                    // aapt2 10 (API 29) knows no resource qualifier above v29
                    Matcher m = Pattern.compile("-v(\\d+)/").matcher(n);
                    // Only the first -vN/ in the path is checked: res/values-v31/values.xml is
                    // skipped, while res/drawable-v24/x.xml is kept.
                    if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                }
                Path p = dir.resolve(n);
                Files.createDirectories(p.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, p); }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." attribute in the text. A missing manifest or a missing
        // attribute gives null, and that AAR then contributes no symbols.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // Material's <macro> tags and android:lStar (API 31) are beyond aapt2 10: expand the macros,
    // and turn android:lStar in androidx.core's ColorStateListItem into a local attr of the same R name.
    static void fixRes(Path res) throws IOException {
        List<Path> xmls;
        // The first pass collects every macro definition across all XML files into one map, where
        // a later duplicate name overwrites an earlier one. The second pass rewrites the files.
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String s = Files.readString(p), t = s;
            if (!macros.isEmpty()) {
                t = macro.matcher(t).replaceAll("");
                // Up to five rounds resolve macros that refer to other macros. An unknown name is
                // left as written, so a reference that never resolves just ends the loop after
                // five rounds.
                for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(sb);
                    t = sb.toString();
                }
            }
            if (t.contains("<declare-styleable name=\"ColorStateListItem\">")) {
                t = t.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
            }
            if (p.getParent().getFileName().toString().startsWith("color")) {
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // A file is rewritten only when something changed.
            if (!t.equals(s)) Files.writeString(p, t);
        }
    }

    static void writeRClasses(Map<String, Set<String>> libSymbols) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            int brace = line.indexOf('{');
            // "int attr foo 0x7f010000" gives the row [int, attr, foo, 0x7f010000]. "int[]
            // styleable Bar { 0x7f010000, 0x7f010001 }" splits at the brace, and the value becomes
            // "{ 0x7f010000, 0x7f010001 }".
            String[] head = (brace < 0 ? line : line.substring(0, brace)).trim().split(" ");
            rows.add(new String[] {head[0], head[1], head[2], brace < 0 ? head[3] : line.substring(brace)});
        }
        Path gen = out.resolve("generated-sources/r");
        // The generated folder is cleared each run, so a library package that disappears leaves no
        // stale R.java.
        deleteTree(gen);
        // The app's R holds every symbol as final constants. Each library R keeps only its own
        // symbols, with the same ids but not final, and the app package is skipped because it is
        // already written.
        writeR(gen, APP_PACKAGE, rows, null, true);
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (!e.getKey().equals(APP_PACKAGE)) writeR(gen, e.getKey(), rows, e.getValue(), false);
        }
    }

    static void writeR(Path gen, String pkg, List<String[]> rows, Set<String> only, boolean fin) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String[] r : rows) {
            if (only != null && !only.contains(r[1] + " " + r[2])) continue;
            seen.add(r[1] + " " + r[2]);
            // For int[] rows the braces are stripped and re-added, which normalises the spacing of
            // the array initializer.
            String value = r[0].equals("int[]") ? "{ " + r[3].replaceAll("[{}]", "").trim() + " }" : r[3];
            types.computeIfAbsent(r[1], k -> new StringBuilder()).append("    public static ").append(fin ? "final " : "")
                    .append(r[0]).append(' ').append(r[2]).append(" = ").append(value).append(";\n");
        }
        if (only != null) {
            for (String sym : only) {   // dropped from the table (e.g. resources above API 29): a field all the same
                if (seen.contains(sym)) continue;
                String[] f = sym.split(" ");
                // A styleable name without an underscore is the array itself, and one with an
                // underscore is an index. So "styleable Foo" becomes int[] Foo = {} and "styleable
                // Foo_bar" becomes int Foo_bar = 0.
                boolean array = f[0].equals("styleable") && !f[1].contains("_");
                types.computeIfAbsent(f[0], k -> new StringBuilder()).append("    public static ")
                        .append(array ? "int[] " : "int ").append(f[1]).append(array ? " = {};\n" : " = 0;\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // The nested classes (attr, drawable, styleable ...) come out in name order because types
        // is a TreeMap.
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    // ---- the listed sources ----

    static void listSources() throws IOException {
        // The compile.list system property overrides the default list path.
        Path list = Paths.get(System.getProperty("compile.list", base.resolve("build/compile-list.txt").toString()));
        Path dest = out.resolve("listed-src");
        // listed-src is rebuilt on every run, so a line removed from the list also drops its
        // links.
        deleteTree(dest);
        Files.createDirectories(dest);
        for (String line : Files.readAllLines(list)) {
            // Everything after a # is a comment; lines that are then empty are skipped.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            Path src = base.resolve(line);
            if (!Files.exists(src)) throw new IOException("compile-list.txt names a missing path: " + line);
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) {
                // A listed directory is walked recursively for .kt and .java files, and a listed
                // file yields just itself.
                files = s.filter(p -> Files.isRegularFile(p) && (p.toString().endsWith(".kt") || p.toString().endsWith(".java")))
                        .collect(Collectors.toList());
            }
            for (Path f : files) {
                Path rel = base.relativize(f);
                // The src/main/java/ or stubs/ prefix is dropped so the link mirrors the package
                // path: src/main/java/adconfig/AdType.kt links as listed-src/adconfig/AdType.kt.
                String r = rel.toString().replaceFirst("^src/main/java/", "").replaceFirst("^stubs/", "");
                Path link = dest.resolve(r);
                Files.createDirectories(link.getParent());
                // When two listed files map to the same relative path, the first one linked is
                // kept. NOFOLLOW_LINKS makes an existing link count even if its target is gone.
                if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(link, f);
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The child shares this process's console output. A non-zero exit throws, and the message
        // names at most the first four words of the command, e.g. "aapt2 link -I <framework
        // path>".
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so every folder is empty by the
            // time it is deleted. Files.walk does not follow links, so links are removed but their
            // targets are left alone.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
