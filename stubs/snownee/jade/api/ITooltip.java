// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

/** The rows of one tooltip, in the order added. */
public class ITooltip {
    private final List<IElement> rows = new ArrayList<>();

    public void add(Component text) {
        rows.add(new IElement(text, null));
    }

    public void add(IElement element) {
        rows.add(element);
    }

    public IElementHelper getElementHelper() {
        return new IElementHelper();
    }

    public List<IElement> getRows() {
        return rows;
    }
}
