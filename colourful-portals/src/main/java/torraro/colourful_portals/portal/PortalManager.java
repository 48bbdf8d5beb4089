/*
 * Keeps two lists per level, candidate frames and active portals, each entry a block box paired
 * with a dimension id and grouped by the frame block id, and turns the active ones into linked
 * Portal entities. Placing or breaking a frame block updates the candidate list and removes active
 * portals whose frame stopped being valid. tryIgnite promotes a valid candidate together with the
 * candidate getNext returns for it, and extend appends the candidate after the last active portal
 * of a group. After such changes fixPortalGroup walks the active list of a block id as a ring,
 * linking each portal to the following one and filling its interior with portal blocks.
 */
package torraro.colourful_portals.portal;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_5575;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import qouteall.imm_ptl.core.api.PortalAPI;
import qouteall.imm_ptl.core.portal.Portal;
import qouteall.q_misc_util.my_util.DQuaternion;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.Components;
import torraro.colourful_portals.config.ColourfulPortalConfig;

/**
 * All methods are static and hold no fields; every call fetches both lists through Components for
 * the given world, so changes made by one call are seen by the next.
 */
public class PortalManager {
    /**
     * Only the candidate list is touched here. Candidates through pos that the new block made
     * invalid are dropped first, then every frame that pos now completes is recorded.
     */
    public static void onPortalBlockPlaced(class_3218 world, class_2338 pos, class_2960 blockId) {
        world.method_16107().method_15396("onPortalBlockPlaced");
        ColourfulPortalsMod.LOGGER.debug("onPortalBlockPlaced, {}", blockId);
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());

