package torraro.colourful_portals;

import java.util.function.BooleanSupplier;

import dev.onyxstudios.cca.api.v3.level.LevelComponentFactoryRegistry;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5575;
import net.minecraft.server.MinecraftServer;

import qouteall.imm_ptl.core.portal.Portal;

/**
 * Plays the host's part: starts the mod as the loader and the component library do, makes a server with an
 * overworld and a nether whose block changes reach the mod as its mixin hands them on, and plays as a player.
 */
public class Example {
    static {
        new ColourfulPortalsMod().onInitialize();
        new Components().registerLevelComponentFactories(new LevelComponentFactoryRegistry());
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3218 overworld = world(class_1937.field_25179);
    final class_3218 nether = world(class_1937.field_25180);

    private class_3218 world(class_5321<class_1937> key) {
        return new class_3218(server, key) {
            @Override
            public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) {
                ColourfulPortalsMod.onBlockChanged(this, pos, oldState, newState);
            }
        };
    }

    /** Places the 14 frame blocks of a 4 x 5 frame whose lower corner is min, the last one at its top corner. */
    static void buildFrame(class_1937 world, class_2338 min, class_2350 axisW, class_2248 block) {
        for (int w = 0; w < 4; w++) {
            for (int h = 0; h < 5; h++) {
                if (w == 0 || w == 3 || h == 0 || h == 4) {
                    world.method_8501(min.method_10079(axisW, w).method_10069(0, h, 0), block.method_9564());
                }
            }
        }
    }

    /** Pours a bucket of portal fluid at pos, as the game's bucket does. */
    static void pour(class_1937 world, class_2338 pos) {
        world.method_8501(pos, ColourfulPortalsMod.PORTAL_FLUID.method_15785().method_15759());
    }

    /** Ticks both worlds until done, for at most 10000 ticks. */
    void tickUntil(BooleanSupplier done) {
        for (int tick = 0; tick < 10000 && !done.getAsBoolean(); tick++) {
            overworld.method_18765(() -> true);
            nether.method_18765(() -> true);
        }
    }

    static boolean isLit(class_1937 world, class_2338 inside) {
        return world.method_8320(inside).method_27852(ColourfulPortalsMod.PORTAL_BLOCK);
    }

    private static void print(class_3218 world, class_2338 min, class_2350 axisW) {
        System.out.println(world.method_44013().method_29177() + ", frame at " + min + ":");
        for (int h = 3; h >= 1; h--) {
            System.out.println("  " + world.method_8320(min.method_10079(axisW, 1).method_10069(0, h, 0))
                    + "  " + world.method_8320(min.method_10079(axisW, 2).method_10069(0, h, 0)));
        }
        class_238 box = new class_238(min.method_10263() - 4, min.method_10264(), min.method_10260() - 4,
                min.method_10263() + 5, min.method_10264() + 5, min.method_10260() + 5);
        world.method_18023(class_5575.method_31795(Portal.class), box, portal -> true)
                .forEach(portal -> System.out.println("  " + portal));
    }

    public static void main(String[] args) {
        Example example = new Example();
        class_2338 here = new class_2338(0, 64, 0);
        class_2338 there = new class_2338(10, 70, 10);
        buildFrame(example.overworld, here, class_2350.field_11034, class_2246.field_10314);
        buildFrame(example.nether, there, class_2350.field_11035, class_2246.field_10314);
        pour(example.overworld, here.method_10069(1, 1, 0));
        example.tickUntil(() -> isLit(example.nether, there.method_10069(0, 1, 1)));
        System.out.println("Lit after pouring portal fluid into the overworld frame:");
        print(example.overworld, here, class_2350.field_11034);
        print(example.nether, there, class_2350.field_11035);
        example.overworld.method_22352(here, false);
        System.out.println("After breaking the overworld frame's corner block:");
        print(example.overworld, here, class_2350.field_11034);
        print(example.nether, there, class_2350.field_11035);
    }
}
