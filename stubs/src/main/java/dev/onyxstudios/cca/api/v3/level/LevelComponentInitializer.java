// Stand-in for the component library's LevelComponentInitializer: the entry point that registers level components.
package dev.onyxstudios.cca.api.v3.level;

public interface LevelComponentInitializer {
    void registerLevelComponentFactories(LevelComponentFactoryRegistry registry);
}
