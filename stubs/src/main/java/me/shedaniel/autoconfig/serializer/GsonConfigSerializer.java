package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import standin.Loader;

/** Stand-in for AutoConfig's GsonConfigSerializer: the config as config/&lt;name&gt;.json. */
public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Class<T> type;
    private final Path file;

    public GsonConfigSerializer(Config definition, Class<T> type) {
        this.type = type;
        this.file = Loader.GAME_DIR.resolve("config").resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    @Override
    public T deserialize() {
        try {
            // A missing file yields a new default instance, as in AutoConfig; IO failures surface
            // as UncheckedIOException rather than AutoConfig's SerializationException.
            if (!Files.exists(file)) return type.getConstructor().newInstance();
            try (Reader reader = Files.newBufferedReader(file)) {
                return GSON.fromJson(reader, type);
            }
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }
}
