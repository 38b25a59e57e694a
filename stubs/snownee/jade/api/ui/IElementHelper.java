// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api.ui;

import net.minecraft.network.chat.Component;

public class IElementHelper {
    public IElement progress(float progress, Component text, IProgressStyle style, BoxStyle boxStyle,
                             boolean canDecrease) {
        return new IElement(text, progress);
    }

    public IProgressStyle progressStyle() {
        return new IProgressStyle();
    }
}
