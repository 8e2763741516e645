// Build step (JDK only, run by exec-maven-plugin): unpacks the AARs that Maven resolved, puts their classes on
// the compile class paths and runs Debian's aapt to make R for the app and every AAR package, and the resource
// package that Robolectric loads.
// Args: target-dir manifest app-res-dir framework-res.apk
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unpacks each AAR named in the target dir's main and test list files into its own folder and
 * extracts its jars into the classes or test-classes dir, then runs aapt once to write R sources
 * and resources.ap_. Only the main list fills the resource-dir and package lists, so both unpack
 * calls must finish before the aapt command is built. Jar entries with the same name overwrite
 * earlier ones.
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Test AARs get null lists, so they add classes only and stop at the resDirs check.
        unpack(target, target.resolve("aar-main.txt"), target.resolve("classes"), resDirs, packages);
        unpack(target, target.resolve("aar-test.txt"), target.resolve("test-classes"), null, null);
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[1], "-I", args[3], "-S", args[2]));
        // The app's res dir comes first, then each AAR's res dir in list order.
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        // Packages are colon-joined, e.g. "a.b:c.d", so aapt also writes an R for each AAR
        // package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit fails the build and shows the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
    }

    static void unpack(Path target, Path list, Path classes, List<String> resDirs, List<String> packages) throws IOException {
        // A missing or blank list is a no-op, and the classes dir is not created.
        if (!Files.exists(list)) return;
        String text = Files.readString(list).trim();
        if (text.isEmpty()) return;
        Files.createDirectories(classes);
        // The list is joined with the path separator, like a classpath.
        for (String entry : text.split(File.pathSeparator)) {
            Path aar = Paths.get(entry);
            // .../<group path>/<artifactId>/<version>/<artifactId>-<version>.aar
            Path versionDir = aar.getParent(), artifactDir = versionDir.getParent();
            String group = artifactDir.getParent().toString();
            int repo = group.indexOf("repository" + File.separator);
            if (repo >= 0) group = group.substring(repo + "repository/".length());
            // For example, .../repository/androidx/core/core/<version>/core-<version>.aar gives
            // group "androidx/core" and the folder aar/androidx.core.core.
            Path out = target.resolve("aar").resolve(group.replace(File.separatorChar, '.') + "." + artifactDir.getFileName());
            unzip(aar, out);
            if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classes);
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path jar : jars) unzip(jar, classes);
                }
            }
            if (resDirs == null) continue;
            Path res = out.resolve("res");
            // Only non-empty res dirs are passed to aapt.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res.toString());
            // Each AAR must have a manifest; the first package attribute is used, and repeats are
            // skipped.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
