/*
 * Declares two level components of the same type, PORTAL_LIST and PORTAL_CANDIDATE_LIST, and gives
 * each level's properties a fresh empty PortalListComponent for both.
 */
package torraro.colourful_portals;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.level.LevelComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.level.LevelComponentInitializer;

import net.minecraft.class_2960;

import torraro.colourful_portals.portal.PortalListComponent;

public class Components implements LevelComponentInitializer {
    /**
     * The keys are made by id when the class loads. Made portals and frames that could still be
     * lit are kept apart under these two ids.
     */
    public static final ComponentKey<PortalListComponent> PORTAL_LIST =
            ComponentRegistry.getOrCreate(new class_2960(ColourfulPortalsMod.MOD_ID, "portal_list"), PortalListComponent.class);
    public static final ComponentKey<PortalListComponent> PORTAL_CANDIDATE_LIST =
            ComponentRegistry.getOrCreate(new class_2960(ColourfulPortalsMod.MOD_ID, "portal_candidate_list"), PortalListComponent.class);

    @Override
    public void registerLevelComponentFactories(LevelComponentFactoryRegistry registry) {
        // Each key gets its own new object, so the two lists never share state.
        registry.register(PORTAL_LIST, properties -> new PortalListComponent());
        registry.register(PORTAL_CANDIDATE_LIST, properties -> new PortalListComponent());
    }
}
