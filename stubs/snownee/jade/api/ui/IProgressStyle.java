// Stand-in for the host (Jade API), not its real code: only what peltetec calls.
package snownee.jade.api.ui;

public class IProgressStyle {
    public int colorFrom;
    public int colorTo;

    public IProgressStyle color(int from, int to) {
        colorFrom = from;
        colorTo = to;
        return this;
    }
}
