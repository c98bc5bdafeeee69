// Build step run by Maven (exec via the JDK's single-file source launcher, JDK 11+):
//   java tools/AndroidRes.java <basedir> <builddir> <aapt -I framework jar/apk> <app package> [extra R packages, ':'-separated]
// 1. unpack every AAR that maven-dependency-plugin copied to <build>/aar-files/{main,test}
//    and put its classes.jar + libs/*.jar into <build>/classes or <build>/test-classes;
// 2. copy src/main/res to <build>/app-res, turning data-binding layouts into plain ones (as the
//    data-binding compiler would), and inline <macro>s that Debian's aapt2 (2.19) cannot read;
// 3. aapt2 compile + link against the framework jar: R.java for the app, <build>/resources.ap_ for
//    Robolectric, and <build>/R.txt, from which each AAR package that owns resources gets a small
//    R.java of its own symbols;
// 4. write <build>/test-classes/com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]), build = Paths.get(args[1]);
    String framework = args[2], appPkg = args[3], extraPkgs = args.length > 4 ? args[4] : "";
    // Only the main AARs' unpacked directories are kept: the test AARs' classes reach
    // test-classes, but their res and assets never go to aapt2.
    List<Path> aars = unpackAll(build.resolve("aar-files/main"), build.resolve("aars"), build.resolve("classes"));
    unpackAll(build.resolve("aar-files/test"), build.resolve("test-aars"), build.resolve("test-classes"));

    Path appRes = build.resolve("app-res");
    // The old copy is removed first because copyTree only adds and replaces files, so a resource
    // deleted from src/main/res would otherwise survive into the link.
    deleteTree(appRes);
    copyTree(base.resolve("src/main/res"), appRes);
    // This runs on the copy, never on src/main/res. fixResources then edits the AAR res folders in
    // place, which is harmless because unpackAll re-extracts them on every run.
    stripDataBindingLayouts(appRes);
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(appRes);
    // Order matters for the overlay loop below: the app is at index 0, then each AAR in the sorted
    // file-name order that unpackAll returns.
    for (Path d : aars) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
    fixResources(resDirs);

    Path gen = build.resolve("generated-sources/r"), flat = build.resolve("aapt2-flat");
    deleteTree(gen);
    deleteTree(flat);
    Files.createDirectories(gen);
    Files.createDirectories(flat);
    // aapt2 compile each res dir, then link them as overlays: later -R wins, so libraries first, app last
    List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay",
        "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
        "--java", gen.toString(), "--output-text-symbols", build.resolve("R.txt").toString(),
        "-o", build.resolve("resources.ap_").toString()));
    if (!extraPkgs.isEmpty()) { link.add("--extra-packages"); link.add(extraPkgs); }
    // Walking backwards adds the last library first and the app last. With three dirs, 2.zip,
    // 1.zip and 0.zip are added in that order, so the app's 0.zip wins any clash.
    for (int i = resDirs.size() - 1; i >= 0; i--) {
      Path zip = flat.resolve(i + ".zip");
      run(List.of("aapt2", "compile", "--dir", resDirs.get(i).toString(), "-o", zip.toString()));
      link.add("-R"); link.add(zip.toString());
    }
    // The app's assets come before any AAR's assets.
    if (Files.isDirectory(base.resolve("src/main/assets"))) { link.add("-A"); link.add(base.resolve("src/main/assets").toString()); }
    for (Path d : aars) if (Files.isDirectory(d.resolve("assets"))) { link.add("-A"); link.add(d.resolve("assets").toString()); }
    run(link);
    // This must follow the link, because the link is what writes R.txt.
    writeLibraryRClasses(build.resolve("R.txt"), aars, gen, appPkg);

    Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // The file is overwritten on each run. The paths are written exactly as they were resolved
    // from the arguments.
    Files.writeString(cfg, "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_custom_package=" + appPkg + "\n");
  }

  /** Library code reads e.g. androidx.appcompat.R.attr.x: give every AAR that has an R.txt an R class
   *  holding only its own symbols, with the ids aapt assigned in the app's final R.txt. */
  static void writeLibraryRClasses(Path appRtxt, List<Path> aars, Path gen, String appPkg) throws IOException {
    // R.txt lines look like "int attr colorPrimary 0x7f030001". Splitting into at most four parts
    // keeps a styleable array such as "int[] styleable Foo { 0x7f01, 0x7f02 }" whole, so it maps
    // "styleable Foo" to "int[] { 0x7f01, 0x7f02 }".
    Map<String, String> values = new HashMap<>();  // "type name" -> "int ... = value" declaration
    for (String line : Files.readAllLines(appRtxt)) {
      String[] t = line.split(" ", 4);
      if (t.length == 4) values.put(t[1] + " " + t[2], t[0] + " " + t[3]);
    }
    Map<String, Map<String, Set<String>>> byPkg = new TreeMap<>();  // pkg -> type -> names
    for (Path d : aars) {
      Path rtxt = d.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      // An AAR that has an R.txt but no AndroidManifest.xml makes readString throw.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
      // The app's own package is skipped because aapt2 already wrote its R through --java. A
      // manifest without a package attribute is skipped too.
      if (!m.find() || m.group(1).equals(appPkg)) continue;
      Map<String, Set<String>> types = byPkg.computeIfAbsent(m.group(1), k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] t = line.split(" ", 4);
        // Only names that still exist in the app's final R.txt are kept, so no field can point at
        // a missing value. AARs that share a package merge into one set, and the sorted maps keep
        // the output identical between runs.
        if (t.length == 4 && values.containsKey(t[1] + " " + t[2])) types.computeIfAbsent(t[1], k -> new TreeSet<>()).add(t[2]);
      }
    }
    for (Map.Entry<String, Map<String, Set<String>>> e : byPkg.entrySet()) {
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String name : t.getValue()) {
          // The second split turns "int[] { 0x7f01, 0x7f02 }" into the type and the initializer,
          // giving "public static final int[] Foo = { 0x7f01, 0x7f02 };".
          String[] v = values.get(t.getKey() + " " + name).split(" ", 2);  // {"int" | "int[]", value}
          sb.append("    public static final ").append(v[0]).append(' ').append(name).append(" = ").append(v[1]).append(";\n");
        }
        sb.append("  }\n");
      }
      // This runs after the link, so for a package also listed in the extra packages, this file
      // replaces the R.java that aapt2 wrote there.
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.append("}\n").toString());
    }
  }

  /** What the data-binding compiler does before aapt: drop <layout>/<data>, remove @{..} attributes,
   *  tag the root "layout/<file>_0" and each bound view "binding_N" (document order, from 1). The
   *  hand-written *BindingImpl classes read views back through these tags (mapBindings). */
  static void stripDataBindingLayouts(Path res) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      // Any folder whose name starts with "layout" qualifies, for example layout-land.
      files = s.filter(f -> f.getParent().getFileName().toString().startsWith("layout") && f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // The default factory is not namespace aware, so attribute names keep their prefix
    // ("android:text"), and setAttribute("android:tag", ...) creates exactly that attribute.
    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    for (Path f : files) {
      // A cheap text check skips the parse for plain layouts.
      if (!Files.readString(f).contains("<layout")) continue;
      org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(f.toFile());
      org.w3c.dom.Element layout = doc.getDocumentElement();
      if (!layout.getTagName().equals("layout")) continue;
      org.w3c.dom.Element root = null;
      for (org.w3c.dom.Node n = layout.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof org.w3c.dom.Element && !((org.w3c.dom.Element) n).getTagName().equals("data")) { root = (org.w3c.dom.Element) n; break; }
      if (root == null) continue;
      org.w3c.dom.NamedNodeMap la = layout.getAttributes();
      // The xmlns declarations move from <layout> to the new root; without them the android:
      // prefix would be undeclared once <layout> is dropped.
      for (int i = 0; i < la.getLength(); i++) if (la.item(i).getNodeName().startsWith("xmlns")) root.setAttribute(la.item(i).getNodeName(), la.item(i).getNodeValue());
      // For res/layout-land/item_row.xml this gives "layout-land/item_row", so the root is tagged
      // "layout-land/item_row_0".
      String tagBase = f.getParent().getFileName() + "/" + f.getFileName().toString().replaceFirst("\\.xml$", "");
      // A one-element array serves as a counter that the recursive calls share and advance.
      int[] next = {1};
      tagBindings(root, true, tagBase, next);
      doc.removeChild(layout);
      doc.appendChild(root);
      javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      // The transformer writes the result back over the same file.
      t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(f.toFile()));
    }
  }

  static void tagBindings(org.w3c.dom.Element el, boolean isRoot, String tagBase, int[] next) {
    boolean bound = false;
    org.w3c.dom.NamedNodeMap at = el.getAttributes();
    // The loop runs backwards because removeAttribute shrinks the live NamedNodeMap; a forward
    // loop would skip the attribute that follows each removed one.
    for (int i = at.getLength() - 1; i >= 0; i--) {
      String v = at.item(i).getNodeValue().trim();
      if (v.startsWith("@{") || v.startsWith("@={")) { el.removeAttribute(at.item(i).getNodeName()); bound = true; }
    }
    String tag = el.getTagName();
    // The root is always tagged, even with no bindings. A bound include or merge gets no tag and
    // uses no number. Depth-first order means a root, then a TextView with @{..}, then an
    // ImageView with @={..} give the tags _0, binding_1 and binding_2.
    if (isRoot) el.setAttribute("android:tag", tagBase + "_0");
    else if (bound && !tag.equals("include") && !tag.equals("merge")) el.setAttribute("android:tag", "binding_" + next[0]++);
    for (org.w3c.dom.Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof org.w3c.dom.Element) tagBindings((org.w3c.dom.Element) n, false, tagBase, next);
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a tool that fills the pipe cannot block forever. Bytes
    // are decoded with the platform charset.
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) {  // print to stderr ourselves: Maven -q hides the exec'd tool's output
      System.err.println(out);
      throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
  }

  static List<Path> unpackAll(Path from, Path to, Path classes) throws IOException {
    List<Path> out = new ArrayList<>();
    // A missing folder yields an empty list and creates nothing.
    if (!Files.isDirectory(from)) return out;
    Files.createDirectories(classes);
    List<Path> files;
    // Sorting fixes the order of extraction and, through resDirs, the overlay priority of each
    // library.
    try (Stream<Path> s = Files.list(from)) { files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : files) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = to.resolve(name);
      // Each AAR's own folder is cleared, but the shared classes folder is not: a class present in
      // two jars ends up as the copy from the later jar in sorted order.
      deleteTree(dir);
      unzip(Files.newInputStream(aar), dir, n -> true);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path j : jars)
        unzip(Files.newInputStream(j), classes, n -> !(n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF")
            || n.endsWith(".RSA") || n.startsWith("META-INF/versions/") || n.endsWith("module-info.class")));
      out.add(dir);
    }
    return out;
  }

  interface NameFilter { boolean keep(String n); }

  static void unzip(InputStream in, Path dest, NameFilter f) throws IOException {
    // Closing the ZipInputStream also closes the stream passed in by the caller.
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        // Entries whose normalized path falls outside dest, such as "../x", are skipped, as are
        // names the filter rejects.
        if (!t.startsWith(dest) || !f.keep(e.getName())) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        // Copying from the ZipInputStream reads only to the end of the current entry.
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * The reluctant body with DOTALL lets a macro span lines yet stop at its own closing tag. The
   * trailing \s* removes the whitespace after it, and only a macro whose first attribute is name
   * matches.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /** <macro> (newer aapt2 only; Material >= 1.7 uses it) is unknown to Debian's aapt2 2.19:
   *  inline every @macro/x reference and drop the <macro> elements. */
  static void fixResources(List<Path> resDirs) throws IOException {
    List<Path> xml = new ArrayList<>();
    for (Path r : resDirs)
      try (Stream<Path> s = Files.walk(r)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xml::add); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xml) {
      // Definitions are taken only from values* folders. A later definition with the same name
      // replaces an earlier one.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    // Without any definitions no file is rewritten.
    if (macros.isEmpty()) return;
    for (Path f : xml) {
      String s = Files.readString(f), original = s;
      if (s.contains("<macro")) s = MACRO.matcher(s).replaceAll("");
      // Each pass resolves one level of nesting: @macro/a defined as "@macro/b", with b defined as
      // "@color/x", needs two passes. An unknown name is kept as written, so it keeps the loop
      // going until the 10-pass limit.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++) {  // macros may refer to macros
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        s = sb.toString();
      }
      // Only files that changed are written back.
      if (!s.equals(original)) Files.writeString(f, s);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their parents, so each directory is empty when it is
    // deleted.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }

  static void copyTree(Path from, Path to) throws IOException {
    // A missing source still leaves an empty target, so the later steps find a directory.
    if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path x : s.collect(Collectors.toList())) {
        // Going through toString lets the relative path resolve even if the two paths use
        // different filesystems. Files.walk lists a directory before its contents, so the folder
        // is always created before its files are copied.
        Path t = to.resolve(from.relativize(x).toString());
        if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
