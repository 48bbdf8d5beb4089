// Stand-in for the component library's ComponentKey: each provider's own component, made on first use.
package dev.onyxstudios.cca.api.v3.component;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

public final class ComponentKey<C extends Component> {
    private final Map<Object, C> components = new IdentityHashMap<>();
    private Function<Object, C> factory;

    ComponentKey() {
    }

    public void setFactory(Function<Object, C> factory) {
        this.factory = factory;
    }

    public C get(Object provider) {
        return components.computeIfAbsent(provider, factory);
    }
}
