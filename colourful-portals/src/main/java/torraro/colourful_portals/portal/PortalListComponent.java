package torraro.colourful_portals.portal;

import com.ibm.icu.impl.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dev.onyxstudios.cca.api.v3.component.Component;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3341;

/**
 * For each frame block id, its portals in the order they were made, each a box with the id of its dimension.
 */
public class PortalListComponent implements Component {
    private final Map<class_2960, List<Pair<class_3341, class_2960>>> portals = new LinkedHashMap<>();

    public void createPortal(class_2960 blockId, Pair<class_3341, class_2960> portal) {
        List<Pair<class_3341, class_2960>> list = portals.computeIfAbsent(blockId, id -> new ArrayList<>());
        if (!list.contains(portal)) {
            list.add(portal);
        }
    }

    public void removePortal(class_2960 blockId, Pair<class_3341, class_2960> portal) {
        portals.getOrDefault(blockId, new ArrayList<>()).remove(portal);
    }

    public boolean containsPortal(class_2960 blockId, Pair<class_3341, class_2960> portal) {
        return getPortals(blockId).contains(portal);
    }

    public List<Pair<class_3341, class_2960>> getPortals(class_2960 blockId) {
        return portals.getOrDefault(blockId, List.of());
    }

    public Set<class_2960> getBlockIds() {
        return portals.keySet();
    }

    public List<class_3341> getContainingPortals(class_2960 blockId, class_2338 pos, class_2960 dim) {
        return getPortals(blockId).stream()
                .filter(portal -> portal.second.equals(dim) && portal.first.method_14662(pos))
                .map(portal -> portal.first)
                .toList();
    }

    /**
     * The portal after the given one, wrapping to the first; the first when the given one is not in the list.
     */
    public Pair<class_3341, class_2960> getNext(class_2960 blockId, class_3341 box, class_2960 dim) {
        List<Pair<class_3341, class_2960>> list = getPortals(blockId);
        return list.get((list.indexOf(Pair.of(box, dim)) + 1) % list.size());
    }

    public Pair<class_3341, class_2960> getLast(class_2960 blockId) {
        List<Pair<class_3341, class_2960>> list = getPortals(blockId);
        return list.get(list.size() - 1);
    }
}
