// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api.ui;

public class BoxStyle {
    public static final BoxStyle DEFAULT = new BoxStyle();
}
