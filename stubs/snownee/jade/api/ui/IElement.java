// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api.ui;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/** A tooltip row: text, or a progress bar (its filled fraction) with its label. */
public record IElement(Component text, @Nullable Float progress) {}
