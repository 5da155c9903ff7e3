/*
 * Rewrites Java source text line by line, using two regular expressions and a tab-separated table,
 * and copies every other file unchanged. Any class_, method_, field_ or comp_ token with no table
 * entry ends the run with an IllegalStateException.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stands in for Loom's remapping. Usage: {@code java Remap.java <table> <out> <root>...}.
 * Copies every file of the roots into out, a later root's file replacing the same path from an
 * earlier one, and rewrites Fabric intermediary tokens to Mojang names, line for line:
 * {@code net.minecraft.class_N} becomes the class's full name, any other token its simple name.
 */
public class Remap {
    private static final Pattern QUALIFIED = Pattern.compile("net\\.minecraft\\.(class_\\d+)\\b");
    private static final Pattern TOKEN = Pattern.compile("\\b(?:class|method|field|comp)_\\d+\\b");

    public static void main(String[] args) throws IOException {
        Map<String, String> table = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] parts = line.split("\t");
            if (parts.length == 2) table.put(parts[0], parts[1]);
        }
        Path out = Path.of(args[1]);
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                for (Path path : old.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        Map<Path, Path> files = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            Path root = Path.of(args[i]);
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path file : walk.filter(Files::isRegularFile).toList()) files.put(root.relativize(file), file);
            }
        }
        for (Map.Entry<Path, Path> entry : files.entrySet()) {
            Path target = out.resolve(entry.getKey());
            Files.createDirectories(target.getParent());
            if (!entry.getKey().toString().endsWith(".java")) {
                Files.copy(entry.getValue(), target);
                continue;
            }
            List<String> lines = Files.readAllLines(entry.getValue());
            StringBuilder text = new StringBuilder();
            for (String line : lines) text.append(rewrite(line, table)).append('\n');
            Files.writeString(target, text);
        }
    }

    private static String rewrite(String line, Map<String, String> table) {
        line = replace(QUALIFIED.matcher(line), token -> fullName(table, token.group(1)));
        return replace(TOKEN.matcher(line), token -> {
            String name = fullName(table, token.group());
            return name.substring(name.lastIndexOf('.') + 1);
        });
    }

    private static String fullName(Map<String, String> table, String token) {
        String name = table.get(token);
        if (name == null) throw new IllegalStateException("No Mojang name for " + token);
        return name.replace('$', '.');
    }

    private static String replace(Matcher matcher, java.util.function.Function<Matcher, String> replacement) {
        StringBuilder out = new StringBuilder();
        while (matcher.find()) matcher.appendReplacement(out, Matcher.quoteReplacement(replacement.apply(matcher)));
        return matcher.appendTail(out).toString();
    }
}
