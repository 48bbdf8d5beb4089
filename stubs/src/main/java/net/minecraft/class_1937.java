// Stand-in for Minecraft 1.20.1's World (class_1937): block states, entities and fluid ticks, nothing more.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
    private static final class_5321<class_2378<Object>> DIMENSION_TYPE = class_5321.method_29180(new class_2960("dimension_type"));
    private static final class_3695 PROFILER = new class_3695();
    /**
     * Fixed at false here; in the game each world sets it, and it is true on the client.
     */
    public final boolean field_9236 = false;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    final Map<Map.Entry<class_2338, class_3611>, Long> fluidTicks = new LinkedHashMap<>();
    long time;
    private final MinecraftServer server;
    private final class_5321<class_1937> key;

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos, state);
        // Only the new state's hook runs and only bit 1 of the flags is read; the game also lets
        // the old state react to being replaced and sends shape updates unless told not to.
        state.method_26182(this, pos, old, false);
        method_19282(pos, old, state);
        if ((flags & 1) != 0) {
            method_8408(pos, state.method_26204());
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        // The drop flag is ignored and the block always turns to air; the game leaves the block of
        // its fluid state (water for a waterlogged block), drops items when asked and plays break
        // effects.
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public void method_8408(class_2338 pos, class_2248 block) {
        // Neighbours are told in enum order (down, up, north, south, west, east); the game uses
        // west, east, down, up, north, south.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbour = pos.method_10093(direction);
            method_8320(neighbour).method_26181(this, neighbour, block, pos, false);
        }
    }

    public void method_8452(class_2338 pos, class_2248 block) {
        method_8408(pos, block);
    }

    public void method_19282(class_2338 pos, class_2680 oldState, class_2680 newState) {
    }

    @Override
    public class_6756<class_3611> method_8405() {
        return (pos, fluid) -> fluidTicks.containsKey(Map.entry(pos, fluid));
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        fluidTicks.putIfAbsent(Map.entry(pos, fluid), time + delay);
    }

    @Override
    public class_5217 method_8401() {
        return server.properties;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        // Always adds and returns true; the game can refuse, as for an entity whose UUID is
        // already in the world.
        return entities.add(entity);
    }

    public class_3695 method_16107() {
        return PROFILER;
    }

    public class_5321<?> method_44013() {
        // Built from the world key's path; the game returns the key of the world's actual
        // dimension type.
        return class_5321.method_29179(DIMENSION_TYPE, key.method_29177());
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            T match = filter.method_31796(entity);
            if (match != null && match.method_5829().method_994(box) && predicate.test(match)) {
                found.add(match);
            }
        }
        return found;
    }
}
