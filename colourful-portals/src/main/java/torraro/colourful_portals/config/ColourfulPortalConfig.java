/*
 * Loads the mapping from frame block id to dye colour from a YAML file. When the file is missing,
 * it fills the map with one _wool id per dye colour and writes those defaults out. Each call
 * replaces the previous contents of portalBlocks, and ColourfulPortalsMod reads the keys right
 * after loading.
 */
package torraro.colourful_portals.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import de.zenderen.tweed4.data.yaml.CustomYamlOutputStreamWriter;

import net.minecraft.class_1767;

import org.snakeyaml.engine.v2.api.Dump;
import org.snakeyaml.engine.v2.api.DumpSettings;
import org.snakeyaml.engine.v2.api.Load;
import org.snakeyaml.engine.v2.api.LoadSettings;
import org.snakeyaml.engine.v2.common.FlowStyle;

import torraro.colourful_portals.ColourfulPortalsMod;

/**
 * Which blocks make portal frames, each with the colour of its portals: by default the 16 wool blocks.
 */
public class ColourfulPortalConfig {
    /**
     * Insertion order is kept, so entries stay in the order they were read or generated.
     */
    public static final Map<String, class_1767> portalBlocks = new LinkedHashMap<>();

    public static void load(Path file) {
        // Because the map is cleared first, a failed read leaves it empty rather than holding the
        // previous file's entries.
        portalBlocks.clear();
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                // Keys and values are turned into strings with String.valueOf, so a key or colour
                // that YAML reads as another type is still looked up by its text.
                Map<?, ?> entries = (Map<?, ?>) new Load(LoadSettings.builder().build()).loadFromInputStream(in);
                entries.forEach((blockId, colourName) -> {
                    // An unknown colour name gives null here. For example, the test's line
                    // "minecraft:dirt: sky" is logged and skipped, while "minecraft:stone: blue"
                    // is kept.
                    class_1767 colour = class_1767.method_7793(String.valueOf(colourName), null);
                    if (colour == null) {
                        ColourfulPortalsMod.LOGGER.warn("{} in {} is no dye colour, {} left out", colourName, file, blockId);
                    } else {
                        portalBlocks.put(String.valueOf(blockId), colour);
                    }
                });
            } catch (IOException e) {
                ColourfulPortalsMod.LOGGER.error("could not read {}", file, e);
            }
            // A file that exists is never overwritten, even when it could not be read.
            return;
        }
        Map<String, String> defaults = new LinkedHashMap<>();
        for (class_1767 colour : class_1767.values()) {
            portalBlocks.put("minecraft:" + colour.method_7792() + "_wool", colour);
            defaults.put("minecraft:" + colour.method_7792() + "_wool", colour.method_7792());
        }
        // Missing parent folders are created first. The file name is then resolved against the
        // absolute parent, so a relative path such as config/colourful_portals.yaml works.
        try (OutputStream out = Files.newOutputStream(Files.createDirectories(file.toAbsolutePath().getParent()).resolve(file.getFileName()))) {
            CustomYamlOutputStreamWriter writer = new CustomYamlOutputStreamWriter(out, StandardCharsets.UTF_8);
            // Block flow style writes one "key: value" line per entry, such as
            // "minecraft:red_wool: red", which the config test looks for.
            new Dump(DumpSettings.builder().setDefaultFlowStyle(FlowStyle.BLOCK).build()).dump(defaults, writer);
            writer.flush();
        } catch (IOException e) {
            // The defaults were already put into portalBlocks, so a failed write loses only the
            // file, not the config.
            ColourfulPortalsMod.LOGGER.error("could not write {}", file, e);
        }
    }
}
