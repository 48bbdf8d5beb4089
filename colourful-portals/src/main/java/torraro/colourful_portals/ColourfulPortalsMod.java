/*
 * Starts the mod and routes block changes to portal handling. onInitialize loads the YAML config
 * at config/colourful_portals.yaml, copies its block ids into PORTAL_BLOCKS, and registers the
 * fluid, the fluid block, the portal block and the bucket under the mod's id. onBlockChanged is
 * reached from the server world through ServerWorldMixin. It reads PORTAL_BLOCKS, so it only
 * reacts to frame blocks once onInitialize has filled that set.
 */
package torraro.colourful_portals;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import torraro.colourful_portals.config.ColourfulPortalConfig;
import torraro.colourful_portals.portal.PortalBlock;
import torraro.colourful_portals.portal.PortalManager;
import torraro.colourful_portals.portal_fluid.PortalFluid;
import torraro.colourful_portals.portal_fluid.PortalFluidBlock;

public class ColourfulPortalsMod implements ModInitializer {
    public static final String MOD_ID = "colourful_portals";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final PortalFluid PORTAL_FLUID = new PortalFluid();
    public static final PortalFluidBlock PORTAL_FLUID_BLOCK = new PortalFluidBlock(class_4970.class_2251.method_9637().method_51371().method_9634());
    public static final PortalBlock PORTAL_BLOCK = new PortalBlock(class_4970.class_2251.method_9637().method_9634());
    public static final class_1755 PORTAL_FLUID_BUCKET_ITEM = new class_1755(PORTAL_FLUID, new class_1792.class_1793());
    /**
     * Ids of the configured frame blocks. The set stays empty until onInitialize runs, and
     * onBlockChanged looks ids up in it.
     */
    public static final Set<class_2960> PORTAL_BLOCKS = new HashSet<>();

    @Override
    public void onInitialize() {
        ColourfulPortalConfig.load(Path.of("config", MOD_ID + ".yaml"));
        // Config keys are plain strings, so they are turned into ids here to compare equal with
        // the registry ids that onBlockChanged gets from block states.
        ColourfulPortalConfig.portalBlocks.keySet().forEach(blockId -> PORTAL_BLOCKS.add(new class_2960(blockId)));
        class_2378.method_10230(class_7923.field_41173, new class_2960(MOD_ID, "portal_fluid"), PORTAL_FLUID);
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "portal_fluid"), PORTAL_FLUID_BLOCK);
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "portal"), PORTAL_BLOCK);
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "portal_fluid_bucket"), PORTAL_FLUID_BUCKET_ITEM);
    }

    public static void onBlockChanged(class_3218 world, class_2338 pos, class_2680 oldState, class_2680 newState) {
        // A change that keeps the same block, such as a new property value, neither breaks nor
        // places a frame block.
        if (oldState.method_26204() == newState.method_26204()) {
            return;
        }
        // Both checks run, so replacing one frame block with another kind reports the old id as
        // broken before the new id as placed.
        class_2960 oldId = class_7923.field_41175.method_10221(oldState.method_26204());
        if (PORTAL_BLOCKS.contains(oldId)) {
            PortalManager.onPortalBlockBroken(world, pos, oldId);
        }
        class_2960 newId = class_7923.field_41175.method_10221(newState.method_26204());
        if (PORTAL_BLOCKS.contains(newId)) {
            PortalManager.onPortalBlockPlaced(world, pos, newId);
        }
    }
}
