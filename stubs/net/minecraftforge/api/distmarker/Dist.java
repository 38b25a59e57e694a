// Stand-in for the host (Forge 1.20.1), not its real code: only what peltetec calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
