/*
 * Plain mutable holder with no checks on its values; until they are set, value and color are 0 and
 * label is null.
 */
package unnamed;

/**
 * One bar of the single-series bar chart: its value, the label under it and its fill color.
 */
public class BarEntry {
    private float value;
    private String label;
    private int color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
