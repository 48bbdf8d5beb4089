/*
 * Drives the mod end to end on Example's two worlds with three boxes: a and c upright along X in
 * the overworld, b along Z in the nether. Each test builds frames, pours fluid or breaks blocks,
 * and ticks until the nether frame lights. It then checks the Portal entities found in each box,
 * the colour of the inside blocks, and the portal and candidate lists kept on the server
 * properties. The Example field gives every test fresh worlds and a fresh server, while
 * registration happens once in Example's static block.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.icu.impl.Pair;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5575;

import org.junit.jupiter.api.Test;

import qouteall.imm_ptl.core.portal.Portal;

import torraro.colourful_portals.portal.PortalBlock;
import torraro.colourful_portals.portal.PortalHelper;

class PortalsTest {
    /**
     * The id under which frames built from field_10314 are listed, as the ring test's portals(RED)
     * shows.
     */
    private static final class_2960 RED = new class_2960("red_wool");
    private final Example example = new Example();
    /**
     * a spans X 0 to 3 at Z 0, b spans Z 10 to 13 at X 10, and c spans X 20 to 23 at Z 0. The
     * dimension id picks the world in world().
     */
    private final Pair<class_3341, class_2960> a = Pair.of(new class_3341(0, 64, 0, 3, 68, 0), new class_2960("overworld"));
    private final Pair<class_3341, class_2960> b = Pair.of(new class_3341(10, 70, 10, 10, 74, 13), new class_2960("the_nether"));
    private final Pair<class_3341, class_2960> c = Pair.of(new class_3341(20, 64, 0, 23, 68, 0), new class_2960("overworld"));

    private class_3218 world(Pair<class_3341, class_2960> portal) {
        // Any dimension other than a's maps to the nether world.
        return portal.second.equals(a.second) ? example.overworld : example.nether;
    }

    private void build(Pair<class_3341, class_2960> portal, class_2248 block) {
        class_3341 box = portal.first;
        class_2338 min = new class_2338(box.method_35415(), box.method_35416(), box.method_35417());
        // The box's lowest corner and its wide direction from PortalHelper are all buildFrame
        // needs, so the built frame matches the box exactly.
        Example.buildFrame(world(portal), min, PortalHelper.getAxisW(box), block);
    }

    private static class_2338 inside(Pair<class_3341, class_2960> portal) {
        return PortalHelper.insideOf(portal.first).next();
    }

    private List<Portal> entities(Pair<class_3341, class_2960> portal) {
        return world(portal).method_18023(class_5575.method_31795(Portal.class), class_238.method_19316(portal.first), Portal::method_5805);
    }

    private void assertLinked(Pair<class_3341, class_2960> from, Pair<class_3341, class_2960> to) {
        // A linked frame holds two Portal entities. Each must lead to the target's dimension and
        // to the target box's method_1005 point, compared through toString.
        assertEquals(2, entities(from).size());
        for (Portal portal : entities(from)) {
            assertEquals(to.second, portal.getDestDim().method_29177());
            assertEquals(class_238.method_19316(to.first).method_1005().toString(), portal.getDestPos().toString());
        }
        PortalHelper.insideOf(from.first).forEachRemaining(pos ->
                assertEquals(class_1767.field_7964, world(from).method_8320(pos).method_11654(PortalBlock.COLOR)));
    }

    private void assertRemoved(Pair<class_3341, class_2960> portal) {
        assertEquals(List.of(), entities(portal));
        // A removed portal leaves no entity, and every inside block passes method_26215, the same
        // check the fluid test uses for a drained block.
        PortalHelper.insideOf(portal.first).forEachRemaining(pos -> assertTrue(world(portal).method_8320(pos).method_26215()));
    }

    private List<Pair<class_3341, class_2960>> portals(class_2960 blockId) {
        // Reads the made-portal list from the server's properties, where Components attaches it.
        return Components.PORTAL_LIST.get(example.server.properties).getPortals(blockId);
    }

    /**
     * Builds all three frames, pours into a and waits for b to light. It then plays a second pour
     * into the lit a through PortalBlock's two fill methods, which adds c to the group.
     */
    private void lightRingOfThree() {
        build(a, class_2246.field_10314);
        build(b, class_2246.field_10314);
        build(c, class_2246.field_10314);
        Example.pour(example.overworld, inside(a));
        // Ticking stops once b's first inside block is a portal block, or after 10000 ticks.
        example.tickUntil(() -> Example.isLit(example.nether, inside(b)));
        class_2680 portalBlock = example.overworld.method_8320(inside(a));
        assertTrue(ColourfulPortalsMod.PORTAL_BLOCK.method_10310(example.overworld, inside(a), portalBlock, ColourfulPortalsMod.PORTAL_FLUID));
        assertTrue(ColourfulPortalsMod.PORTAL_BLOCK.method_10311(example.overworld, inside(a), portalBlock, ColourfulPortalsMod.PORTAL_FLUID.method_15785()));
    }

    @Test
    void lastFrameBlockMakesACandidateUnlessTheInsideIsBlocked() {
        // c's inside is blocked with the frame block itself before c is built, so completing c's
        // frame yields no candidate while a's does.
        example.overworld.method_8501(inside(c), class_2246.field_10314.method_9564());
        build(a, class_2246.field_10314);
        build(c, class_2246.field_10314);
        List<Pair<class_3341, class_2960>> candidates = Components.PORTAL_CANDIDATE_LIST.get(example.server.properties).getPortals(RED);
        // getPortals returns the live list, so this same object later shows c as well.
        assertEquals(List.of(a), candidates);
        // The blocking block is a configured frame block, so breaking it is a frame-block change
        // that reaches PortalManager through onBlockChanged, and c becomes a candidate.
        example.overworld.method_22352(inside(c), false);
        assertEquals(List.of(a, c), candidates);
    }

    @Test
    void pouredFluidSpreadsInThePlaneAndLightsTheGroup() {
        // c is built from a different block, field_10514. Pouring into it lights nothing: no
        // portals are listed under blue_wool and c gets no entity.
        build(a, class_2246.field_10314);
        build(b, class_2246.field_10314);
        build(c, class_2246.field_10514);
        Example.pour(example.overworld, inside(a));
        Example.pour(example.overworld, inside(c));
        example.tickUntil(() -> Example.isLit(example.nether, inside(b)));
        assertLinked(a, b);
        assertLinked(b, a);
        // The fluid stays in a's plane: the neighbours of each inside block in directions
        // field_11043 and field_11035 stay empty.
        PortalHelper.insideOf(a.first).forEachRemaining(pos -> {
            assertTrue(example.overworld.method_8320(pos.method_10093(class_2350.field_11043)).method_26215());
            assertTrue(example.overworld.method_8320(pos.method_10093(class_2350.field_11035)).method_26215());
        });
        assertEquals(List.of(), portals(new class_2960("blue_wool")));
        assertEquals(List.of(), entities(c));
    }

    @Test
    void fluidPouredIntoALitPortalAddsTheNextFrameToTheRing() {
        lightRingOfThree();
        // Portals are listed in the order they were lit, and each links to the next: a to b, b to
        // c, and c back to a.
        assertEquals(List.of(a, b, c), portals(RED));
        assertLinked(a, b);
        assertLinked(b, c);
        assertLinked(c, a);
    }

    @Test
    void breakingAFrameUnlinksItsPortalAndALonePortalGoesToo() {
        lightRingOfThree();
        // (20,64,0) is c's lower corner, a frame block. Breaking it removes c and leaves a and b
        // linked to each other.
        example.overworld.method_22352(new class_2338(20, 64, 0), false);
        assertRemoved(c);
        assertLinked(a, b);
        assertLinked(b, a);
        // Breaking b's corner at (10,70,10) removes b and leaves a alone, so a is removed too and
        // the list ends empty.
        example.nether.method_22352(new class_2338(10, 70, 10), false);
        assertRemoved(b);
        assertRemoved(a);
        assertEquals(List.of(), portals(RED));
    }
}
