// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api.config;

/** The player's Jade settings; peltetec reads none of them. */
public interface IPluginConfig {
}
