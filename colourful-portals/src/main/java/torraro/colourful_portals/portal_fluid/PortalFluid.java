/*
 * Defines a fluid whose states carry an AXIS and an AMOUNT from 0 to 16, and which spreads as a
 * flat sheet across its axis, handing part of its amount to one neighbour per tick until it is
 * down to one unit or meets portal blocks. Each scheduled tick (method_15778) adopts or derives an
 * axis, ranks open directions with calculateCostToDirArray, and tops itself up through steal. It
 * then either gives half its amount to the cheapest neighbour or asks PortalManager to ignite a
 * portal. steal, tryFillWithFluid and tryDrainFluid all work on the same breadth-first region from
 * getConnectedNearBy, so amounts move only between connected blocks of one axis. Fluid states are
 * stored in PORTAL_FLUID_BLOCK as an index that fromBlockStateId turns back into a state.
 */
package torraro.colourful_portals.portal_fluid;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4538;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.portal.PortalManager;

public class PortalFluid extends class_3611 {
    /**
     * Orientation of the sheet: directions along this axis are never used for spreading, and
     * calcShape thins the block along it; NULL marks a state that has not picked an axis yet and
     * is what the default state uses.
     */
    public static final class_2754<NullableAxis> AXIS = class_2754.method_11850("axis", NullableAxis.class);
    /**
     * Quantity held by one block; 16 counts as full in tryFillWithFluid, and a tick that ends at 0
     * removes the block.
     */
    public static final class_2758 AMOUNT = class_2758.method_11867("amount", 0, 16);
    /**
     * Every state from method_15783().method_11662(), in list order; method_15790 stores positions
     * from field_15905.method_11662(), so both lists must share one order for unpackFluidState to
     * return the state that was packed.
     */
    public final class_3610[] fromBlockStateId;
    /**
     * Keyed by identity, so each distinct state object has its shape built once by calcShape and
     * reused for every position.
     */
    private final Map<class_3610, class_265> shapeCache = new IdentityHashMap<>();

    /**
     * Fills the lookup first, then makes the default state full and unoriented: AMOUNT 16, AXIS
     * NULL.
     */
    public PortalFluid() {
        //create FluidState lookup for BlockRegistry
        fromBlockStateId = this.method_15783().method_11662().toArray(new class_3610[0]);
        //Set DefaultState
        this.method_15781(this.field_15905.method_11664().method_11657(PortalFluid.AXIS, NullableAxis.NULL).method_11657(PortalFluid.AMOUNT, 16));
    }

    /**
     * Reverses method_15790; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public class_3610 unpackFluidState(int index) {
        return this.fromBlockStateId[index];
    }

    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        // Registers AXIS and AMOUNT so each combination of the two exists as a state, which
        // fromBlockStateId and the index from method_15790 depend on.
        builder.method_11667(PortalFluid.AXIS, PortalFluid.AMOUNT);
        super.method_15775(builder);
    }

    protected boolean method_15795() {
        return true;
    }

    /**
     * Schedules a tick with the method_15789 delay only when field_9236 is false and no tick of
     * this fluid is already pending at pos, so repeated calls do not stack ticks.
     */
    protected void method_15792(class_1937 world, class_2338 pos, class_3610 state, class_5819 random) {
        if (!world.field_9236 && !world.method_8405().method_8674(pos, this)) {
            world.method_39281(pos, this, this.method_15789(world));
        }
    }

    public class_1792 method_15774() {
        return ColourfulPortalsMod.PORTAL_FLUID_BUCKET_ITEM;
    }

    public Optional<class_3414> method_32359() {
        return Optional.of(class_3417.field_15126);
    }

    /**
     * Returns false for every fluid and every direction.
     */
    protected boolean method_15777(class_3610 state, class_1922 world, class_2338 pos, class_3611 fluid, class_2350 direction) {
        return false;
    }

    protected class_243 method_15782(class_1922 world, class_2338 pos, class_3610 state) {
        return calcVelocity(world, pos, state);
    }

