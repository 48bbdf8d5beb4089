// Stand-in for the component library's LevelComponentFactoryRegistry: gives a key the factory of its level components.
package dev.onyxstudios.cca.api.v3.level;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;

import net.minecraft.class_5217;

public class LevelComponentFactoryRegistry {
    public <C extends Component> void register(ComponentKey<C> key, ComponentFactory<class_5217, C> factory) {
        key.setFactory(provider -> factory.createComponent((class_5217) provider));
    }
}
