/*
 * Hooks the server world's method_19282 at its head and passes the world, position, old state and
 * new state to ColourfulPortalsMod.onBlockChanged.
 */
package torraro.colourful_portals.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torraro.colourful_portals.ColourfulPortalsMod;

@Mixin(class_3218.class)
public class ServerWorldMixin {
    @Inject(method = "method_19282", at = @At("HEAD"))
    private void onBlockChanged(class_2338 pos, class_2680 oldState, class_2680 newState, CallbackInfo info) {
        // The cast through Object is needed because, to the compiler, the mixin class is not a
        // class_3218.
        ColourfulPortalsMod.onBlockChanged((class_3218) (Object) this, pos, oldState, newState);
    }
}