    /**
     * Adds the vector of each direction whose neighbour is PORTAL_FLUID_BLOCK holding AMOUNT 0,
     * skipping directions along this state's axis, then normalises the sum; two such neighbours on
     * opposite sides cancel out.
     */
    private static class_243 calcVelocity(class_1922 world, class_2338 pos, class_3610 state) {
        class_243 ret = class_243.field_1353;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == state.method_11654(PortalFluid.AXIS).getAxis()) {
                continue;
            }
            class_2680 neighbour = world.method_8320(pos.method_10093(direction));
            if (neighbour.method_27852(ColourfulPortalsMod.PORTAL_FLUID_BLOCK) && neighbour.method_26227().method_11654(PortalFluid.AMOUNT) == 0) {
                ret = ret.method_1019(class_243.method_24954(direction.method_10163()));
            }
        }
        return ret.method_1029();
    }

    protected void method_15778(class_1937 world, class_2338 pos, class_3610 state) {
        // Every return path below must pop this profiler section with method_15407, or the push
        // and pop calls fall out of balance.
        world.method_16107().method_15396("portalFluidTick");

        // newStateMe gathers this tick's changes while state keeps the starting value, which the
        // final comparison needs.
        class_3610 newStateMe = state;
        int amount = state.method_11654(PortalFluid.AMOUNT);
        class_2350.class_2351 currentAxis = state.method_11654(PortalFluid.AXIS).getAxis();
        // An unoriented block copies the axis of the first neighbouring block of this fluid that
        // has one, and schedules a tick for that neighbour.
        if (currentAxis == null) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 offset = pos.method_10093(direction);
                class_3610 fluidState = world.method_8320(offset).method_26227();
                if (fluidState.method_39360(this) && fluidState.method_11654(PortalFluid.AXIS) != NullableAxis.NULL) {
                    currentAxis = fluidState.method_11654(PortalFluid.AXIS).getAxis();
                    newStateMe = state.method_11657(AXIS, NullableAxis.of(currentAxis));
                    world.method_39281(offset, this, this.method_15789(world));
                    break;
                }
            }
        }


        //Here is some black Magic, to find direction of next portal block

        class_2350[] costToDirArray = calculateCostToDirArray(world, pos, currentAxis);

        //find direction with least cost
        class_2350 targetDir = null;
        // The array index is the cost, so the first non-null slot is the cheapest direction; if
        // every slot is empty, targetDir stays null and cheapestCost 0.
        int cheapestCost = 0;

        for (int i = 0; i < costToDirArray.length; i++) {
            class_2350 direction = costToDirArray[i];
            if (direction != null) {
                targetDir = direction;
                cheapestCost = i;
                break;
            }
        }

        // Still no axis but somewhere to spread: the axis is derived through getAxis from
        // targetDir and a second direction.
        if (currentAxis == null && targetDir != null) {

            currentAxis = getAxis(world, pos, costToDirArray, targetDir, cheapestCost);

            newStateMe = state.method_11657(PortalFluid.AXIS, NullableAxis.of(currentAxis));
        }

        // Only blocks at least two below full pull from their connected neighbours, and steal sees
        // the axis chosen above.
        if (amount <= 14) {
            newStateMe = steal(world, pos, newStateMe, currentAxis);
        }

        // steal may have raised the amount, so it is read again from newStateMe.
        amount = newStateMe.method_11654(PortalFluid.AMOUNT);
        // An empty block is replaced by the default state of class_2246.field_10124.
        if (amount == 0) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
            world.method_16107().method_15407();
            return;
        }
        // A single unit cannot be split, since the partner would get 1 / 2 = 0, so the tick ends
        // without writing anything.
        if (amount == 1) {
            world.method_16107().method_15407();
            return;
        }


        if (targetDir != null) {
            // The partner gets half rounded down and this block keeps the rest: 16 splits into 8
            // and 8, 5 into 2 and 3. The partner position passed method_45474 in
            // calculateCostToDirArray and held none of this fluid then.
            int partnerAmount = amount / 2;
            class_3610 newStatePartner = state.method_11657(AXIS, NullableAxis.of(currentAxis)).method_11657(AMOUNT, partnerAmount);
            newStateMe = newStateMe.method_11657(AMOUNT, amount - partnerAmount);
            class_2338 posPartner = pos.method_10093(targetDir);
            world.method_39281(posPartner, this, this.method_15789(world));
            world.method_8501(posPartner, newStatePartner.method_15759());
        } else if (!world.field_9236) {
            for (class_2350 direction : class_2350.values()) {
                if (ColourfulPortalsMod.PORTAL_BLOCKS.contains(class_7923.field_41175.method_10221(world.method_8320(pos.method_10093(direction)).method_26204()))) {
                    //register new portal
                    if (PortalManager.tryIgnite((class_3218) world, pos)) {
                        world.method_16107().method_15407();
                        return;
                    }
                }
            }
        }

        // States are compared by reference. If steal already wrote newStateMe, neighbours are only
        // notified, and only when the amount moved by more than 1 since the tick began; otherwise
        // the new state is written, neighbours notified and another tick scheduled, which keeps a
        // splitting block ticking.
        class_3610 actual = world.method_8320(pos).method_26227();
        class_2680 blockState = newStateMe.method_15759();
        if (actual != newStateMe) {
            world.method_8501(pos, blockState);
            world.method_8452(pos, blockState.method_26204());
            world.method_39281(pos, this, this.method_15789(world));
        } else if (actual != state)
            if (Math.abs(state.method_11654(PortalFluid.AMOUNT) - actual.method_11654(PortalFluid.AMOUNT)) > 1) {
                world.method_8452(pos, blockState.method_26204());
            }

        world.method_16107().method_15407();

    }

    /**
     * Uses the next direction in cost order that is not opposite targetDir; each direction sits in
     * at most one slot, so the one found is never targetDir itself.
     */
    private static class_2350.class_2351 getAxis(class_1937 world, class_2338 pos, class_2350[] costToDirArray, class_2350 targetDir, int cheapestCost) {
        // at least two of the upcoming block will describe the axis
        for (int i = cheapestCost + 1; i < costToDirArray.length; i++) {
            class_2350 direction = costToDirArray[i];
            if (direction != null && direction != targetDir.method_10153()) {
                return findPerpendicularAxis(targetDir, direction);
            }
        }
        // no second direction found, pick one from the neighbours
        class_2350 candidate = null;
        // Fallback over the four directions across targetDir: a PORTAL_BLOCKS neighbour wins at
        // once, else the last neighbour passing method_26206 on the side facing pos, else the
        // first neighbour failing method_45474.
        for (class_2350 dir : class_2350.values()) {
            if (dir == targetDir.method_10153() || dir == targetDir) continue;

            class_2338 neighborOfInspectedLocation = pos.method_10093(dir);
            class_2680 neighbourOfInspected = world.method_8320(neighborOfInspectedLocation);
            //choose a direction neighbouring portal blocks
            if (ColourfulPortalsMod.PORTAL_BLOCKS.contains(class_7923.field_41175.method_10221(neighbourOfInspected.method_26204()))) {
                return findPerpendicularAxis(targetDir, dir);
            }
            //choose a direction that has a neighbour with a solid facing side
            if (neighbourOfInspected.method_26206(world, neighborOfInspectedLocation, dir.method_10153())) {
                candidate = dir;
            }
            // alternatively any dir with a non-replaceable neighbour.
            if (candidate == null && !neighbourOfInspected.method_45474()) {
                candidate = dir;
            }
        }
        return findPerpendicularAxis(targetDir, candidate);
    }

    /**
     * Combines the vectors of both directions with method_10259 and returns the axis of the
     * direction whose vector equals the result; if no direction matches, a RuntimeException is
     * thrown.
     */
    private static class_2350.class_2351 findPerpendicularAxis(class_2350 one, class_2350 two) {
        class_2382 axisVec = one.method_10163().method_10259(two.method_10163());
        for (class_2350 d : class_2350.values()) {
            if (d.method_10163().equals(axisVec)) {
                return d.method_10166();
            }
        }
        throw new RuntimeException("invalid axis Vector " + axisVec);
    }

    @NotNull
    private class_3610 steal(class_1937 world, class_2338 pos, class_3610 myState, class_2350.class_2351 currentAxis) {
        Integer myAmount = myState.method_11654(AMOUNT);
        // The region comes back in breadth-first order with this block first; if it is alone there
        // is nothing to take.
        LinkedHashMap<class_2338, class_3610> victims = getConnectedNearBy(world, pos, myState, currentAxis, 1);
        if (victims.size() == 1) {
            return myState;
        }
        int sum = 0;
        int count = 0;
        for (class_3610 s : victims.values()) {
            sum += s.method_11654(AMOUNT);
            ++count;
        }

        // The region's total is shared out as average per block, with remainder blocks holding one
        // extra. Example: amounts 2, 10 and 10 give sum 22, average 7, remainder 1; this block
        // aims for 7 - 2 + 1 = 6 and takes 3 from each neighbour, leaving 8, 7 and 7.
        int average = sum / count;
        int remainder = sum % count;
        // A total below the block count gives average 0, and nothing moves.
        if (average == 0) return myState;

        int target = average - myAmount;

        if (remainder > 0) {
            ++target;
            --remainder;
        }

        // Already at or above its share, so nothing is taken.
        if (target <= 0) return myState;
        int stolen = 0;
        HashMap<class_2338, class_3610> stolenFrom = new HashMap<>();
        for (Map.Entry<class_2338, class_3610> victim : victims.entrySet()) {
            class_3610 victimState = victim.getValue();
            Integer victimAmount = victimState.method_11654(AMOUNT);
            if (victimAmount > average) {
                // A block at exactly average + 1 keeps its extra unit while leftover units remain
                // to be accounted for, so the remainder stays spread across the region.
                if (remainder > 0 && victimAmount == average + 1) {
                    --remainder;
                } else {
                    // Takes only the excess above average, capped by what is still needed.
                    int toSteal = Math.min(victimAmount - average, target - stolen);
                    class_3610 newVictimState = victimState.method_11657(AMOUNT, victimAmount - toSteal);
                    stolen += toSteal;
                    stolenFrom.put(victim.getKey(), newVictimState);
                }
            }
            if (stolen == target) {
                break;
            }
        }
        // A shortfall is logged, but whatever was taken is still applied.
        if (stolen != target) {
            ColourfulPortalsMod.LOGGER.error("Unsuccessful in Stealing! we somehow stole {}/{}", stolen, target);
        }
        myState = myState.method_11657(AMOUNT, myAmount + stolen);
        // This block and each reduced neighbour are written with flag 2, using the states read
        // when the region was collected.
        world.method_8652(pos, myState.method_15759(), 2);
        for (Map.Entry<class_2338, class_3610> updated : stolenFrom.entrySet()) {
            world.method_8652(updated.getKey(), updated.getValue().method_15759(), 2);
        }

        return myState;
    }

    @NotNull
    private LinkedHashMap<class_2338, class_3610> getConnectedNearBy(class_1936 world, class_2338 pos, class_3610 myState, class_2350.class_2351 currentAxis, int minAmount) {
        // Breadth-first search over the six neighbours, accepting blocks of this fluid with the
        // same axis and at least minAmount; the start position is always included with myState,
        // whatever its amount.
        LinkedHashMap<class_2338, class_3610> connectedNearBy = new LinkedHashMap<>(16);
        HashSet<class_2338> borderCurr = new HashSet<>();
        HashSet<class_2338> borderNext = new HashSet<>();
        connectedNearBy.put(pos, myState);
        borderCurr.add(pos);
        // The size check runs only between rings, so the last ring is added whole and the map can
        // end up with more than 18 entries.
        while (connectedNearBy.size() <= 17 && !borderCurr.isEmpty()) {
            // Within one ring the order follows HashSet iteration, so blocks at equal distance
            // have no fixed order.
            for (class_2338 blockPos : borderCurr) {
                for (class_2350 direction : class_2350.values()) {
                    class_2338 pos1 = blockPos.method_10093(direction);
                    if (connectedNearBy.containsKey(pos1)) continue;
                    class_3610 fluidState = world.method_8320(pos1).method_26227();
                    if (fluidState.method_39360(this) &&
                            (fluidState.method_11654(AXIS).getAxis() == currentAxis &&
                                    (fluidState.method_11654(AMOUNT) >= minAmount))) {
                        borderNext.add(pos1);
                        connectedNearBy.put(pos1, fluidState);
                    }
                }
            }
            // The two sets swap roles, so the cleared one is reused to collect the next ring.
            borderCurr.clear();
            HashSet<class_2338> tmp = borderCurr;
            borderCurr = borderNext;
            borderNext = tmp;
        }
        return connectedNearBy;
    }

    @NotNull
    private class_2350[] calculateCostToDirArray(class_1937 world, class_2338 pos, class_2350.class_2351 currentAxis) {
        // The array is indexed by cost and holds the cap of 48 plus one slot per direction, so six
        // directions pushed past the cap still fit.
        int maxCost = 48;
        class_2350[] directionCosts = new class_2350[maxCost + class_2350.values().length];
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10166() == currentAxis) continue;
            class_2680 blockState = world.method_8320(pos.method_10093(direction));
            // Skips directions along the axis and those whose first block fails method_45474 or
            // already holds this fluid, so spreading only enters open space.
            if (!blockState.method_45474() || blockState.method_26227().method_39360(this)) continue;

            int dirCost = 0;
            // Each step adds at most 3, so 15 steps reach at most 45 and the dirCost < maxCost
            // test never ends the walk early; every direction that gets here is stored exactly
            // once.
            for (int distance = 1; distance <= 15 && dirCost < maxCost; ++distance) {
                class_2338 inspectedLocation = pos.method_10079(direction, distance);
                class_2680 inspectedState = world.method_8320(inspectedLocation);
                // The first block failing method_45474 ends the walk and stores the direction at
                // its cost so far, or at the next free slot if that one is taken. Example: a
                // blocker at distance 3 with no discounts stores the direction at 6.
                if (!inspectedState.method_45474()) {
                    while (dirCost < maxCost && directionCosts[dirCost] != null) {
                        ++dirCost;
                    }
                    directionCosts[dirCost] = direction;
                    break;
                }
                // Each open step costs 3; a step beside a PORTAL_BLOCKS block costs 1 instead, and
                // otherwise 2 if any neighbour passes method_26206 on the side facing it. The
                // neighbour back toward pos is not checked.
                dirCost += 3;
                boolean discount = false;
                for (class_2350 dir : class_2350.values()) {
                    if (dir.method_10153() == direction) continue;
                    class_2338 neighborOfInspectedLocation = inspectedLocation.method_10093(dir);
                    class_2680 neighbourOfInspected = world.method_8320(neighborOfInspectedLocation);
                    //discount for portal blocks in range
                    if (ColourfulPortalsMod.PORTAL_BLOCKS.contains(class_7923.field_41175.method_10221(neighbourOfInspected.method_26204()))) {
                        dirCost -= 2;
                        // Clearing discount makes the portal discount replace the other one
                        // instead of stacking with it.
                        discount = false;
                        break;
                    }
                    //visual discount
                    if (neighbourOfInspected.method_26206(world, neighborOfInspectedLocation, dir.method_10153())) {
                        discount = true;
                    }
                }
                if (discount) {
                    --dirCost;
                }
                // Fifteen open steps with no blocker add 3 more, capped at 48, so an unbounded
                // direction ranks behind a blocked one of similar cost.
                if (distance == 15) {
                    dirCost = Math.min(dirCost + 3, maxCost);
                    while (directionCosts[dirCost] != null) {
                        ++dirCost;
                    }
                    directionCosts[dirCost] = direction;
                }
            }
        }
        return directionCosts;
    }

    public int method_15789(class_4538 world) {
        // Every world gets a delay of 50 for ticks this fluid schedules.
        return 50;
    }

    protected float method_15784() {
        return 100.0f;
    }

    public float method_15788(class_3610 state, class_1922 world, class_2338 pos) {
        return this.method_20784(state);
    }

    public float method_20784(class_3610 state) {
        // Height is AMOUNT / 16 + 0.1: 16 gives 1.1, 8 gives 0.6 and 0 gives 0.1.
        return (((float) state.method_11654(AMOUNT)) / 16) + 0.1f;
    }

    protected class_2680 method_15790(class_3610 state) {
        // Stores the position of state in field_15905.method_11662() as FLUID_STATE_ID;
        // unpackFluidState reads it back through fromBlockStateId.
        return ColourfulPortalsMod.PORTAL_FLUID_BLOCK.method_9564().method_11657(PortalFluidBlock.FLUID_STATE_ID, this.field_15905.method_11662().indexOf(state));
    }

    public boolean method_15793(class_3610 state) {
        return true;
    }

    public int method_15779(class_3610 state) {
        // Half the amount, rounded down: 16 gives 8, 5 gives 2.
        return state.method_11654(PortalFluid.AMOUNT) / 2;
    }

    public class_265 method_17775(class_3610 state, class_1922 world, class_2338 pos) {
        // The shape depends only on the state, so world and pos are ignored.
        return shapeCache.computeIfAbsent(state, this::calcShape);
    }

    private class_265 calcShape(class_3610 s) {
        float height = method_20784(s);
        if (height == 0f) {
            return class_259.method_1073();
        } else {
            double minX = 0, minY = 0, minZ = 0;
            double maxX = 1, maxY = 1, maxZ = 1;
            // The shape is a slab of thickness height centred along the axis: AMOUNT 8 on X spans
            // 0.2 to 0.8, AMOUNT 16 spans -0.05 to 1.05, and NULL leaves a full cube.
            switch (s.method_11654(AXIS)) {
                case X -> {
                    minX = 0.5 - height / 2;
                    maxX = 0.5 + height / 2;
                }
                case Y -> {
                    minY = 0.5 - height / 2;
                    maxY = 0.5 + height / 2;
                }
                case Z -> {
                    minZ = 0.5 - height / 2;
                    maxZ = 0.5 + height / 2;
                }
                case NULL -> {
                }
            }
            return class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    public boolean tryFillWithFluid(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        // The region is built around the existing block with that block's axis, not the incoming
        // state's.
        int toDistribute = fluidState.method_11654(AMOUNT);
        class_3610 myState = state.method_26227();

        LinkedHashMap<class_2338, class_3610> connectedNearBy = getConnectedNearBy(world, pos, myState, myState.method_11654(AXIS).getAxis(), 1);
        // Free room is 16 minus each block's amount; the insert fails with no change unless the
        // whole incoming amount fits.
        int sum = connectedNearBy.values().stream().mapToInt(f -> 16 - f.method_11654(AMOUNT)).sum();
        if (sum < toDistribute) {
            return false;
        }
        HashMap<class_2338, class_3610> updated = new HashMap<>();

        // Fills the nearest blocks first, each up to 16. Example: 8 incoming into blocks holding
        // 10 and 12 gives 6 to the first and 2 to the second.
        for (Map.Entry<class_2338, class_3610> stateEntry : connectedNearBy.entrySet()) {
            class_3610 value = stateEntry.getValue();
            Integer targetAmount = value.method_11654(AMOUNT);
            if (targetAmount < 16) {
                int fillAmount = Math.min(16 - targetAmount, toDistribute);
                class_3610 newTargetState = value.method_11657(AMOUNT, targetAmount + fillAmount);
                toDistribute -= fillAmount;
                updated.put(stateEntry.getKey(), newTargetState);
            }
            if (toDistribute == 0) {
                break;
            }
        }

        if (toDistribute != 0) {
            ColourfulPortalsMod.LOGGER.error("Unsuccessful in Filling! we somehow have {} left", toDistribute);
            return false;
        } else if (!world.method_8608()) {
            for (Map.Entry<class_2338, class_3610> update : updated.entrySet()) {
                world.method_8652(update.getKey(), update.getValue().method_15759(), 2);
                if (!world.method_8405().method_8674(update.getKey(), this)) {
                    world.method_39281(update.getKey(), this, this.method_15789(world));
                }
                world.method_8408(update.getKey(), update.getValue().method_15759().method_26204());
            }
        }
        return true;
    }

    public boolean tryDrainFluid(class_1936 world, class_2338 pos, class_2680 state) {
        class_3610 myState = state.method_26227();
        // Removes as much as the AMOUNT of method_15785(), drawn from the region in breadth-first
        // order; fails with no change when the region holds less.
        int toGather = this.method_15785().method_11654(AMOUNT);

        LinkedHashMap<class_2338, class_3610> connectedNearBy = getConnectedNearBy(world, pos, myState, myState.method_11654(AXIS).getAxis(), 1);
        int sum = connectedNearBy.values().stream().mapToInt(f -> f.method_11654(AMOUNT)).sum();
        if (sum < toGather) {
            return false;
        }
        HashMap<class_2338, class_3610> updated = new HashMap<>();

        for (Map.Entry<class_2338, class_3610> stateEntry : connectedNearBy.entrySet()) {
            class_3610 value = stateEntry.getValue();
            Integer targetAmount = value.method_11654(AMOUNT);
            if (targetAmount > 0) {
                int gatherAmount = Math.min(targetAmount, toGather);
                class_3610 newTargetState = value.method_11657(AMOUNT, targetAmount - gatherAmount);
                toGather -= gatherAmount;
                updated.put(stateEntry.getKey(), newTargetState);
            }
            if (toGather == 0) {
                break;
            }
        }
        if (toGather != 0) {
            ColourfulPortalsMod.LOGGER.error("Unsuccessful in Draining! we somehow got {} to few", toGather);
            return false;
        } else if (!world.method_8608()) {
            for (Map.Entry<class_2338, class_3610> update : updated.entrySet()) {
                // Blocks left with some fluid are written with flag 2 and ticked; emptied ones
                // become the default state of class_2246.field_10124, written with flag 3.
                if (update.getValue().method_11654(AMOUNT) != 0) {
                    world.method_8652(update.getKey(), update.getValue().method_15759(), 2);
                    if (!world.method_8405().method_8674(update.getKey(), this)) {
                        world.method_39281(update.getKey(), this, this.method_15789(world));
                    }
                } else {
                    world.method_8652(update.getKey(), class_2246.field_10124.method_9564(), 3);
                }
            }
        }
        return true;
    }
}
