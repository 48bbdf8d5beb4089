/*
 * Checks both branches of ColourfulPortalConfig.load in a temporary folder. A missing file yields
 * the 16 defaults and is written out. A rewritten file then replaces them, dropping the entry
 * whose colour is not a dye.
 */
package torraro.colourful_portals.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_1767;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ColourfulPortalConfigTest {
    @TempDir
    Path folder;

    /**
     * load replaces static state, so after each test the game's own config is loaded again for the
     * other tests in the same run.
     */
    @AfterEach
    void loadTheGamesConfigAgain() {
        ColourfulPortalConfig.load(Path.of("config", "colourful_portals.yaml"));
    }

    @Test
    void writesTheDefaultsWhenMissingAndReadsAGivenFile() throws IOException {
        Path file = folder.resolve("config/colourful_portals.yaml");
        ColourfulPortalConfig.load(file);
        assertEquals(16, ColourfulPortalConfig.portalBlocks.size());
        assertEquals(class_1767.field_7951, ColourfulPortalConfig.portalBlocks.get("minecraft:light_blue_wool"));
        assertTrue(Files.readAllLines(file).contains("minecraft:red_wool: red"));

        // "sky" is no dye colour, so only the stone entry survives, with the map equal to exactly
        // that one pair.
        Files.writeString(file, "minecraft:stone: blue\nminecraft:dirt: sky\n");
        ColourfulPortalConfig.load(file);
        assertEquals(Map.of("minecraft:stone", class_1767.field_7966), ColourfulPortalConfig.portalBlocks);
    }
}
