// Stand-in for the component library's Component: data attached to a provider.
package dev.onyxstudios.cca.api.v3.component;

public interface Component {
}
