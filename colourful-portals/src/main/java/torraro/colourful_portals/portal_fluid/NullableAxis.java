/*
 * Wraps the three class_2350.class_2351 constants and an extra NULL value in a class_3542 enum, so
 * a state property can hold "no axis"; of maps a possibly null axis to its entry, and getAxis maps
 * back, returning null for NULL.
 */
package torraro.colourful_portals.portal_fluid;

import net.minecraft.class_2350;
import net.minecraft.class_3542;

import org.jetbrains.annotations.Nullable;

public enum NullableAxis implements class_3542
{
    X(class_2350.class_2351.field_11048),
    Y(class_2350.class_2351.field_11052),
    Z(class_2350.class_2351.field_11051),
    NULL(null);

    private final class_2350.class_2351 axis;

    NullableAxis(class_2350.class_2351 axis)
    {
        this.axis = axis;
    }

    public static NullableAxis of(class_2350.class_2351 currentAxis)
    {
        if (currentAxis == null)
        {
            return NullableAxis.NULL;
        }
        return switch (currentAxis)
        {
            case field_11048 -> NullableAxis.X;
            case field_11052 -> NullableAxis.Y;
            case field_11051 -> NullableAxis.Z;
            default -> NullableAxis.NULL;
        };
    }

    @Nullable
    public class_2350.class_2351 getAxis()
    {
        return this.axis;
    }

    public String method_15434() {
        // NULL is handled first because its axis field is null, so there is nothing to delegate
        // method_15434 to.
        return this == NULL ? "null" : this.axis.method_15434();
    }
}
