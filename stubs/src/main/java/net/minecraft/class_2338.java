// Stand-in for Minecraft 1.20.1's BlockPos (class_2338).
package net.minecraft;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10081(class_2382 v) {
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        class_2382 v = direction.method_10163();
        return method_10069(v.method_10263() * distance, v.method_10264() * distance, v.method_10260() * distance);
    }

    /**
     * Varies z fastest and x slowest, with a new position each time; the game's stream varies x
     * fastest, then y, then z, and reuses one mutable position.
     */
    public static Stream<class_2338> method_23627(class_3341 box) {
        return IntStream.rangeClosed(box.method_35415(), box.method_35418()).boxed().flatMap(x ->
                IntStream.rangeClosed(box.method_35416(), box.method_35419()).boxed().flatMap(y ->
                        IntStream.rangeClosed(box.method_35417(), box.method_35420()).mapToObj(z -> new class_2338(x, y, z))));
    }
}
