/*
 * Carries one int index, set at construction and only read afterwards.
 */
package pl.cybero.messages;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