        //First, we get the PortalCandidates that contain the newly placed block.
        List<class_3341> portalCandidates = portalCandidateList.getContainingPortals(blockId, pos,
                world.method_44013().method_29177());
        ColourfulPortalsMod.LOGGER.debug("got containing PortalCandidates , {}", portalCandidates);
        //Next, for each found PortalCandidate, we check whether it is still a valid candidate
        //If not, we remove it.
        for (class_3341 portalCandidate : portalCandidates) {
            if (!PortalHelper.isValidCandidate(world, portalCandidate, blockId)){
                ColourfulPortalsMod.LOGGER.debug("invalid, {}", portalCandidate);
                // The same box in another dimension is a separate entry, so removal uses the box
                // together with this world's dimension id.
                Pair<class_3341, class_2960> portalWithDim = Pair.of(portalCandidate, world.method_44013().method_29177());
                portalCandidateList.removePortal(blockId, portalWithDim);
            }
        }
        //Next, we get the new PortalCandidates formed around the placed block
        List<class_3341> portals = PortalHelper.findPortalCandidates(world, pos, blockId);
        ColourfulPortalsMod.LOGGER.debug("new portalCandidates found, {}", portals);
        for (class_3341 portal : portals) {
            Pair<class_3341, class_2960> portalWithDim = Pair.of(portal, world.method_44013().method_29177());
            // Each box found is handed to createPortal as is; how an already listed box is handled
            // is left to PortalListComponent.
            portalCandidateList.createPortal(blockId, portalWithDim);
        }
        // Closes the section opened at the start of the method; every return path must do this.
        world.method_16107().method_15407();
    }

    /**
     * Runs four steps in order: prune candidates through pos, search the six neighbours for frames
     * the removal unblocked, prune active portals through pos, then relink the group if any active
     * portal was lost.
     */
    public static void onPortalBlockBroken(class_3218 world, class_2338 pos, class_2960 blockId) {
        world.method_16107().method_15396("onPortalBlockBroken");
        ColourfulPortalsMod.LOGGER.debug("onPortalBlockBroken, {}", blockId);
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        //First we check our set of PortalCandidates, for all the Portals the broken block was part of, we check whether they are still valid.
        //If not, we remove them, so we don't find them in the next step
        List<class_3341> portalCandidates = portalCandidateList.getContainingPortals(blockId, pos,
                world.method_44013().method_29177());
        ColourfulPortalsMod.LOGGER.debug("getContainingPortals, {}", portalCandidates);
        for (class_3341 portalCandidate : portalCandidates) {
            if (!PortalHelper.isValidCandidate(world, portalCandidate, blockId)){
                ColourfulPortalsMod.LOGGER.debug("invalid, {}", portalCandidate);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(portalCandidate, world.method_44013().method_29177());
                portalCandidateList.removePortal(blockId, portalWithDim);
            }
        }
        //Next, for each neighboured block of the broken block (excluding the broken block itself),
        //we check whether this causes a new PortalCandidate to appear
        for (class_2350 direction : class_2350.values()) {
            // A frame reached from several neighbours is returned by each search, so it can be
            // passed to createPortal more than once in one call.
            List<class_3341> newPortalCandidates = PortalHelper.findPortalCandidates(world, pos.method_10081(direction.method_10163()), blockId);
            for (class_3341 newPortal : newPortalCandidates) {
                ColourfulPortalsMod.LOGGER.debug("potentially new candidate after deobstruction , {}", newPortal);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(newPortal, world.method_44013().method_29177());
                portalCandidateList.createPortal(blockId, portalWithDim);
            }
        }
        //Next we check for all containing Portals (not PortalCandidates) whether they are still valid. If not, we
        //delete them
        List<class_3341> portals = portalList.getContainingPortals(blockId, pos, world.method_44013().method_29177());
        // Collected over the loop so that fixPortalGroup runs once, after all invalid portals are
        // gone, rather than once per removed portal.
        boolean changed = false;
        for (class_3341 portal : portals) {
            if (!PortalHelper.isValidPortal(world, portal, blockId)) {
                ColourfulPortalsMod.LOGGER.debug("portal became invalid ,{} {}", world.method_44013().method_29177(), portal);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(portal, world.method_44013().method_29177());
                portalList.removePortal(blockId, portalWithDim);
                // Both the Portal entities within the frame box and the PORTAL_BLOCK fill are
                // cleared; blocks of other types, such as the frame itself, stay.
                destroyPortalEntitiesInside(world, class_238.method_19316(portal));
                removePortalBlocks(world, portal);
                changed = true;
            }
        }
        //If we broke a portal, the remaining portals of the group need to be relinked.
        if (changed) {
            // The server is passed rather than the world because other members of the group can
            // lie in other dimensions.
            fixPortalGroup(blockId, portalList, world.method_8503());
        }
        world.method_16107().method_15407();
    }

    private static void removePortalBlocks(class_3218 world, class_3341 portal) {
        // Every position in the box holding PORTAL_BLOCK is set to the default state of
        // class_2246.field_10124; any other block is left as it is.
        class_2338.method_23627(portal)
                .filter(blockPos -> world.method_8320(blockPos).method_27852(ColourfulPortalsMod.PORTAL_BLOCK))
                .forEach(blockPos -> world.method_8501(blockPos, class_2246.field_10124.method_9564()));
    }

    /**
     * Links entry i to entry i+1 and the last entry back to entry 0. Example with three entries A,
     * B, C: A links to B, B to C, C to A; with two entries each links to the other. An empty list
     * does nothing.
     */
    private static void fixPortalGroup(class_2960 blockId, PortalListComponent portalList, MinecraftServer server) {
        List<Pair<class_3341, class_2960>> portalsWithDim = portalList.getPortals(blockId);
        // a single portal has nothing to link to, so it is removed
        if (portalsWithDim.size()==1) {
            Pair<class_3341, class_2960> portal = portalsWithDim.get(0);
            class_3218 world = getPortalWorld(portal, server);
            // When the dimension cannot be resolved the lone portal is not removed from the list
            // and its blocks stay.
            if (world == null) {
                ColourfulPortalsMod.LOGGER.error("error fixing portalGroup, world {} was null", portal.second);
                return;
            }
            portalList.removePortal(blockId, portal);
            destroyPortalEntitiesInside(world, class_238.method_19316(portal.first));
            removePortalBlocks(world, portal.first);
            return;
        }
        for (int i = 0; i < portalsWithDim.size(); i++) {
            Pair<class_3341, class_2960> portal = portalsWithDim.get(i);
            Pair<class_3341, class_2960> linkedToPortal = i+1 < portalsWithDim.size() ? portalsWithDim.get(i+1) : portalsWithDim.get(0);
            assureLinkedTo(portal, linkedToPortal, server);
            // Blocks are refilled on every pass, so interior blocks removed since the last pass
            // are restored.
            assurePortalBlocksPlaced(blockId, portal, server);
        }
    }

    /**
     * The colour is looked up by the block id string in the config; an id with no entry places
     * nothing. Interior positions that are empty or hold PORTAL_FLUID are set directly, positions
     * passing method_45474 are first broken through method_22352 with true, and any other block is
     * left, so an obstructed position keeps its block.
     */
    private static void assurePortalBlocksPlaced(class_2960 blockId, Pair<class_3341, class_2960> portal, MinecraftServer server) {
        class_1767 color = ColourfulPortalConfig.portalBlocks.get(blockId.toString());
        if (color != null) {
            // One axis, computed from PortalHelper.getAxisW of the box, is used for every portal
            // block of this frame.
            class_2350.class_2351 portalPlaneAxis = PortalHelper.getAxisW(portal.first)
                    .method_35833(class_2350.class_2351.field_11052)
                    .method_10166();
            class_3218 portalWorld = getPortalWorld(portal, server);
            if (portalWorld == null) {
                ColourfulPortalsMod.LOGGER.error("error placing portal planes, world {} was null", portal.second);
                return;
            }
            class_2680 portalBlockState = ColourfulPortalsMod.PORTAL_BLOCK.getStateWith(color, portalPlaneAxis);
            Iterator<class_2338> blockPosIter = PortalHelper.insideOf(portal.first);
            blockPosIter.forEachRemaining(blockPos -> {
                class_2680 blockState = portalWorld.method_8320(blockPos);
                if (blockState.method_26215() || blockState.method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID)) {
                    portalWorld.method_8501(blockPos, portalBlockState);
                } else if (blockState.method_45474()) {
                    portalWorld.method_22352(blockPos, true);
                    portalWorld.method_8501(blockPos, portalBlockState);
                }
            });
        }
    }

    /**
     * Finds the Portal entities lying wholly inside the from box, creates one if there are none,
     * adds a flipped counterpart if there is exactly one, then points every listed entity at the
     * centre of the target box in the target dimension with a rotation between the two width axes.
     * Existing entities are retargeted too, so after B leaves a ring A, B, C the entities in A
     * point to C.
     */
    private static void assureLinkedTo(Pair<class_3341, class_2960> fromPortal, Pair<class_3341, class_2960> linkedToPortal, MinecraftServer server) {
        class_3218 fromPortalWorld = getPortalWorld(fromPortal, server);
        class_5321<class_1937> linkedToPortalWorldRegKey = class_5321.method_29179(class_7924.field_41223, linkedToPortal.second);
        class_3341 fromPortalBlockBox = fromPortal.first;
        class_238 fromPortalBox =  class_238.method_19316(fromPortalBlockBox);

        class_3341 linkedToPortalBlockBox = linkedToPortal.first;
        class_238 linkedToPortalBox =  class_238.method_19316(linkedToPortalBlockBox);

        // The target dimension key is built before this check, but nothing is changed in any world
        // until the check passes.
        if (fromPortalWorld == null) {
            ColourfulPortalsMod.LOGGER.error("error linking portals, world {} was null", fromPortalBlockBox);
            return;
        }
        // Only entities for which method_5805 holds are collected; the corner test below keeps
        // those whose minimum and maximum corners both lie in the frame box.
        List<Portal> portals =  fromPortalWorld.method_18023(class_5575.method_31795(Portal.class), fromPortalBox, class_1297::method_5805);
        List<Portal> outgoingPortals = new ArrayList<>();
        for (Portal portal : portals) {
            class_238 portalBoundingBox = portal.method_5829();
            // completely inside check
            if (fromPortalBox.method_1008(portalBoundingBox.field_1323, portalBoundingBox.field_1322, portalBoundingBox.field_1321) &&
                fromPortalBox.method_1008(portalBoundingBox.field_1320, portalBoundingBox.field_1325, portalBoundingBox.field_1324)) {
                outgoingPortals.add(portal);
            }
        }

        // We do not allow more then 2 portals in a portal box
        if (outgoingPortals.size() > 2) {
            ColourfulPortalsMod.LOGGER.warn("Found more then 2 portals in {}, cleaning up", fromPortalBox);
            // Entries from index 2 onward have method_5768 called on them but stay in
            // outgoingPortals for the loop at the end.
            for (int i = 2; i < outgoingPortals.size(); i++) {
                Portal outgoingPortal = outgoingPortals.get(i);
                outgoingPortal.method_5768();
            }
        }
        if (outgoingPortals.isEmpty()) {
            Portal portal = Portal.entityType.method_5883(fromPortalWorld);
            if (portal == null) {
                ColourfulPortalsMod.LOGGER.error("could not create Portal entity for  {}", fromPortal);
                return;
            }
            // A new entity is placed at the centre of the frame box and aimed at the centre of the
            // target box.
            portal.setOriginPos(fromPortalBox.method_1005());
            portal.setDestinationDimension(linkedToPortalWorldRegKey);
            portal.setDestination(linkedToPortalBox.method_1005());
            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            // The surface spans the width axis and world up with a fixed width 2 and height 3,
            // whatever the size of the frame box.
            portal.setOrientationAndSize(axisW, new class_243(0,1,0), 2, 3);
            portal.setRotationTransformation(DQuaternion.getRotationBetween(axisW,
                    class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));
            outgoingPortals.add(portal);
            PortalAPI.spawnServerEntity(portal);
        }
        //add the flipped counterpart, so there are always 2 portals.
        if (outgoingPortals.size() == 1) {
            // Also reached when a single entity was found, so one left by an earlier call gets its
            // counterpart here.
            Portal portal = PortalAPI.createFlippedPortal(outgoingPortals.get(0));
            outgoingPortals.add(portal);
            PortalAPI.spawnServerEntity(portal);
        }
        // Runs even for entities that already existed, so a changed ring order or target dimension
        // is applied and sent to clients.
        for (Portal outgoingPortal : outgoingPortals) {
            outgoingPortal.setDestinationDimension(linkedToPortalWorldRegKey);
            outgoingPortal.setDestination(linkedToPortalBox.method_1005());
            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            outgoingPortal.setRotationTransformation(DQuaternion.getRotationBetween(axisW,
                    class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));
            outgoingPortal.reloadAndSyncToClient();
        }
    }

    @Nullable
    private static class_3218 getPortalWorld(Pair<class_3341, class_2960> fromPortal, MinecraftServer server) {
        // Builds a world registry key from the pair's dimension id; a null result is checked by
        // every caller of this method before the world is used.
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, fromPortal.second));
    }

    private static void destroyPortalEntitiesInside(class_3218 world, class_238 box) {
        // Only entities for which method_5805 holds are removed, each through
        // PortalAPI.removeGlobalPortal; no blocks are changed here.
        List<Portal> portals = world.method_18023(class_5575.method_31795(Portal.class), box, class_1297::method_5805);
        portals.forEach(portal -> PortalAPI.removeGlobalPortal(world, portal));
    }

    /**
     * Scans every block id that has candidates. For each candidate through pos that now forms a
     * valid portal, it and the entry from getNext are both added to the active list when they
     * differ, at least one is not yet active and the next box can take a portal in its world.
     * Returns true only if a pair was added.
     */
    public static boolean tryIgnite(class_3218 world, class_2338 pos) {
        world.method_16107().method_15396("portal ignition");
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        Set<class_2960> blockIds = portalCandidateList.getBlockIds();
        boolean ret = false;
        for (class_2960 blockId : blockIds) {
            class_2960 dim = world.method_44013().method_29177();
            List<class_3341> portalCandidates = portalCandidateList.getContainingPortals(blockId, pos, dim);
            for (class_3341 portalCandidate : portalCandidates) {
                if (PortalHelper.isValidPortal(world, portalCandidate, blockId)) {
                    Pair<class_3341, class_2960> current = Pair.of(portalCandidate, dim);
                    Pair<class_3341, class_2960> next = portalCandidateList.getNext(blockId, portalCandidate, dim);
                    // The next entry can lie in another dimension, so its world is resolved from
                    // the server.
                    class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));
                    // When getNext returns the same box and dimension as current, nothing is
                    // added.
                    if (!next.equals(current) &&
                        ((!portalList.containsPortal(blockId, current)) || (!portalList.containsPortal(blockId, next))) &&
                        PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {

                        portalList.createPortal(blockId, current);
                        portalList.createPortal(blockId, next);
                        ret = true;
                    }
                    // Relinking runs for every valid candidate at pos, even when nothing was
                    // added, which restores the links and portal blocks of an existing group.
                    fixPortalGroup(blockId, portalList, world.method_8503());
                }
            }
        }
        world.method_16107().method_15407();
        return ret;
    }

    /**
     * Read-only form of extend with the same test: true as soon as some valid active portal
     * through pos belongs to a block id whose last active entry has a next candidate that is not
     * yet active and is placeable. The test starts from the group's last entry, not the portal at
     * pos.
     */
    public static boolean canExtend(class_3218 world, class_2338 pos) {
        world.method_16107().method_15396("portal extension check");
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        Set<class_2960> blockIds = portalList.getBlockIds();
        class_2960 dim = world.method_44013().method_29177();
        for (class_2960 blockId : blockIds) {
            List<class_3341> portals = portalList.getContainingPortals(blockId, pos, dim);
            for (class_3341 portal : portals) {
                if (PortalHelper.isValidPortal(world, portal, blockId)) {
                    Pair<class_3341, class_2960> last = portalList.getLast(blockId);
                    Pair<class_3341, class_2960> next = portalCandidateList.getNext(blockId, last.first, last.second);
                    class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));
                    if (!portalList.containsPortal(blockId, next) &&
                        PortalHelper.isValidPortal(world, portal, blockId) &&
                        PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {

                        // The section is closed here as well, since this return skips the close at
                        // the end.
                        world.method_16107().method_15407();
                        return true;
                    }
                }
            }
        }
        world.method_16107().method_15407();
        return false;
    }

    /**
     * Uses the same selection as canExtend, then adds the next candidate to the active list and
     * relinks the group. fixPortalGroup links entries in list order, so where the new entry sits
     * in the list decides which portals link to it and which it links to.
     */
    public static boolean extend(class_3218 world, class_2338 pos) {
        world.method_16107().method_15396("portal extension");
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        Set<class_2960> blockIds = portalList.getBlockIds();
        class_2960 dim = world.method_44013().method_29177();
        boolean ret = false;
        for (class_2960 blockId : blockIds) {
            List<class_3341> portals = portalList.getContainingPortals(blockId, pos, dim);
            for (class_3341 portal : portals) {
                if (PortalHelper.isValidPortal(world, portal, blockId)) {
                    // getLast is read again on each pass, so a pos inside several active portals
                    // can add more than one candidate in a single call.
                    Pair<class_3341, class_2960> last = portalList.getLast(blockId);
                    Pair<class_3341, class_2960> next = portalCandidateList.getNext(blockId, last.first, last.second);
                    class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));
                    if (!portalList.containsPortal(blockId, next) &&
                        PortalHelper.isValidPortal(world, portal, blockId) &&
                        PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {

                        portalList.createPortal(blockId, next);
                        ret = true;
                    }
                    // Runs for each valid portal at pos whether or not an entry was added, so
                    // links and portal blocks of the group are restored either way.
                    fixPortalGroup(blockId, portalList, world.method_8503());
                }
            }
        }
        world.method_16107().method_15407();
        // True if at least one candidate was added to the active list during this call.
        return ret;
    }
}
