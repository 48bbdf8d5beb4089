// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): a tick runs the due fluid ticks, then random ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_5819 random = new class_5819(0);

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(server, key);
        server.worlds.put(key, this);
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        List<Map.Entry<class_2338, class_3611>> due = fluidTicks.entrySet().stream()
                .filter(tick -> tick.getValue() <= time).sorted(Map.Entry.comparingByValue()).map(Map.Entry::getKey).toList();
        fluidTicks.keySet().removeAll(due);
        for (Map.Entry<class_2338, class_3611> tick : due) {
            class_3610 fluidState = method_8320(tick.getKey()).method_26227();
            if (fluidState.method_39360(tick.getValue())) {
                fluidState.method_15770(this, tick.getKey());
            }
        }
        // Only positions set in this world can get a random tick, each with a 3-in-4096 chance
        // from a fixed seed; the game picks 3 random positions per 16x16x16 section.
        for (class_2338 pos : new ArrayList<>(blocks.keySet())) {
            class_3610 fluidState = method_8320(pos).method_26227();
            if (fluidState.method_15773() && random.nextInt(4096) < 3) {
                fluidState.method_15757(this, pos, random);
            }
        }
    }
}
